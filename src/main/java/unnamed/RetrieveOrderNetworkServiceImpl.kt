/*
 * Fetches order lists, single orders and order passengers through RetrieveOrderApi, with each call
 * running inside connectivityWrapper.runSuspend. All three methods share the same failure path. On
 * an HttpException they read its error entries and drop those without a codeAlias. They take the
 * first alias that OraErrorCode.fromCode maps to a non-null code and wrap it in an
 * OraErrorException. Whichever exception results is logged and thrown. If no alias matches, the
 * original HttpException is logged and rethrown unchanged.
 */
package unnamed

import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderListRequest
import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderPassengersRequest
import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderRequest
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderListResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderPassengersResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderResponse
import retrofit2.HttpException

internal class RetrieveOrderNetworkServiceImpl(
    private val retrieveOrderApi: RetrieveOrderApi,
    private val connectivityWrapper: ConnectivityRequestWrapper,
    private val logger: Logger
) : RetrieveOrderNetworkService {

    /**
     * Both arguments go into one request body, so tierCode applies to every reference in the list.
     */
    override suspend fun retrieveOrderList(
        orderReferences: List<String>,
        tierCode: Boolean
    ): RetrieveOrderListResponse =
        connectivityWrapper.runSuspend {
            // Only HttpException is caught here, and any other exception from the API call leaves
            // the block without logging.
            try {
                retrieveOrderApi.retrieveOrderList(
                    RetrieveOrderListRequest(
                        orderReferences,
                        tierCode
                    )
                )
            } catch (exception: HttpException) {
                // The first known error code replaces the original exception.
                val oraErrorException = exception.extractErrors()
                    .mapNotNull { it.codeAlias }
                    .firstNotNullOfOrNull(OraErrorCode.Companion::fromCode)
                    ?.let(::OraErrorException)

                // The logged exception and the thrown exception are the same object, so the log
                // shows exactly what callers receive.
                logger.logException(oraErrorException ?: exception)
                throw oraErrorException ?: exception
            }
        }

    /**
     * The order reference is passed to the API beside the request body, not inside it. The body
     * carries arrangementKey, lastName, the nullable email and abortEarlyIfPermitBlocked.
     */
    override suspend fun retrieveOrder(
        orderReference: String,
        lastName: String,
        arrangementKey: String,
        email: AgeCategory?,
        abortEarlyIfPermitBlocked: Boolean
    ): RetrieveOrderResponse =
        connectivityWrapper.runSuspend {
            try {
                retrieveOrderApi.retrieveOrder(
                    orderReference,
                    RetrieveOrderRequest(
                        arrangementKey,
                        lastName,
                        email,
                        abortEarlyIfPermitBlocked
                    )
                )
            } catch (exception: HttpException) {
                // The first known error code replaces the original exception.
                val oraErrorException = exception.extractErrors()
                    .mapNotNull { it.codeAlias }
                    .firstNotNullOfOrNull(OraErrorCode.Companion::fromCode)
                    ?.let(::OraErrorException)

                logger.logException(oraErrorException ?: exception)
                throw oraErrorException ?: exception
            }
        }

    /**
     * This call has the same shape as retrieveOrder: the reference is passed beside the body,
     * which holds only arrangementKey and tierCode.
     */
    override suspend fun retrieveOrderPassengers(
        orderReference: String,
        arrangementKey: String,
        tierCode: Boolean
    ): RetrieveOrderPassengersResponse =
        connectivityWrapper.runSuspend {
            try {
                retrieveOrderApi.retrieveOrderPassengers(
                    orderReference,
                    RetrieveOrderPassengersRequest(
                        arrangementKey,
                        tierCode
                    )
                )
            } catch (exception: HttpException) {
                // The first known error code replaces the original exception.
                val oraErrorException = exception.extractErrors()
                    .mapNotNull { it.codeAlias }
                    .firstNotNullOfOrNull(OraErrorCode.Companion::fromCode)
                    ?.let(::OraErrorException)

                logger.logException(oraErrorException ?: exception)
                throw oraErrorException ?: exception
            }
        }
}
