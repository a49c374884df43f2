/*
 * Contract for the user-facing text of availability results: selling-class and tax labels, route
 * titles and names, cabin names per marketing carrier, and supplementary and error messages.
 * formatSupplementaryMessage and getErrorMessage may return null, and
 * AvailabilityNetworkServiceImpl reads a null error message as no translation for that alias.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.response.AvailableCabinResponse
import com.ba.mobile.selling.availability.data.network.response.LocationResponse
import com.ba.mobile.selling.availability.data.network.response.SupplementaryInformationMessageResponse

interface AvailabilityTextService {
    fun getSellingClassLabel(availabilityInSellingClass: Int): String
    fun getTaxLabel(isTaxInclusive: Boolean): String
    fun getTaxInclusiveLabel(isTaxInclusive: Boolean): CharSequence
    fun getTaxSuffix(isTaxInclusive: Boolean): CharSequence
    fun formatRouteTitle(departureName: String, arrivalName: String): String
    fun formatRouteName(departureName: String, arrivalName: String): String
    fun formatRoute(departure: LocationResponse, arrival: LocationResponse): String
    fun getCabinNames(marketingCarrierKey: String, cabins: List<AvailableCabinResponse>): List<String>
    fun formatSupplementaryMessage(supplementaryInformationMessage: SupplementaryInformationMessageResponse): String?
    fun getErrorMessage(errorCode: String): String?
}
