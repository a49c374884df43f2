/*
 * Base for effects; toString prints the simple class name and a hex hash.
 */
package unnamed

abstract class Effect {
    abstract fun apply(affected: Any?): Any?

    override fun toString(): String {
        return this::class.simpleName + "@" + Integer.toHexString(hashCode())
    }
}
