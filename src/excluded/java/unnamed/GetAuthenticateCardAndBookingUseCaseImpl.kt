/*
 * Requests card authentication and booking creation through the connectivity and OAuth wrappers.
 * The request is built from the account manager and the current session id. The response body is
 * mapped to the domain model, or null when there is none, and an ol2 failure is turned into a
 * mapped error where one applies.
 */
package unnamed

import java.time.Instant

class GetAuthenticateCardAndBookingUseCaseImpl(
    private val flightSellingAvailabilityManagerFacade: FlightSellingAvailabilityManagerFacade,
    private val getAuthenticateCardAndCreateBookingApi: PaymentBookingApi,
    private val connectivityRequestWrapper: SuspendBlockRunner2,
    private val accountManagerFacade: AccountManagerFacade,
    private val nowInstant: () -> Instant,
    private val oAuthWrapper: SuspendBlockRunner
) : AuthenticationRepository {
    override suspend fun execute(request: AuthenticateCardRequest): AuthenticateCardAndCreateBooking? = try {
        networkResponse(
            networkCallWrapper = { connectivityRequestWrapper.runSuspend { oAuthWrapper.runBlock { getAuthenticateCardAndCreateBookingApi.getAuthenticateCardAndCreateBooking(
                request = toBookingRequest(request, accountManagerFacade),
                sessionId = flightSellingAvailabilityManagerFacade.getSessionId(),
            ) } } },
            nowInstant = { nowInstant() },
        ).let { networkResponse -> networkResponse.response?.toDomain() }
    } catch (exception: ol2) {
        // Errors are mapped in order and the first one that maps is thrown; if none maps, the
        // original exception is rethrown.
        exception.extractErrors().forEach { error ->
            val potentialError = ErrorWrapper.ErrorMapper.mapError(error, exception)
            potentialError?.let { errorWrapper ->
                throw errorWrapper
            }
        }
        throw exception
    }
}
