/*
 * Exposes LoginState UI events plus reset, refresh and dismiss actions.
 */
package unnamed

interface PassengerScreenController {
    val uiEvents: UiEventStream<LoginState>
    fun reset()
    fun refresh()
    fun dismiss()
}
