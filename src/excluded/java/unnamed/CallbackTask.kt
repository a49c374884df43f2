/*
 * Wraps a lambda as a task that runs it and always returns a delay of -1.
 */
package unnamed

private class CallbackTask(
    name: String,
    cancelable: Boolean,
    private val action: () -> Unit
) : Task(name, cancelable) {

    override fun runAndGetDelay(): Long {
        action()
        return -1L
    }
}
