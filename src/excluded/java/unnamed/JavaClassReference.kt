/*
 * Wraps a Java Class as a FunctionSupport for use when Kotlin reflection is absent. Equality and
 * hashing use only the wrapped class, so moduleName never affects them.
 */
package unnamed

internal class JavaClassReference(
    private val jClass: Class<*>,
    private val moduleName: String
) : FunctionSupport {
    override fun getJavaClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean {
        return other is JavaClassReference && getJavaClass() == other.getJavaClass()
    }

    override fun hashCode(): Int = getJavaClass().hashCode()

    override fun toString(): String = "${getJavaClass()} (Kotlin reflection is not available)"
}
