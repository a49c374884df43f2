/*
 * Runs a named suspend action on refresh and reports itself active once that action has returned.
 */
package unnamed

class SimpleStartupAction(
    private val name: String,
    private val action: suspend () -> Unit
) : SyncStatusSource {

    private var completed: Boolean = false

    override val isActive: Boolean
        get() = completed

    override suspend fun refresh() {
        action()
        // Set only after action returns, so an exception thrown by action leaves isActive false.
        completed = true
    }

    override val title: String
        get() = "${SimpleStartupAction::class.java.simpleName} - $name"
}
