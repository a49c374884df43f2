/*
 * Holds a fixed task mode integer for TaskMode and does nothing after a task.
 */
package unnamed

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class TaskModeHolder(
        private val taskMode: Int
) : TaskMode {
    override fun afterTask() {}

    override fun taskMode(): Int = this.taskMode
}
