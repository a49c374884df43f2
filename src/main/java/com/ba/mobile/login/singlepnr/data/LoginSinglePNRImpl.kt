/*
 * Looks up passengers for a booking reference and last name, and maps each lookup outcome to a
 * BookingPassengersResult. Order preferences are refreshed before the lookup. Only a Failure
 * outcome leads to a further booking fetch, whose result is discarded before the dismissed state
 * is returned.
 */
package com.ba.mobile.login.singlepnr.data

import unnamed.BookingPassengerResolver
import unnamed.BookingPassengerResolver.BookingPassengersResult
import unnamed.GetSinglePnrPassengers as GetPassengers
import unnamed.PassengersResult
import unnamed.GetSinglePnrBooking
import unnamed.RetrieveOrderPreferences

class LoginSinglePNRImpl(
    private val getSinglePNRBooking: GetSinglePnrBooking,
    private val getPassengers: GetPassengers,
    private val retrieveOrderPreferences: RetrieveOrderPreferences,
) : BookingPassengerResolver {
    override suspend fun resolveGroupBookingPassengers(
        uiDecoupler: Any,
        bookingReference: String,
        lastName: String
    ): BookingPassengersResult {
        // Runs before the passenger lookup; ignoreCache is false, so cached preferences may be
        // used.
        retrieveOrderPreferences.update(ignoreCache = false)

        return when (val result = getPassengers.retrievePassengers(uiDecoupler, bookingReference = bookingReference, lastName = lastName)) {
            is PassengersResult.Success -> BookingPassengersResult.GroupBookingPassengerRequired(
                isGroupBooking = result.isGroupBooking,
                passengers = result.passengers,
                newBookingReference = result.newBookingReference
            )
            is PassengersResult.Failure -> {
                // Inside with(result), the explicit this selects the failure's bookingReference,
                // because a bare bookingReference would resolve to the function parameter;
                // groupBookingReference comes from the failure.
                with(result) {
                    getSinglePNRBooking.fetchBooking(
                        this.bookingReference,
                        lastName,
                        groupBookingReference
                    )
                }
                // This state is returned whatever fetchBooking yields.
                BookingPassengersResult.DismissedBookingState
            }
            is PassengersResult.NoPassengers -> BookingPassengersResult.PendingBookingState
            is PassengersResult.Unavailable -> BookingPassengersResult.CompletedBookingState
            is PassengersResult.LegacyFailure -> BookingPassengersResult.LegacyServiceError(result.errorTitle, result.errorMessage)
        }
    }
}
