/*
 * Logs task lines at fine level and renders nanosecond durations as rounded, right-aligned text in
 * seconds, milliseconds or microseconds.
 */
package unnamed

fun Task.log(
    taskQueue: TaskQueue,
    message: String,
) {
    logTask(
        task = this,
        taskQueue = taskQueue,
        message = message,
    )
}

fun formatDuration(ns: Long): String {
    // Rounds half away from zero into the largest fitting unit, then pads to width 6. For example,
    // 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2 ms, and 999_500 ns already gives 1
    // ms rather than 1000 µs.
    return when {
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0 -> "${(ns - 500) / 1_000} \u00B5s"
        ns < 999_500 -> "${(ns + 500) / 1_000} \u00B5s"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }.let {
        String.format("%6s", it)
    }
}

fun logTask(
    task: Task,
    taskQueue: TaskQueue,
    message: String,
) {
    TaskDispatcher.logger.fine(
        "${taskQueue.f()} ${String.format("%-22s", message)}: ${task.name}",
    )
}
