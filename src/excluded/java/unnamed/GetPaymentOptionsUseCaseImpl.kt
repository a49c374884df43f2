/*
 * Fetches payment options and builds the domain result from the response. The request is built
 * from the params and account facade, then sent with the current session id. That call runs inside
 * the OAuth wrapper, inside the connectivity wrapper, inside cacheableResponse, which has the
 * injected clock as its receiver.
 */
package unnamed

import java.time.Instant

class GetPaymentOptionsUseCaseImpl(
    private val flightSellingAvailabilityManagerFacade: FlightSellingAvailabilityManagerFacade,
    private val connectivityRequestWrapper: SuspendBlockRunner2,
    private val accountManagerFacade: AccountManagerFacade,
    private val voucherSessionFacade: VoucherSummary,
    private val getPaymentOptionsApi: PaymentOptionsApi,
    private val nowInstant: ZeroArgFunction<Instant>,
    private val oAuthWrapper: SuspendBlockRunner,
) : GetPaymentOptionsUseCase {

    override suspend fun execute(paymentRequest: PaymentOptionsParams): PaymentOptions? = try {
        val cached = with(nowInstant) {
            cacheableResponse {
                connectivityRequestWrapper.runSuspend {
                    oAuthWrapper.runBlock {
                        paymentRequest
                            .createPaymentOptionsRequest(accountManagerFacade)
                            .let {
                                val sessionId = flightSellingAvailabilityManagerFacade.getSessionId()
                                getPaymentOptionsApi.getPaymentOptionsResponse(it, sessionId)
                            }
                    }
                }
            }
        }
        // A null response yields null; voucher applicability is read only after the call succeeds.
        cached.response?.buildPaymentOptions(voucherSessionFacade.isApplicable())
    } catch (exception: HttpException) {
        // The first error that maps to a wrapped exception is thrown; if none map, the original
        // HttpException is rethrown.
        exception.extractErrors().forEach {
            val wrappedException = ErrorWrapper.ErrorMapper.map(it, exception)
            if (wrappedException != null) throw wrappedException
        }
        throw exception
    }
}
