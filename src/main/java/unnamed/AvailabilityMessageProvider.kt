/*
 * Turns availability response values into display text by resolving Android string, plural and
 * text resources through the injected context. Each method stands alone and reads only the
 * context, except getErrorMessage, which also reports an analytics event through
 * availabilityAnalyticsEvents. That field must therefore be assigned before getErrorMessage meets
 * either no-itinerary code. Route strings are assembled from smaller formatted pieces: an airport
 * name with its code, and a terminal label that may be empty.
 */
package unnamed

import android.content.Context
import com.ba.mobile.selling.availability.data.network.response.AvailableCabinResponse
import com.ba.mobile.selling.availability.data.network.response.LocationResponse
import com.ba.mobile.selling.availability.data.network.response.SupplementaryInformationMessageResponse

class AvailabilityMessageProvider(private val context: Context) : AvailabilityTextService {

    /**
     * Has no default, so reading it before assignment throws UninitializedPropertyAccessException;
     * only getErrorMessage reads it.
     */
    lateinit var availabilityAnalyticsEvents: CalendarListener

    override fun formatSupplementaryMessage(supplementaryInformationMessage: SupplementaryInformationMessageResponse): String? {

        // The departure and arrival variants of each case share one resource, so only the
        // airport-versus-date distinction reaches the text. UNKNOWN maps to null, which makes the
        // method return null without looking up any resource.
        val messageStringResId: Int? = when (supplementaryInformationMessage) {
            SupplementaryInformationMessageResponse.ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_AIRPORT -> StringResources.all_flights_different_search_airport_title
            SupplementaryInformationMessageResponse.ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_AIRPORT -> StringResources.all_flights_different_search_airport_title
            SupplementaryInformationMessageResponse.ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_DATE -> StringResources.all_flights_different_search_date
            SupplementaryInformationMessageResponse.ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_DATE -> StringResources.all_flights_different_search_date
            SupplementaryInformationMessageResponse.UNKNOWN -> null
        }

        return messageStringResId?.let { context.getString(it) }
    }

    /**
     * Compares errorCode verbatim against the companion constants, so any other code, including
     * one that differs only in case, yields null. Both no-itinerary codes fire the
     * NoItineraryFound event and then return the same message.
     */
    override fun getErrorMessage(errorCode: String): String? {
        return when (errorCode) {
            ERROR_CODE_CANNOT_DEPART_AND_ARRIVE_SAME_CITY -> context.getString(StringResources.availability_exception_cannot_depart_and_arrive_same)
            ERROR_CODE_NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT, ERROR_CODE_UNEXPECTED_TECHNICAL_EXCEPTION -> {
                availabilityAnalyticsEvents.trackEvent(AvailabilityAnalyticsEvent.NoItineraryFound)
                context.getString(StringResources.availability_exception_no_itinerary_found)
            }
            else -> null
        }
    }

    /**
     * The count both selects the plural form and fills the format argument: for 3, the resource's
     * plural category for 3 is chosen and 3 is substituted into it.
     */
    override fun getSellingClassLabel(availabilityInSellingClass: Int): String {
        return context.resources.getQuantityString(
            PluralResources.availability_left_at,
            availabilityInSellingClass,
            availabilityInSellingClass
        )
    }

    /**
     * An absent terminal becomes an empty string, which can leave extra spaces around its slot in
     * the template. The final replace collapses every whitespace run, including tabs or newlines,
     * to a single space.
     */
    override fun formatRoute(departure: LocationResponse, arrival: LocationResponse): String {
        return String.format(
            context.getString(StringResources.flight_title_with_terminal),
            formatAirportAndCode(departure),
            formatTerminal(departure),
            formatAirportAndCode(arrival),
            formatTerminal(arrival),
        ).replace("\\s+".toRegex(), " ")
    }

    override fun formatRouteName(departureName: String, arrivalName: String): String {
        return context.getString(StringResources.flight_title, departureName, arrivalName)
    }

    override fun formatRouteTitle(departureName: String, arrivalName: String): String {
        return context.getString(StringResources.connecting_flight_fare, departureName, arrivalName)
    }

    private fun formatAirportAndCode(location: LocationResponse): String {
        return context.getString(
            StringResources.flight_detail_airport_and_code,
            location.displayName,
            location.airport.code.code.insertZeroWidthSpaces()
        )
    }

    /**
     * A null or empty terminal name yields an empty string. Otherwise the flight_terminal resource
     * is used as a String.format pattern. The inner return exits formatTerminal directly from the
     * let block.
     */
    private fun formatTerminal(location: LocationResponse): String {
        return location.terminal.name.orEmpty().let { terminal ->
            return if (terminal.isNotEmpty())
                context.getString(StringResources.flight_terminal).format(terminal)
            else terminal
        }
    }

    /**
     * Cabins with no entry for marketingCarrierKey are dropped, so the result can be shorter than
     * cabins. After the containsKey filter, getValue cannot throw, and that carrier's codes are
     * joined with the cabin_code_separator resource.
     */
    override fun getCabinNames(marketingCarrierKey: String, cabins: List<AvailableCabinResponse>): List<String> {
        return cabins.filter { it.sellingClass.containsKey(marketingCarrierKey) }
            .map {response ->
                val cabinCodes = response.sellingClass.getValue(marketingCarrierKey)
                    .joinToString(context.getString(StringResources.cabin_code_separator))
                context.getString(StringResources.cabin_name_and_code, response.productName, cabinCodes)
            }
    }

    /**
     * Returns a plain String, while the two methods below use getText and so keep any styling in
     * the text resource.
     */
    override fun getTaxLabel(isTaxInclusive: Boolean): String = if (isTaxInclusive) {
        context.getString(StringResources.tax_inclusive)
    } else {
        context.getString(StringResources.tax_exclusive)
    }

    override fun getTaxInclusiveLabel(isTaxInclusive: Boolean): CharSequence = if (isTaxInclusive) {
        context.getText(StringResources.legal_disclaimer_tax_inclusive_expanded)
    } else {
        context.getText(StringResources.legal_disclaimer_tax_exclusive_expanded)
    }

    override fun getTaxSuffix(isTaxInclusive: Boolean): CharSequence = if (isTaxInclusive) {
        context.getText(StringResources.legal_disclaimer_tax_inclusive_collapsed)
    } else {
        context.getText(StringResources.legal_disclaimer_tax_exclusive_collapsed)
    }

    /**
     * Error codes that getErrorMessage matches exactly.
     */
    companion object {
        private const val ERROR_CODE_CANNOT_DEPART_AND_ARRIVE_SAME_CITY = "CANNOT_DEPART_AND_ARRIVE_AT_SAME_CITY"
        private const val ERROR_CODE_NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT = "NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT"
        private const val ERROR_CODE_UNEXPECTED_TECHNICAL_EXCEPTION = "UNEXPECTED_TECHNICAL_EXCEPTION"
    }

}
