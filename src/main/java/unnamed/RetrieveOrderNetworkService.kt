package unnamed

import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderListResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderPassengersResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderResponse

/**
 * The order service's calls as the order repository makes them; an error whose code the order
 * service knows comes back as an [OraErrorException].
 */
interface RetrieveOrderNetworkService {

    suspend fun retrieveOrderList(orderReferences: List<String>, tierCode: Boolean): RetrieveOrderListResponse

    suspend fun retrieveOrder(
        orderReference: String,
        lastName: String,
        arrangementKey: String,
        email: AgeCategory?,
        abortEarlyIfPermitBlocked: Boolean
    ): RetrieveOrderResponse

    suspend fun retrieveOrderPassengers(
        orderReference: String,
        arrangementKey: String,
        tierCode: Boolean = false
    ): RetrieveOrderPassengersResponse
}
