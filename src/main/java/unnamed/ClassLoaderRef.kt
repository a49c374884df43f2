/*
 * Holds a class loader weakly, so equality compares the loaders still reachable while hashing uses
 * the identity hash taken at construction.
 */
package unnamed

import java.lang.ref.WeakReference

internal class ClassLoaderRef(classLoader: ClassLoader) {

    private val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)
    private val identityHash: Int = System.identityHashCode(classLoader)
    /**
     * A strong reference kept until setLoader replaces it; passing null leaves only the weak
     * reference.
     */
    private var loader: ClassLoader? = classLoader

    fun setLoader(classLoader: ClassLoader?) {
        loader = classLoader
    }

    override fun equals(other: Any?): Boolean {
        // Two refs whose loaders have both been collected compare equal, since null === null.
        return other is ClassLoaderRef && loaderRef.get() === other.loaderRef.get()
    }

    override fun hashCode(): Int = identityHash

    override fun toString(): String {
        return loaderRef.get()?.toString() ?: "<null>"
    }
}
