/*
 * Suspending contract that authenticates a card and creates a booking together.
 */
package unnamed

interface AuthenticationRepository {
    suspend fun authenticateCardAndCreateBooking(authenticateCardAndCreateBookingRequest: AuthenticateCardRequest): AuthenticateCardAndCreateBooking
}
