/*
 * Shows an error message that the view model's state factory builds from the given Timatic status.
 */
package unnamed

class TimaticStatusCoroutine(private val viewModel: CheckInButtonViewModel, private val timaticStatus: TimaticStatus) {

    suspend fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) {
        container.dispatch(CheckInEvent.DisplayErrorMessage(viewModel.stateFactory.b(timaticStatus)))
    }
}
