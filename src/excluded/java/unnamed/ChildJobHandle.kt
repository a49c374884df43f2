/*
 * Links a child job to a parent: invoking it attaches `actual` to childJob, and child-cancellation
 * checks are delegated to `actual`.
 */
package unnamed

class ChildJobHandle(
    val childJob: ParentJobScope,
) : AbstractJsonCodec(), ChildHandle {
    override val parent: Job get() = actual

    override fun invoke(cause: Throwable) = childJob.attachParentJob(actual)

    override fun onChildCancelled(cause: Throwable): Boolean = actual.childCancelled(cause)
}
