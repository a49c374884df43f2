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
    val originFlow = MutableLiveData<Airport?>()
    val destinationFlow = MutableLiveData<Airport?>()
    val departureDateFlow = MutableLiveData<Calendar?>()
    val returnDateFlow = MutableLiveData<Calendar?>()
    val passengerCountsFlow = MutableLiveData<Map<PassengerType, Int>>()
    val cabinTypeFlow = MutableLiveData<CabinClass2?>()
    val ticketTypeFlow = MutableLiveData<TicketType?>()

    // Return flag and the selectable cabin and ticket options
    val isReturnFlow = MutableLiveData<Boolean>()
    var availableCabinClasses: List<CabinClass2> = CabinClass2.defaultCabins()
        private set
    private var availableTicketTypes: List<TicketType> = TicketType.defaultList()

    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    val contextData: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Builds the search parameters string from the current selection
     */
    fun buildSearchParameters(): String {
        val origin = originFlow.value
        val destination = destinationFlow.value

        val passengerCounts = passengerCountsFlow.value
        // Missing counts default to one adult and zero of every other type. buildSearchRequest and
        // buildRecentSearch use the same defaults.
        val adultCount = passengerCounts?.get(PassengerType.ADULT) ?: 1
        val yaCount = passengerCounts?.get(PassengerType.YOUNG_ADULT) ?: 0
        val childCount = passengerCounts?.get(PassengerType.CHILD) ?: 0
        val infantCount = passengerCounts?.get(PassengerType.INFANT) ?: 0

        val cabin = cabinTypeFlow.value ?: DefaultSearchValues.getDefaultCabin()
        val departure = departureDateFlow.value ?: DefaultSearchValues.getTodayCalendar()
        // An unset return date falls back to tomorrow, even when the trip is one-way.
        val returnDate = returnDateFlow.value ?: DefaultSearchValues.getTomorrowCalendar()
        // An unset return flag counts as a return trip here and in buildSearchRequest.
        // validateSearch and buildRecentSearch count only an explicit true.
        val returnTrip = isReturnFlow.value ?: true
        val ticket = ticketTypeFlow.value ?: DefaultSearchValues.getDefaultTicketType()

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
        if (departureDate == null) return null

        // Falls back to the stored return date when no live value has been posted.
        val currentReturn = returnDateFlow.value ?: planTripDao.returnDate
        // A return date earlier than departure, or equal to it under Calendar.equals (which also
        // compares time zone and other settings), becomes departure plus one day. The clone leaves
        // departureDate unchanged.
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
        val departureCode = originFlow.value?.airportCode ?: ""
        val destinationCode = destinationFlow.value?.airportCode ?: ""
        val cabin = cabinTypeFlow.value?.cabinCode ?: DefaultSearchValues.getDefaultCabin().cabinCode

        val departureStr = formatDate((departureDateFlow.value ?: DefaultSearchValues.getTodayCalendar()).toTimeRange())
        val returnStr = if (isReturnFlow.value == true) {
            // An unset return date falls back to today here, not to tomorrow as in
            // buildSearchParameters.
            formatDate((returnDateFlow.value ?: DefaultSearchValues.getTodayCalendar()).toTimeRange())
        } else {
            ""
        }

        val adults = passengerCountsFlow.value?.get(PassengerType.ADULT) ?: 1
        val youngAdults = passengerCountsFlow.value?.get(PassengerType.YOUNG_ADULT) ?: 0
        val children = passengerCountsFlow.value?.get(PassengerType.CHILD) ?: 0
        val infants = passengerCountsFlow.value?.get(PassengerType.INFANT) ?: 0
        val ticketTypeParam = ticketTypeFlow.value?.paramValue ?: DefaultSearchValues.getDefaultTicketType().paramValue

        return RecentSearchData(
            originCode = departureCode,
            destinationCode = destinationCode,
            cabinClass = cabin,
            departureDate = departureStr,
            returnDate = returnStr,
            adults = adults.toString(),
            youngAdults = youngAdults.toString(),
            children = children.toString(),
            infants = infants.toString(),
            taggedFare = "false",
            fareBand = ticketTypeParam
        )
    }

    fun loadFromDao() {
        // postValue delivers later on the main thread, so reading these flows straight after this
        // call still returns the old values.
        isReturnFlow.postValue(planTripDao.isReturn)
        originFlow.postValue(planTripDao.originAirport)
        destinationFlow.postValue(planTripDao.destinationAirport)
        departureDateFlow.postValue(planTripDao.departureDate)
        returnDateFlow.postValue(planTripDao.returnDate)
        passengerCountsFlow.postValue(getDefaultPassengerCounts())
        cabinTypeFlow.postValue(planTripDao.cabinType)
        ticketTypeFlow.postValue(planTripDao.ticketType)
    }

    fun saveSearch() {
        // Both session holders are cleared first, so the new FareQuoteState instance holds only
        // this search.
        AvailabilitySession.clear()
        FareQuoteState.clearInstance()
        val searchParams = buildSearchRequest()
        FareQuoteState.instance.setSearchParams(searchParams)
    }

    fun isSearchAllowed(): Boolean = !featureFlags.isBaggageIncluded

    fun persistSearchParameters() {
        val searchParams = buildSearchParameters()
        if (planTripDao.tag != searchParams) {
            planTripDao.tag = searchParams
        }
    }

    /**
     * Updates the available cabins and reselects a cabin if the current one is not among them
     */
    fun updateAvailableCabins(availableCabins: List<CabinClass2>?) {
        // A null list restores the default cabins and keeps the current selection. Only a non-null
        // list can change the selected cabin.
        availableCabinClasses = availableCabins ?: CabinClass2.defaultCabins()
        availableCabins?.let { available ->
            val current = cabinTypeFlow.value
            val currentSupported = current != null && available.contains(current)
            // When the current cabin is unsupported, economy is preferred, then the cabin with the
            // lowest id. An empty list selects nothing.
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
        // The index refers to availableCabinClasses as last set by updateAvailableCabins. An
        // out-of-range index throws IndexOutOfBoundsException.
        val cabinClass = availableCabinClasses[indexInCabinList]
        selectCabin(cabinClass)
    }

    /**
     * Set passenger counts
     */
    fun setPassengerCounts(adults: Int, youngAdults: Int, children: Int, infants: Int) {
        // Counts are stored with the same false flag that getDefaultPassengerCounts reads with, so
        // loadFromDao restores them.
        passengerSelectionDao.setPassengerCounts(false, adults, youngAdults, children, infants)
        val counts = mapOf(
            PassengerType.ADULT to adults,
            PassengerType.YOUNG_ADULT to youngAdults,
            PassengerType.CHILD to children,
            PassengerType.INFANT to infants
        )
        passengerCountsFlow.postValue(counts)
    }

    /**
     * Set departure date
     */
    fun setDepartureDate(departureDate: Calendar) {
        planTripDao.saveToStorage(departureDate = departureDate)
        departureDateFlow.postValue(departureDate)
    }

    /**
     * Set return date
     */
    fun setReturnDate(returnDate: Calendar?) {
        planTripDao.saveToStorage(returnDate = returnDate)
        returnDateFlow.postValue(returnDate)
    }

    /**
     * Select ticket type by its index in the available ticket types
     */
    fun selectTicketTypeByIndex(indexInTicketList: Int) {
        // availableTicketTypes is never reassigned in this class, so the index always refers to
        // the default ticket types.
        val ticketType = availableTicketTypes[indexInTicketList]
        selectTicketType(ticketType)
    }

    /**
     * Search validation: returns the messages for missing fields,
     * plus a message when origin and destination are the same
     */
    fun validateSearch(): String {
        // values and labels must keep the same order and length. The return-date pair is added
        // only when isReturnFlow is exactly true.
        val values = ArrayList<Any?>()
        values.add(originFlow.value)
        values.add(destinationFlow.value)
        values.add(departureDateFlow.value)
        if (isReturnFlow.value == true) {
            values.add(returnDateFlow.value)
        }

        val labels = ArrayList<String>()
        labels.add(resources.getString(R.string.error_message_missing_departure_airport))
        labels.add(resources.getString(R.string.error_message_missing_arrival_airport))
        labels.add(resources.getString(R.string.error_message_missing_departure_date))
        if (isReturnFlow.value == true) {
            labels.add(resources.getString(R.string.error_message_missing_return_date))
        }

        // A null result becomes "", which means no error.
        var error = InputValidator.joinMissingFields(values, labels).orEmpty()

        // Validate that origin and destination are not the same
        if (originFlow.value != null)
            if (destinationFlow.value != null)
                if(originFlow.value == destinationFlow.value) {
                    error += resources.getString(R.string.rewards_find_flights_dest_arr_point_same_alert_msg)
                }

        return error
    }

    /**
     * Build SearchParams entity from the current selection
     */
    fun buildSearchRequest(): SearchParams {
        val origin = originFlow.value
        val destination = destinationFlow.value
        val departureDate = departureDateFlow.value ?: DefaultSearchValues.getTodayCalendar()
        val returnDate = returnDateFlow.value ?: DefaultSearchValues.getTomorrowCalendar()

        val passengerCounts = passengerCountsFlow.value
        val adultCount = passengerCounts?.get(PassengerType.ADULT) ?: 1
        val yaCount = passengerCounts?.get(PassengerType.YOUNG_ADULT) ?: 0
        val childCount = passengerCounts?.get(PassengerType.CHILD) ?: 0
        val infantCount = passengerCounts?.get(PassengerType.INFANT) ?: 0

        val returnTrip = isReturnFlow.value ?: true
        val cabinClass = cabinTypeFlow.value ?: DefaultSearchValues.getDefaultCabin()
        val ticketType = ticketTypeFlow.value ?: DefaultSearchValues.getDefaultTicketType()

        return SearchParams(
            originAirport = origin,
            destinationAirport = destination,
            departureDate = departureDate,
            returnDate = returnDate,
            adultCount = adultCount,
            yaCount = yaCount,
            childCount = childCount,
            infantCount = infantCount,
            isReturn = returnTrip,
            cabinClass = cabinClass,
            ticketType = ticketType
        )
    }

    @VisibleForTesting fun selectCabin(cabinType: CabinClass2) {
        // Cleared on every selection, so contextData holds only the keys of the latest action.
        contextData.clear()
        contextData.put(ContextDataKey.CABIN.contextDataKey, resources.getString(cabinType.engNameResId))
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)


        planTripDao.saveToStorage(cabinType = cabinType)
        cabinTypeFlow.postValue(cabinType)
    }

    /**
     * Set destination airport
     */
    fun setDestinationAirport(destinationAirport: Airport) {
        planTripDao.saveToStorage(destinationAirport = destinationAirport)
        destinationFlow.postValue(destinationAirport)
    }

    /**
     * Select return trip
     *
     **/
    fun setReturnTrip(isReturn: Boolean) {
        planTripDao.saveToStorage(isReturn = isReturn)

        contextData.clear()
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)
        if (isReturn)
            contextData.put(ContextDataKey.RETURN_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey)
        else
            contextData.put(ContextDataKey.ONE_WAY_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey)

        isReturnFlow.postValue(isReturn)

        // Falls back to the stored departure date when no live value exists yet.
        val departureDate = departureDateFlow.value ?: planTripDao.departureDate

        if (isReturn) {
            // Auto-adjust return date
            setReturnDate(adjustReturnDate(departureDate))
        } else {
            // Only the live return date is cleared. The stored return date stays, and
            // adjustReturnDate can reuse it when return is selected again.
            returnDateFlow.postValue(null)
        }
    }

    /**
     * Set origin airport
     */
    fun setOriginAirport(originAirport: Airport) {
        planTripDao.saveToStorage(originAirport = originAirport)
        originFlow.postValue(originAirport)
    }

    /**
     * Select ticket type
     */
    @VisibleForTesting
    fun selectTicketType(newTicketType: TicketType) {
        contextData.clear()
        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey)
        contextData.put(ContextDataKey.FARE_PRODUCT.contextDataKey, resources.getString(newTicketType.displayNameResId))
        planTripDao.saveToStorage(ticketType = newTicketType)
        ticketTypeFlow.postValue(newTicketType)
    }

    fun formatDate(date: CalendarDay): String {
        return "${date.dayOfMonth} ${date.monthName} ${date.year}"
    }
}
