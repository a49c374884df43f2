/*
 * Closed set of navigation requests: only the modal request carries data, the ModalType to open,
 * and the rest are stateless singletons.
 */
package unnamed

sealed interface NavigationEvent {
    object NavigateHome : NavigationEvent
    data class NavigateToModalActivity(val modalTypeEnum: ModalType) : NavigationEvent

    object NavigateToStart : NavigationEvent
    object NavigateBack : NavigationEvent
    object NavigateToSummary : NavigationEvent
    object NavigateToConfirmation : NavigationEvent
    object NavigateToReceipt : NavigationEvent
}
