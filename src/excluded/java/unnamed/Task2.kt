package unnamed

/**
 * A task to be run in a queue.
 */
abstract class Task2(val name: String, val cancelable: Boolean = true) {
    /** Queue this task belongs to. */
    internal var queue: TaskQueue? = null

    /** When this task should next execute, in nanoseconds; -1 until set. */
    var nextExecuteNanoTime = -1L

    /** Attaches this task to [queue]; a task may belong to only one queue. */
    internal fun initQueue(queue: TaskQueue) {
        // Re-attaching to the same queue is a no-op. Attaching to a different queue throws, so a
        // task never belongs to two queues.
        if (this.queue === queue) return
        if (this.queue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    abstract fun runAndGetDelay(): Long

    override fun toString() = name
}
