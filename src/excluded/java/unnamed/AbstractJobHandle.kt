/*
 * Handler bound to a CoroutineJobBase: set job before calling dispose, which removes this handler
 * from that job, or toString, which prints its address.
 */
package unnamed

internal abstract class AbstractJobHandle : BaseSupportChecker(), CompletionCallback, DisposeHandle, ScopeOwner {
    lateinit var job: CoroutineJobBase

    override val scope: HandlerScope?
        get() = null

    override fun dispose() { job.removeHandler(this) }
    override val isActive: Boolean get() = true

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
