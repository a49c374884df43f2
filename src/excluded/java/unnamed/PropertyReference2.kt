/*
 * A read-only property reference over two receivers that can itself be called as a two-argument
 * function. Calling it, or calling its Getter, ends in getValue, which delegates to getter.call.
 * The getter and the Java member are both created lazily on first use.
 */
package unnamed

import java.lang.reflect.Member

public open class PropertyReference2<D : Any?, E : Any?, V : Any?> : ContentHolder<V>, KPropertyDescriptor, (D, E) -> V {
    public constructor(container: DeclarationContainer, descriptor: PropertyDescriptor) : super(container, descriptor)

    override val getter: PropertyReference2.Getter<D, E, V> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Getter(property = this@PropertyReference2)
    }

    /**
     * Exposed as the Lazy itself, so callers read .value. Under PUBLICATION, computeJavaMember may
     * run more than once when threads contend, but only the first result is kept.
     */
    public val javaMember: Lazy<Member> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        computeJavaMember()
    }

    public fun getValue(receiver1: D, receiver2: E): V {
        return getter.call(receiver1, receiver2)
    }

    override fun invoke(receiver1: D, receiver2: E): V {
        return getValue(receiver1, receiver2)
    }

    public class Getter<D : Any?, E : Any?, V : Any?>(
        override val property: PropertyReference2<D, E, V>
    ) : ContentHolder.Getter<V>(), KPropertyDescriptor.Getter, (D, E) -> V {

        override fun asGetterProperty(): KPropertyDescriptor {
            return property
        }

        /**
         * Lets the getter be used directly as a two-argument function with the same result as the
         * owning reference.
         */
        override fun invoke(receiver1: D, receiver2: E): V {
            return property.getValue(receiver1, receiver2)
        }
    }
}
