package unnamed

import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderListResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderPassengersResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderResponse

/**
 * Represents interface to access Retrieve Order endpoints.
 */
interface RetrieveOrderApi2 {

    /**
     * Retrieves a list of orders associated with the specified booking references.
     *
     * @param bookingReferences The list of booking references.
     * @param ignoreCache Flag indicating whether to ignore cache while retrieving the order.
     * @return RetrieveOrderListResponse containing the list of orders.
     */
    suspend fun retrieveOrderList(bookingReferences: List<String>, ignoreCache: Boolean): RetrieveOrderListResponse

    /**
     * Retrieves an order associated with the specified PNR, passenger details, and additional information.
     *
     * @param pnr The booking reference.
     * @param firstName The first name of the passenger.
     * @param lastName The last name of the passenger.
     * @param ageCategory The age category of the passenger.
     * @param ignoreCache Flag indicating whether to ignore cache while retrieving the order.
     * @return RetrieveOrderResponse containing the order details.
     */
    suspend fun retrieveOrder(pnr: String,
                              firstName: String?,
                              lastName: String?,
                              ageCategory: AgeCategory,
                              ignoreCache: Boolean): RetrieveOrderResponse

    /**
     * Retrieves the list of passengers associated with the specified PNR and last name.
     *
     * @param pnr The booking reference.
     * @param lastName The last name of the passenger.
     * @return RetrieveOrderPassengersResponse containing the list of passengers.
     */
    suspend fun retrieveOrderPassengers(pnr: String, lastName: String?, ignoreCache: Boolean = false): RetrieveOrderPassengersResponse
}
