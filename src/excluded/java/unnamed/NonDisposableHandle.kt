/*
 * No-op handle: no parent, dispose does nothing, and childCancelled always returns false.
 */
package unnamed

import kotlinx.coroutines.Job

object NonDisposableHandle : DisposableHandle, ChildHandle {
    override val parent: Job? get() = null
    override fun dispose() {}
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
