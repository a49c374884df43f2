/*
 * A property reference that can also be written. Writing goes through a lazily built Setter whose
 * invoke and set lead to setValue, and setValue delegates to setter.call.
 */
package unnamed

public class MutablePropertyReference<T : Any?, V : Any?> : ReadOnlyProperty<T, V>, SettableProperty<T, V> {
    public constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, boundReceiver)

    public constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    /**
     * PUBLICATION mode may let concurrent first reads each build a Setter, but all of them then
     * see the first one stored.
     */
    override val setter: MutablePropertyReference.Setter<T, V> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Setter(property = this@MutablePropertyReference)
    }

    public fun setValue(receiver: T, value: V) {
        setter.call(receiver, value)
    }

    public class Setter<T : Any?, V : Any?>(
        override val property: MutablePropertyReference<T, V>
    ) : ContentHolder.Setter<V>(), SettableProperty.Setter<T, V> {

        public fun set(receiver: T, value: V) {
            property.setValue(receiver, value)
        }

        /**
         * Returns the owning reference as the descriptor of this setter.
         */
        override fun asSetterProperty(): KPropertyDescriptor {
            return property
        }

        override fun invoke(receiver1: T, receiver2: V) {
            set(receiver1, receiver2)
        }
    }
}
