/*
 * Runs the boarding-pass action for one booking in the container scope. An eligible passenger with
 * a surname gets a passenger PDF at once. Otherwise a loading dialog opens and the work passes
 * either to the view model's checked-in handler or, with a fetched boarding pass, to its
 * boarding-pass handler.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class IssueBoardingPassCoroutine(
    private val container: ContainerScope<ButtonState, CheckInEvent>,
    private val seatingOption: Booking,
    private val viewModel: CheckInButtonViewModel,
    private val flightBooking: FlightBooking
) {
    suspend operator fun invoke() {
        runCatching {
            val passengerCheckInDetails = seatingOption.passengerCheckInDetails
            val lastName: String? = passengerCheckInDetails?.surname
            // Eligibility comes from the check-in details when the applicability requires them,
            // and otherwise from no pass having been printed yet.
            val isEligible = if (viewModel.applicability.isPassengerDetailRequired()) {
                seatingOption.passengerCheckInDetails?.isEligible == true
            } else {
                !seatingOption.isBoardingPassPrinted
            }

            if (isEligible && !lastName.isNullOrBlank()) {
                viewModel.createPassengerPdf(flightBooking, lastName, seatingOption)
                return
            }
            container.dispatch(CheckInEvent.LoadingDialog(true))
            if (viewModel.applicability.isCheckInOpen()) {
                viewModel.handleCheckedInPassenger(container, flightBooking, seatingOption)
            } else {
                val boardingPass = viewModel.boardingPassRepository.getBoardingPassForBooking(flightBooking)
                container.dispatch(CheckInEvent.LoadingDialog(false))
                viewModel.handleBoardingPass(container, boardingPass, flightBooking)
            }
        }.onFailure {
            // Cancellation is rethrown so the coroutine stops; every other failure is logged,
            // closes the dialog and shows the generic error.
            if (it is CancellationException) throw it
            viewModel.logTag.logError(it)
            container.dispatch(CheckInEvent.LoadingDialog(false))
            container.dispatch(CheckInEvent.DisplayErrorMessage(viewModel.stateFactory.e()))
        }
    }
}
