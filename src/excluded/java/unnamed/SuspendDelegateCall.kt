/*
 * Runs a suspending block through the receiver's execute function.
 */
package unnamed

suspend fun DelegateReceiver.SuspendDelegateCall(block: suspend () -> Unit) {
    execute(block)
}
