/*
 * Models a read-only property whose value for a receiver is read through a lazily built Getter.
 * get, invoke and the Getter's own invoke all end in getter.call. The delegate lookup uses a
 * member resolved once by computeDelegateMember and passes null as its third argument.
 */
package unnamed

public open class ReadOnlyProperty<T, out V> : ContentHolder<V>, ValueProperty<T, V> {
    override val getter: Getter<T, V>
        get() = getterLazy.value
    /**
     * In PUBLICATION mode, racing threads may each build a Getter, but only the first stored one
     * is kept and returned afterwards.
     */
    private val getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { Getter(this) }
    override val getterItem: ContentHolder.ContentGetter<V> get() = getter
    private val memberLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateMember() }

    public constructor(container: DeclarationContainer, name: String, signature: String, boundReceiver: Any?) : super(
        container,
        name,
        signature,
        boundReceiver
    )

    public constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    override fun get(receiver: T): V = getter.call(receiver)

    override fun getDelegate(receiver: T): Any? = getDelegateFrom(memberLazy.value, receiver, null)

    override fun invoke(receiver: T): V = get(receiver)

    public class Getter<T, out V>(override val property: ReadOnlyProperty<T, V>) : ContentHolder.ContentGetter<V>(), ValueProperty.Getter<T, V> {
        override fun invoke(receiver: T): V = property.get(receiver)

        override val descriptor: KPropertyDescriptor
            get() = property
    }
}
