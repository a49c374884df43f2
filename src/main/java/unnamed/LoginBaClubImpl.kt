/*
 * Handles the login action: it refreshes order preferences, waits for bookings to be authenticated
 * and saved, and turns booking or service failures into a matching error result. When the bookings
 * succeed and the booking-refresh feature flag is on, it checks the first booking for disruption.
 * Any failure in that check is logged and does not stop the login, and the call returns Success.
 */
package unnamed

import unnamed.UiActionHandler.Result

internal class LoginBaClubImpl(
    private val authenticateAndSaveBookings: AuthenticateAndSaveBookings,
    private val checkFirstBookingOrOthersForDisruption: CheckFirstBookingOrOthersForDisruption,
    private val retrieveOrderPreferences: RetrieveOrderPreferences,
    private val featureFlags: FeatureFlags,
    private val logger: ExceptionLoggerV2,
) : UiActionHandler {

    override suspend fun handleUiAction(uiDecoupler: Any?): Result {
        retrieveOrderPreferences.update(ignoreCache = false)

        // Each failure case maps to an error result that is returned at once. Success maps to
        // null, so execution falls through to the refresh step.
        when (val bookingResult = authenticateAndSaveBookings.awaitResult()) {
            is AuthenticateAndSaveBookings.BookingResult.BookingError ->
                Result.BookingError(bookingResult.reason)
            is AuthenticateAndSaveBookings.BookingResult.ServiceError -> {
                Result.ServiceError(bookingResult.errorTitle, bookingResult.errorMessage)
            }
            is AuthenticateAndSaveBookings.BookingResult.Success -> null
        }?.let { return it }

        // Failures while refreshing bookings are logged and do not fail the login.
        try {
            if (featureFlags.isBookingRefreshEnabled()) {
                // Only the first booking is checked, and the completion callback is empty, so the
                // outcome of this check never changes the returned result.
                checkFirstBookingOrOthersForDisruption.checkFirstBooking(
                    uiDecoupler,
                    checkForFirstBookingOnly = true,
                ) {}
            }
        } catch (error: Throwable) {
            logger.log(Exception("Refreshing bookings after login", error))
        }

        return Result.Success
    }
}
