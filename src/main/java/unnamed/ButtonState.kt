package unnamed

/**
 * What the check-in button shows, under the name its effects use: the check-in button view
 * model's state.
 */
typealias ButtonState = CheckInButtonViewModel.State
