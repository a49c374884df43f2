/*
 * Each singleton prints as its simple class name, such as SingletonA, and hashes by that name.
 */
package unnamed

sealed class SingletonBase {
    override fun hashCode(): Int = toString().hashCode()

    object SingletonA : SingletonBase()
    object SingletonB : SingletonBase()

    override fun toString(): String = javaClass.kotlin.simpleName!!
}
