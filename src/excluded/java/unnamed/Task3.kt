/*
 * Abstract runnable carrying a mutable submission time and task context.
 */
package unnamed

internal abstract class Task3(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    constructor() : this(0, dp6.g)
}
