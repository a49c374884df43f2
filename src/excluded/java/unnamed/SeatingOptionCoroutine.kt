/*
 * Fetches and opens a boarding pass for one booking while a loading dialog is shown. When check-in
 * is open and a ticket number exists, the first pass response must report "Success". Its decoded
 * link is then downloaded as a PDF and shown, and the button is reduced to a visible "show
 * boarding pass" action whose click launches the view model with a SeatingOptionEffect. In every
 * other case the booking's boarding pass is fetched and handed to the view model.
 */
package unnamed

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

class SeatingOptionCoroutine(private val viewModel: CheckInButtonViewModel, private val seatingOption: Booking, private val flightBooking: FlightBooking) {

    /**
     * Any exception in this flow other than cancellation closes the loading dialog and shows the generic error from
     * onFailure.
     */
    suspend fun invoke(container: ContainerScope<ButtonState, CheckInEvent>) = runCatching {
        container.dispatch(CheckInEvent.LoadingDialog(true))

        // Both conditions must hold, so null check-in details or a null ticket number lead to the
        // fallback branch below.
        if (viewModel.applicability.isCheckInOpen() && seatingOption.passengerCheckInDetails?.ticketNumber != null) {
            val ticketNumber = seatingOption.passengerCheckInDetails.ticketNumber
            val boardingPassUrl = viewModel.boardingPassRepository.getBoardingPassResponses(ticketNumber)
            // Only the first response is checked; an empty list or any status other than "Success"
            // shows the generic error.
            if (boardingPassUrl.isNotEmpty() && boardingPassUrl.first().status == "Success") {
                // The link is URL-decoded before downloading, so an escape such as %2F becomes a
                // slash.
                val url = Uri.decode(boardingPassUrl.first().bpLink)
                val pdfFile = viewModel.boardingPassRepository.downloadPdf(url, flightBooking.flightId)
                container.dispatch(CheckInEvent.LoadingDialog(false))
                if (pdfFile != null) {
                    viewModel.showPdf(flightBooking, pdfFile, ticketNumber)
                    // Only a successfully opened pass switches the button to "show boarding pass"
                    container.reduce { showBoardingPassState(flightBooking, seatingOption) }
                } else {
                    container.dispatch(CheckInEvent.LoadingDialog(false))
                    container.dispatch(CheckInEvent.DisplayErrorMessage(viewModel.stateFactory.e()))
                }
            } else {
                container.dispatch(CheckInEvent.LoadingDialog(false))
                container.dispatch(CheckInEvent.DisplayErrorMessage(viewModel.stateFactory.e()))
            }
        } else {
            val boardingPass = viewModel.boardingPassRepository.getBoardingPassForBooking(flightBooking)
            container.dispatch(CheckInEvent.LoadingDialog(false))
            viewModel.handleBoardingPass(container, boardingPass, flightBooking)
        }
        // The interstitial is closed only when a branch finishes without throwing.
        container.dispatch(CheckInEvent.LoadingInterstitial(false))
    }.onFailure {
        if (it is CancellationException) throw it
        container.dispatch(CheckInEvent.LoadingDialog(false))
        container.dispatch(CheckInEvent.DisplayErrorMessage(viewModel.stateFactory.e()))
    }

    private fun showBoardingPassState(flightBooking: FlightBooking,  seatingOption: Booking): ButtonState {
        return ButtonState.Visible(viewModel.stateFactory.g(CheckInAction.SHOW_BOARDING_PASS)) {
            launchBoardingPassFlow(flightBooking, seatingOption)
        }
    }
    private fun launchBoardingPassFlow(flightBooking: FlightBooking,  seatingOption: Booking) {
        viewModel.launchViewModel(
            triggerEffect = SeatingOptionEffect(flightBooking, seatingOption)
        )
    }
}
