/*
 * Models a mutable property that is read through two receivers. Its setter object is built once,
 * on first use, and is reached through the setter property. Calls come in through setValue on the
 * property, or through the setter's setValue and invoke, and the setter always refers back to the
 * property that created it.
 */
package unnamed

internal class Provider2<D, E, V> : PropertyReference2<D, E, V>, KPropertyDescriptor, BiFunction, MutableValueProperty {

    constructor(container: PropertyContainer, descriptor: PropertyMetadata)
            : super(container, descriptor)

    /**
     * PUBLICATION mode lets racing threads each build a PropertySetter, but every caller gets the
     * first one stored.
     */
    private val setterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { PropertySetter(this) }

    final override val setter: PropertySetter<D, E, V>
        get() = setterLazy.value

    fun setValue(receiver1: D, receiver2: E, value: V) {
        setter.call(receiver1, receiver2, value)
    }

    internal class PropertySetter<D, E, V>(private val property: Provider2<D, E, V>) : ContentHolder.ContentItem<V>(), MutableValueProperty.Setter, ComposableFunction3 {
        override fun getProperty(): Provider2<D, E, V> = property
        fun setValue(receiver1: D, receiver2: E, value: V) = getProperty().setValue(receiver1, receiver2, value)

        override val descriptor: KPropertyDescriptor
            get() = getProperty()

        /**
         * Generic casts are unchecked at run time, so an argument of the wrong type is not caught
         * at this point.
         */
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            setValue(p1 as D, p2 as E, p3 as V)
        }
    }
}
