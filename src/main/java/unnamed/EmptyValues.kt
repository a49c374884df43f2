/*
 * Returns null, unchecked-cast to whatever ScreenBinding type parameter the caller infers.
 */
package unnamed

object EmptyValues {
    fun <T : ScreenBinding?> emptyValue(): T {
        return null as T
    }
}
