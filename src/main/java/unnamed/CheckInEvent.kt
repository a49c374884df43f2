package unnamed

/**
 * The one-off events that the check-in button's effects hand to its view, under the name they use:
 * the check-in button view model's side effects.
 */
typealias CheckInEvent = CheckInButtonViewModel.SideEffect
