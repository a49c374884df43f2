/*
 * Holds the flight search form in LiveData fields and writes each user change twice, first to
 * planTripDao through saveToStorage and then to the matching LiveData. loadFromDao fills the form
 * from stored state, and the builders turn the current LiveData values into a parameter string, a
 * SearchParams, a RecentSearchData or a validation message, with defaults for missing values.
 * Every setter uses postValue, so a LiveData's value changes only once the main thread runs the
 * posted task, and reading .value straight after a setter can still return the old value.
 * selectCabin, setReturnTrip and selectTicketType each clear contextData and refill it, so it
 * keeps only the keys from the latest of these calls.
 */
package unnamed

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.connect.messagefactory.BookFlightMessageFactory
import com.ba.mobile.selling.plan.paxselection.PassengerType
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/**
 * ViewModel for the Search Screen
 */
class FlightSearchViewModel(
    private val resources: Resources,
    private val planTripDao: SearchFlow,
    private val passengerSelectionDao: PassengerCountStore,
    private val featureFlags: BookingPreferences
) : ViewModel() {

    // State holders for core fields
    val originLiveData = MutableLiveData<Airport?>()
    val destinationLiveData = MutableLiveData<Airport?>()
    val departureDateLiveData = MutableLiveData<Calendar?>()
    val returnDateLiveData = MutableLiveData<Calendar?>()
    val passengerCountsLiveData = MutableLiveData<Map<PassengerType, Int>>()
    val cabinLiveData = MutableLiveData<CabinClass2?>()
    val ticketTypeLiveData = MutableLiveData<TicketType?>()

    // Return flag and the selectable cabin and ticket options
    val isReturnLiveData = MutableLiveData<Boolean>()
    /**
     * Replaced by updateAvailableCabins; selectCabinByIndex reads from this list, so the index the
     * UI passes must follow this list's order.
     */
    var availableCabinClasses: List<CabinClass2> = CabinClass2.getEnumListForFindFlights()
        private set
    /**
     * selectTicketTypeByIndex indexes into this list, so a UI index must follow the order of
     * TicketType.defaultList().
     */
    private var availableTicketTypes: List<TicketType> = TicketType.defaultList()

    /**
     * Cleared and refilled on each cabin, trip type or ticket type selection, so it holds the keys
     * of one selection at a time.
     */
    val contextData: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Builds the search parameters string from the current selection
     */
    fun buildSearchParameters(): String {
        val origin = originLiveData.value
        val destination = destinationLiveData.value

        val passengerCounts = passengerCountsLiveData.value
        // A missing map or entry counts as 1 adult and 0 of each other type, so with no counts
        // loaded yet the string describes one adult alone.
        val adultCount = passengerCounts?.get(PassengerType.ADULT) ?: 1
        val yaCount = passengerCounts?.get(PassengerType.YOUNG_ADULT) ?: 0
        val childCount = passengerCounts?.get(PassengerType.CHILD) ?: 0
        val infantCount = passengerCounts?.get(PassengerType.INFANT) ?: 0

        val cabin = cabinLiveData.value ?: DefaultSearchValues.defaultCabin
        val departure = departureDateLiveData.value ?: DefaultSearchValues.todayCalendar
        val returnDate = returnDateLiveData.value ?: DefaultSearchValues.tomorrowCalendar
        // With nothing set this is a return search using the DefaultSearchValues dates for
        // departure and return; origin and destination stay null and go through unchanged.
        val returnTrip = isReturnLiveData.value ?: true
        val ticket = ticketTypeLiveData.value ?: DefaultSearchValues.defaultFareBand

        return BookFlightMessageFactory.createParametersString(
            origin,
            destination,
            adultCount,
            yaCount,
            childCount,
            infantCount,
            cabin,
            departure,
            returnDate,
            returnTrip,
            ticket
        )
    }

    /**
     * Passes false to every getter, the same flag setPassengerCounts writes with, so these reads
     * return the counts that method stored.
     */
    private fun getDefaultPassengerCounts(): Map<PassengerType, Int> {
        val adultCount = passengerSelectionDao.getAdultCount(false)
        val yaCount = passengerSelectionDao.getYoungAdultCount(false)
        val childCount = passengerSelectionDao.getChildCount(false)
        val infantCount = passengerSelectionDao.getInfantCount(false)
        return mapOf(
            PassengerType.ADULT to adultCount,
            PassengerType.YOUNG_ADULT to yaCount,
            PassengerType.CHILD to childCount,
            PassengerType.INFANT to infantCount
        )
    }

    /**
     * Returns the current return date, or the day after the departure date
     * if the return date is missing, before or equal to the departure date
     */
    fun adjustReturnDate(departureDate: Calendar?): Calendar? {
        // A null departure gives null, and setReturnTrip then stores and posts a null return date.
        if (departureDate == null) return null

        // The LiveData comes first and the stored date is the fallback, because a posted value may
        // not have arrived yet.
        val currentReturn = returnDateLiveData.value ?: planTripDao.returnDate
        // Example: departure on the 10th and return on the 8th gives the 11th. A return later on
        // the same day keeps its value, since it is neither before departure nor an equal
        // Calendar.
        return if (currentReturn == null ||
            currentReturn.time.before(departureDate.time) ||
            currentReturn == departureDate) {
            // Set return to next day
            (departureDate.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        } else {
            currentReturn
        }
    }

    fun buildRecentSearch(): RecentSearchData {
        // Missing airports give empty codes instead of null.
        val departureCode = originLiveData.value?.airportCode ?: ""
        val destinationCode = destinationLiveData.value?.airportCode ?: ""
        val cabin = cabinLiveData.value?.cabinCode ?: DefaultSearchValues.defaultCabin.cabinCode

        val departureStr = formatDate((departureDateLiveData.value ?: DefaultSearchValues.todayCalendar).toTimeRange())
        // A return date is formatted only when the flag is exactly true, and its fallback here is
        // todayCalendar, while the other builders use tomorrowCalendar.
        val returnStr = if (isReturnLiveData.value == true) {
            formatDate((returnDateLiveData.value ?: DefaultSearchValues.todayCalendar).toTimeRange())
        } else {
            ""
        }

        // Counts use the same 1-adult and 0-other defaults as the other builders, turned into
        // strings.
        val adults = passengerCountsLiveData.value?.get(PassengerType.ADULT) ?: 1
        val youngAdults = passengerCountsLiveData.value?.get(PassengerType.YOUNG_ADULT) ?: 0
        val children = passengerCountsLiveData.value?.get(PassengerType.CHILD) ?: 0
        val infants = passengerCountsLiveData.value?.get(PassengerType.INFANT) ?: 0
        val ticketTypeParam = ticketTypeLiveData.value?.paramValue ?: DefaultSearchValues.defaultFareBand.paramValue

        // fixedDateIndicator is always the string "false".
        return RecentSearchData(
            departureAirportCode = departureCode,
            arrivalAirportCode = destinationCode,
            cabinCode = cabin,
            departureDate = departureStr,
            returnDate = returnStr,
            numberOfAdults = adults.toString(),
            numberOfYoungAdults = youngAdults.toString(),
            numberOfChild = children.toString(),
            numberOfInfants = infants.toString(),
            fixedDateIndicator = "false",
            ticketType = ticketTypeParam
        )
    }

    /**
     * Passenger counts come from passengerSelectionDao and everything else from planTripDao; all
     * values arrive later through postValue.
     */
    fun loadFromDao() {
        isReturnLiveData.postValue(planTripDao.isReturn)
        originLiveData.postValue(planTripDao.originAirport)
        destinationLiveData.postValue(planTripDao.destinationAirport)
        departureDateLiveData.postValue(planTripDao.departureDate)
        returnDateLiveData.postValue(planTripDao.returnDate)
        passengerCountsLiveData.postValue(getDefaultPassengerCounts())
        cabinLiveData.postValue(planTripDao.cabinType)
        ticketTypeLiveData.postValue(planTripDao.ticketType)
    }

    fun saveSearch() {
        // Both states are cleared before getInstance, so the counts go onto the instance obtained
        // after clearInstance.
        AvailabilitySession.clear()
        FareQuoteState.clearInstance()
        val searchParams = buildSearchRequest()
        FareQuoteState.getInstance().setPassengerCounts(searchParams)
    }

    /**
     * Search is allowed just when featureFlags.isBaggageIncluded() returns false.
     */
    val isSearchAllowed: Boolean get() = !featureFlags.isBaggageIncluded()

    fun persistSearchParameters() {
        val searchParams = buildSearchParameters()
        // The tag is written only when the new string differs from the stored one.
        if (planTripDao.tag != searchParams) {
            planTripDao.tag = searchParams
        }
    }

    /**
     * Updates the available cabins and reselects a cabin if the current one is not among them
     */
    fun updateAvailableCabins(availableCabins: List<CabinClass2>?) {
        // A null list restores the default find-flight cabins and leaves the selected cabin as it
        // is.
        availableCabinClasses = availableCabins ?: CabinClass2.getEnumListForFindFlights()
        availableCabins?.let { available ->
            val current = cabinLiveData.value
            // The current cabin is kept if it is offered; otherwise ECONOMY if offered, else the
            // lowest id. Example: ids 3 and 5 without the current cabin or ECONOMY select id 3; an
            // empty list selects nothing.
            val currentSupported = current != null && available.contains(current)
            if (!currentSupported && available.contains(CabinClass2.ECONOMY)) {
                selectCabin(CabinClass2.ECONOMY)
            } else if (!currentSupported) {
                val lowestAvailable = available.minByOrNull { it.id }
                lowestAvailable?.let { selectCabin(it) }
            }
        }
    }

    /**
     * Select cabin by its index in the available cabins
     */
    fun selectCabinByIndex(indexInCabinList: Int) {
        // An index outside availableCabinClasses throws IndexOutOfBoundsException.
        val cabinClass = availableCabinClasses[indexInCabinList]
        selectCabin(cabinClass)
    }

    /**
     * Set passenger counts
     */
    fun setPassengerCounts(adults: Int, youngAdults: Int, children: Int, infants: Int) {
        // Counts are stored as given with no range check, then posted as a map keyed by type.
        passengerSelectionDao.setPassengerCounts(false, adults, youngAdults, children, infants)
        val counts = mapOf(
            PassengerType.ADULT to adults,
            PassengerType.YOUNG_ADULT to youngAdults,
            PassengerType.CHILD to children,
            PassengerType.INFANT to infants
        )
        passengerCountsLiveData.postValue(counts)
    }

    /**
     * Set departure date
     */
    fun setDepartureDate(departureDate: Calendar) {
        planTripDao.saveToStorage(departureDate = departureDate)
        departureDateLiveData.postValue(departureDate)
    }

    /**
     * Set return date
     */
    fun setReturnDate(returnDate: Calendar?) {
        planTripDao.saveToStorage(returnDate = returnDate)
        returnDateLiveData.postValue(returnDate)
    }

    /**
     * Select ticket type by its index in the available ticket types
     */
    fun selectTicketTypeByIndex(indexInTicketList: Int) {
        // An index outside availableTicketTypes throws IndexOutOfBoundsException.
        val ticketType = availableTicketTypes[indexInTicketList]
        selectTicketType(ticketType)
    }

    /**
     * Search validation: returns the messages for missing fields,
     * plus a message when origin and destination are the same
     */
    fun validateSearch(): String {
        // values and labels must keep the same order and length. The return-date pair is added
        // only when isReturnLiveData is exactly true.
        val values = ArrayList<Any?>()
        values.add(originLiveData.value)
        values.add(destinationLiveData.value)
        values.add(departureDateLiveData.value)
        if (isReturnLiveData.value == true) {
            values.add(returnDateLiveData.value)
        }

        val labels = ArrayList<String>()
        labels.add(resources.getString(R.string.error_message_missing_departure_airport))
        labels.add(resources.getString(R.string.error_message_missing_arrival_airport))
        labels.add(resources.getString(R.string.error_message_missing_departure_date))
        if (isReturnLiveData.value == true) {
            labels.add(resources.getString(R.string.error_message_missing_return_date))
        }

        // orEmpty turns a null result into "", so a complete form with different airports returns
        // an empty string.
        var error = InputValidator.joinMissingFields(values, labels).orEmpty()

        // Validate that origin and destination are not the same
        if (originLiveData.value != null)
            if (destinationLiveData.value != null)
                if(originLiveData.value == destinationLiveData.value) {
                    error += resources.getString(R.string.rewards_find_flights_dest_arr_point_same_alert_msg)
                }

        return error
    }

    /**
     * Build SearchParams entity from the current selection
     */
    fun buildSearchRequest(): SearchParams {
        val origin = originLiveData.value
        val destination = destinationLiveData.value
        val departureDate = departureDateLiveData.value ?: DefaultSearchValues.todayCalendar
        val returnDate = returnDateLiveData.value ?: DefaultSearchValues.tomorrowCalendar

        val passengerCounts = passengerCountsLiveData.value
        val adultCount = passengerCounts?.get(PassengerType.ADULT) ?: 1
        val yaCount = passengerCounts?.get(PassengerType.YOUNG_ADULT) ?: 0
        val childCount = passengerCounts?.get(PassengerType.CHILD) ?: 0
        val infantCount = passengerCounts?.get(PassengerType.INFANT) ?: 0

        // An unset flag counts as a return trip, so the return date, or its tomorrowCalendar
        // fallback, is included.
        val returnTrip = isReturnLiveData.value ?: true
        val cabinClass = cabinLiveData.value ?: DefaultSearchValues.defaultCabin
        val ticketType = ticketTypeLiveData.value ?: DefaultSearchValues.defaultFareBand

        // SearchParams is a Java class, so its arguments go by position: the young adult count
        // comes after the infant count and the return flag before the cabin.
        return SearchParams(
            origin,
            destination,
            departureDate.toTimeRange(),
            // A one-way trip carries no return date: the price quote reads a return date as a return trip.
            if (returnTrip) returnDate.toTimeRange() else null,
            adultCount,
            childCount,
            infantCount,
            yaCount,
            returnTrip,
            cabinClass,
            ticketType
        )
    }

    /**
     * Records the cabin's English name and the search flag in contextData, then saves and posts
     * the cabin; the annotation lets tests call it directly.
     */
    @VisibleForTesting fun selectCabin(cabinType: CabinClass2) {
        contextData.clear()
        contextData.put(ContextDataKey.CABIN.contextDataKey, resources.getString(cabinType.engNameResId))
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)


        planTripDao.saveToStorage(cabinType = cabinType)
        cabinLiveData.postValue(cabinType)
    }

    /**
     * Set destination airport
     */
    fun setDestinationAirport(destinationAirport: Airport) {
        planTripDao.saveToStorage(destinationAirport = destinationAirport)
        destinationLiveData.postValue(destinationAirport)
    }

    /**
     * Select return trip
     *
     **/
    fun setReturnTrip(isReturn: Boolean) {
        // The flag is stored first; contextData then gets the search flag plus exactly one of the
        // return and one-way keys.
        planTripDao.saveToStorage(isReturn = isReturn)

        contextData.clear()
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)
        if (isReturn)
            contextData.put(ContextDataKey.RETURN_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey)
        else
            contextData.put(ContextDataKey.ONE_WAY_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey)

        isReturnLiveData.postValue(isReturn)

        // Falls back to the stored departure because a posted departure may not have reached the
        // LiveData yet.
        val departureDate = departureDateLiveData.value ?: planTripDao.departureDate

        if (isReturn) {
            // Auto-adjust return date
            setReturnDate(adjustReturnDate(departureDate))
        } else {
            // Only the LiveData is cleared; the stored return date stays, so switching back to
            // return can pick it up through adjustReturnDate's fallback.
            returnDateLiveData.postValue(null)
        }
    }

    /**
     * Set origin airport
     */
    fun setOriginAirport(originAirport: Airport) {
        planTripDao.saveToStorage(originAirport = originAirport)
        originLiveData.postValue(originAirport)
    }

    /**
     * Select ticket type
     */
    @VisibleForTesting
    fun selectTicketType(newTicketType: TicketType) {
        // Like selectCabin, but records the ticket type's display name under the fare product key.
        contextData.clear()
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)
        contextData.put(ContextDataKey.FARE_PRODUCT.contextDataKey, resources.getString(newTicketType.displayNameResId))
        planTripDao.saveToStorage(ticketType = newTicketType)
        ticketTypeLiveData.postValue(newTicketType)
    }

    fun formatDate(date: CalendarDay): String {
        // Fields are joined by single spaces with no padding, so dayOfMonth 5 gives "5 <monthName>
        // <year>".
        return "${date.dayOfMonth} ${date.monthName} ${date.year}"
    }
}
