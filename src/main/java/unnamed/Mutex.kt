/*
 * Lock contract with a suspending lock, a non-blocking tryLock, unlock, and an optional owner that
 * defaults to null.
 */
package unnamed

interface Mutex {

    val isLocked: Boolean

    suspend fun lock(owner: Any? = null)

    fun tryLock(owner: Any? = null): Boolean

    fun unlock(owner: Any? = null)
}
