/*
 * Models a writable property whose Setter is created lazily and then shared. Invoking the Setter
 * forwards to setPropertyValue, which goes back through setter.call, so writes from either entry
 * point take that single path.
 */
package unnamed

public class WritableProperty2<V : Any> : ResultSource<V>, WritableProperty<V> {
    public constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    public constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(
        container,
        name,
        signature,
        boundReceiver
    )

    public class Setter<R : Any>(override val property: WritableProperty2<R>) : ContentHolder.ContentItem<R>(), WritableProperty.PropertySetter<R> {
        override val descriptor: KPropertyDescriptor
            get() = property

        override fun invoke(value: R) = property.setPropertyValue(value)
    }

    override val setter: Setter<V>
        get() = setterLazy.value

    /**
     * In PUBLICATION mode, concurrent first reads may each build a Setter, but every caller then
     * sees the same stored instance.
     */
    private val setterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        Setter(this)
    }

    /**
     * Sets the property's value through its setter.
     */
    public fun setPropertyValue(value: V) {
        setter.call(value)
    }
}
