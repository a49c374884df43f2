/*
 * Requests a boarding pass for a flight booking, taking the passenger's name from one of two
 * sources depending on login state. A logged-in user's name comes from the next-booking repository
 * and must be complete, or an exception is logged and thrown. For anyone else the check-in name is
 * looked up among the flight's passengers, with the account's names as per-field fallbacks. Both
 * paths feed processBoardingPass, which builds the request through the message factory, calls the
 * API and throws a logged ServiceErrorException when the response carries an error.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import okhttp3.RequestBody.Companion.toRequestBody

class BoardingPassIssuer(
    private val issueBoardingPassApi: BoardingPassApi,
    private val messageFactory: FlightBooker,
    private val exceptionLogger: Logger2,
    private val loggedInStateRepo: PassengerScreenController,
    private val accountManager: AccountManagerFacade,
    private val nextBookingRepository: NextBookingRepository
) : FlightBookingFetcher {

    override suspend fun fetchBooking(flightBooking: FlightBooking): ApiResponse {
        // Only LoginState.User takes the logged-in path; every other value goes to the PNR path.
        return if (loggedInStateRepo.uiEvents.value == LoginState.User) {
            handleLoggedInUserState(flightBooking)
        } else {
            handlePnrUserState(flightBooking)
        }
    }

    private fun checkResponseErrors(dataResponse: ApiResponse) {
        dataResponse.body.response.result.error?.let {
            val error = ServiceErrorException(it.reason, Error(it.code, it.reason, null))
            exceptionLogger.log(error)
            throw error
        }
    }

    private suspend fun handleLoggedInUserState(
        flightBooking: FlightBooking
    ): ApiResponse {
        val passengerItem = nextBookingRepository
            .loadPassengerName(flightBooking.flightId)
            .let { requireOrReport(it, "Missing passenger information") }

        val firstName = passengerItem.firstName ?: reportAndThrow("Missing passenger information")
        val lastName = passengerItem.lastName ?: reportAndThrow("Missing passenger information")

        return processBoardingPass(flightBooking, firstName, lastName)
    }

    private suspend fun handlePnrUserState(
        flightBooking: FlightBooking
    ): ApiResponse {
        val passengers = nextBookingRepository.loadFlightPassengers(flightBooking.flightId)
        val passengerItem = accountManager.findCheckInName(
            passengers = passengers,
            ticketNumber = flightBooking.ticketNumber,
            flightId = flightBooking.flightId
        )

        // Fallback is per field: a found passenger with a null first name keeps its own last name
        // but takes the account's first name.
        val firstName = passengerItem?.firstName ?: accountManager.getFirstName()
        val lastName = passengerItem?.lastName ?: accountManager.getLastName()

        return processBoardingPass(flightBooking, firstName, lastName)
    }

    private fun reportAndThrow(message: String): Nothing {
        val exception = Exception(message)
        exceptionLogger.log(exception)
        throw exception
    }

    private fun <T : Any> requireOrReport(value: T?, message: String): T {
        return value ?: reportAndThrow(message)
    }

    private suspend fun processBoardingPass(
        flightBooking: FlightBooking,
        firstName: String,
        lastName: String
    ): ApiResponse {
        val requestBody = messageFactory.submitBooking(
            flightBooking = flightBooking,
            firstName = firstName,
            lastName = lastName
        )

        // The also block runs the error check before returning, so the caller gets the response
        // only when it carries no error.
        return issueBoardingPassApi.issueNonExecBoardingPass(requestBody.string().toRequestBody(requestBody.contentType()))
            .also { checkResponseErrors(it) }
    }

    companion object
}
