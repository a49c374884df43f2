/*
 * Holds a flight search form as LiveData fields, saves each change to planTripDao or
 * passengerSelectionDao, and builds search parameters, a recent-search record, a validation
 * message or search criteria from the current state. Setters save to the DAO first and then post
 * the value, so restoreFromDao can rebuild the form from what was saved. postValue is
 * asynchronous, so reading a field right after its setter may still return the old value. The
 * cabin, ticket and return-trip setters also refill contextData with analytics entries for that
 * one change. Unset fields fall back to PlanTripDefaults, one adult and a return trip.
 */
package com.ba.mobile.activity.book.fragment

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
import unnamed.AnalyticsContextData
import unnamed.CabinType
import unnamed.CalendarMapper
import unnamed.DateParts
import unnamed.FeatureFlags
import unnamed.FlightSearchCriteria
import unnamed.FlightSearchService
import unnamed.FlightSearchSetup
import unnamed.PassengerSelectionDao
import unnamed.PlanTripDao
import unnamed.PlanTripDefaults
import unnamed.StringResources
import unnamed.TicketType
import unnamed.ValidationMessageBuilder

class PlanTripFragmentViewModel(
    private val resources: Resources,
    private val planTripDao: PlanTripDao,
    private val passengerSelectionDao: PassengerSelectionDao,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    val originAirport = MutableLiveData<Airport?>()
    val destinationAirport = MutableLiveData<Airport?>()
    val departureDate = MutableLiveData<Calendar>()
    val returnDate = MutableLiveData<Calendar?>()
    val passengerCounts = MutableLiveData<Map<PassengerType, Int>>()
    val cabinType = MutableLiveData<CabinType>()
    val ticketType = MutableLiveData<TicketType>()
    val returnTrip = MutableLiveData<Boolean>()

    /**
     * Candidate cabins for the picker. selectCabinTypeAt indexes into this list, and setCabinTypes
     * replaces it, falling back to the default list on null.
     */
    var cabinTypes: List<CabinType> = CabinType.defaultList()
        private set
    /**
     * Only selectTicketTypeAt reads this list, by index.
     */
    private var ticketTypes: List<TicketType> = TicketType.defaultList()

    /**
     * Analytics entries for the latest cabin, ticket or trip-type change. Each of those setters
     * clears the map before filling it. ConcurrentHashMap rejects null keys and values, so a null
     * string here would throw.
     */
    val contextData: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Missing values fall back to one adult, zero of the other passenger types, the
     * PlanTripDefaults values and a return trip. A default return date is passed even when the
     * trip is one-way.
     */
    fun buildSearchParameters(): String {
        val origin = originAirport.value
        val dest = destinationAirport.value
        val counts = passengerCounts.value
        return BookFlightMessageFactory.createParametersString(
            origin,
            dest,
            counts?.get(PassengerType.ADULT) ?: 1,
            counts?.get(PassengerType.YOUNG_ADULT) ?: 0,
            counts?.get(PassengerType.CHILD) ?: 0,
            counts?.get(PassengerType.INFANT) ?: 0,
            cabinType.value ?: PlanTripDefaults.defaultCabinType(),
            departureDate.value ?: PlanTripDefaults.defaultDepartureDate(),
            returnDate.value ?: PlanTripDefaults.defaultReturnDate(),
            returnTrip.value ?: true,
            ticketType.value ?: PlanTripDefaults.defaultTicketType()
        )
    }

    /**
     * Reads the counts with the same false flag that setPassengerCounts uses when saving, so both
     * work on one stored set.
     */
    fun createPassengerMap(): Map<PassengerType, Int> {
        return mapOf(
            PassengerType.ADULT to this.passengerSelectionDao.getAdultCount(false),
            PassengerType.YOUNG_ADULT to this.passengerSelectionDao.getYoungAdultCount(false),
            PassengerType.CHILD to this.passengerSelectionDao.getChildCount(false),
            PassengerType.INFANT to this.passengerSelectionDao.getInfantCount(false)
        )
    }

    /**
     * Returns a return date that is strictly after departure. It uses the posted value or the
     * saved one; if neither exists, or the date is earlier than departure, it uses departure plus
     * one day. For example, departure 10 March with a stored return of 8 March gives 11 March. The
     * equality test uses Calendar.equals, so a return at a later time on the departure day is
     * kept.
     */
    fun adjustReturnDate(departureDate: Calendar?): Calendar? {
        if (departureDate == null) {
            return null
        }

        var returnDate = this.returnDate.value
        if (returnDate == null) {
            returnDate = planTripDao.getReturnDate()
        }

        if (returnDate == null || returnDate.time.before(departureDate.time) || returnDate == departureDate) {
            // Cloning keeps add() from moving the caller's departure calendar.
            val newReturn = departureDate.clone() as Calendar
            newReturn.add(Calendar.DAY_OF_YEAR, 1)
            return newReturn
        }

        return returnDate
    }

    /**
     * Every field is a string. A one-way search gives an empty return date, and
     * isAdviseSaveSelected is always "false". Fallbacks match buildSearchParameters.
     */
    fun buildRecentSearchData(): RecentSearchData {
        val origin = originAirport.value
        val dest = destinationAirport.value
        val counts = passengerCounts.value

        val fromAirportCode = origin?.getCode() ?: ""
        val toAirportCode = dest?.getCode() ?: ""
        val cabinCode = cabinType.value?.cabinCode ?: PlanTripDefaults.defaultCabinType().cabinCode

        val departureDateStr = formatDate(CalendarMapper.toDateParts(departureDate.value ?: PlanTripDefaults.defaultDepartureDate()))
        val returnDateStr = if (returnTrip.value == true) {
            formatDate(CalendarMapper.toDateParts(returnDate.value ?: PlanTripDefaults.defaultReturnDate()))
        } else {
            ""
        }

        val numberOfAdults = (counts?.get(PassengerType.ADULT) ?: 1).toString()
        val numberOfYoungAdults = (counts?.get(PassengerType.YOUNG_ADULT) ?: 0).toString()
        val numberOfChildren = (counts?.get(PassengerType.CHILD) ?: 0).toString()
        val numberOfInfants = (counts?.get(PassengerType.INFANT) ?: 0).toString()
        val isAdviseSaveSelected = "false"
        val fareBundleValue = ticketType.value?.paramValue ?: PlanTripDefaults.defaultTicketType().paramValue

        return RecentSearchData(
            fromAirportCode,
            toAirportCode,
            cabinCode,
            departureDateStr,
            returnDateStr,
            numberOfAdults,
            numberOfYoungAdults,
            numberOfChildren,
            numberOfInfants,
            isAdviseSaveSelected,
            fareBundleValue
        )
    }

    /**
     * Each value is posted, so observers get the restored state on a later main-thread pass, not
     * during this call.
     */
    fun restoreFromDao() {
        returnTrip.postValue(planTripDao.isReturnTrip())
        originAirport.postValue(planTripDao.getOriginAirport())
        destinationAirport.postValue(planTripDao.getDestinationAirport())
        departureDate.postValue(planTripDao.getDepartureDate())
        returnDate.postValue(planTripDao.getReturnDate())
        passengerCounts.postValue(createPassengerMap())
        cabinType.postValue(planTripDao.getCabinType())
        ticketType.postValue(planTripDao.getTicketType())
    }

    /**
     * Both initialize calls run before getInstance. The criteria come from whatever values are
     * posted at this moment.
     */
    fun submitSearch() {
        FlightSearchSetup.initialize()
        FlightSearchService.initialize()
        FlightSearchService.getInstance().startSearch(createFlightSearch())
    }

    fun isFlagDisabled(): Boolean {
        return !featureFlags.isFeatureEnabled()
    }

    /**
     * Writes only when the built string differs from the stored one, which avoids rewriting
     * identical parameters.
     */
    fun saveSearchParameters() {
        val params = buildSearchParameters()
        if (planTripDao.getSearchParameters() != params) {
            planTripDao.setSearchParameters(params)
        }
    }

    /**
     * A null list resets to the defaults and leaves the selection as it is. Otherwise an unlisted
     * current cabin becomes ECONOMY if listed, else the listed cabin with the lowest id. For
     * example, current FIRST with list [BUSINESS(id 3), PREMIUM(id 2)] selects PREMIUM. A
     * still-pending or null current value counts as unlisted.
     */
    fun setCabinTypes(cabinTypes: List<CabinType>?) {
        this.cabinTypes = cabinTypes ?: CabinType.defaultList()

        if (cabinTypes != null) {
            // First set to Economy
            val currentCabinType = cabinType.value
            if (!cabinTypes.contains(currentCabinType) && cabinTypes.contains(CabinType.ECONOMY)) {
                applyCabinType(CabinType.ECONOMY)
            } else {
                // If that fails pick the cabin type with the lowest id from the list
                if (!cabinTypes.contains(currentCabinType)) {
                    // Keeps the first of equal ids. An empty list yields null, so nothing is
                    // applied.
                    val cabinType = cabinTypes.fold(null as CabinType?) { acc, y ->
                        if (acc == null || y.id < acc.id) y else acc
                    }
                    if (cabinType != null) {
                        applyCabinType(cabinType)
                    }
                }
            }
        }
    }

    /**
     * An index outside cabinTypes throws IndexOutOfBoundsException.
     */
    fun selectCabinTypeAt(which: Int) {
        val cabinType = cabinTypes[which]
        applyCabinType(cabinType)
    }

    @VisibleForTesting
    fun applyCabinType(cabinType: CabinType) {
        // Clearing drops entries left by a previous ticket or trip-type change, so only cabin and
        // search keys remain.
        contextData.clear()
        contextData[AnalyticsContextData.CABIN.contextDataKey] =
            resources.getString(cabinType.engNameResId)
        contextData[AnalyticsContextData.SEARCH.contextDataKey] = AnalyticsContextData.ONE.contextDataKey

        planTripDao.save(
            cabinType = cabinType
        )
        this.cabinType.postValue(cabinType)
    }

    fun setDepartureDate(departureDate: Calendar) {
        planTripDao.save(
            departureDate = departureDate
        )
        this.departureDate.postValue(departureDate)
    }

    fun setDestinationAirport(destinationAirport: Airport) {
        planTripDao.save(
            destinationAirport = destinationAirport
        )
        this.destinationAirport.postValue(destinationAirport)
    }

    /**
     * Saves the flag, records return or one-way analytics, then sets the return date. The one-way
     * branch only posts null and leaves the saved return date in the DAO.
     */
    fun setReturnTrip(ret: Boolean) {
        planTripDao.save(isReturn = ret)

        contextData.clear()
        contextData[AnalyticsContextData.SEARCH.contextDataKey] = AnalyticsContextData.ONE.contextDataKey
        if (ret) {
            contextData[AnalyticsContextData.RETURN_FLIGHT.contextDataKey] = AnalyticsContextData.ONE.contextDataKey
        } else {
            contextData[AnalyticsContextData.ONE_WAY_FLIGHT.contextDataKey] = AnalyticsContextData.ONE.contextDataKey
        }

        this.returnTrip.postValue(ret)
        // Falls back to the saved departure when none has been posted yet, for example before
        // restoreFromDao's posts arrive.
        val departCal = this.departureDate.value ?: planTripDao.getDepartureDate()
        if (ret) {
            // setReturnDate both saves the adjusted date and posts it.
            setReturnDate(adjustReturnDate(departCal))
        } else {
            this.returnDate.postValue(null)
        }
    }

    fun setOriginAirport(originAirport: Airport) {
        planTripDao.save(originAirport = originAirport)
        this.originAirport.postValue(originAirport)
    }

    /**
     * Counts are saved and posted without range checks.
     */
    fun setPassengerCounts(adults: Int, youngAdults: Int, children: Int, infants: Int) {
        passengerSelectionDao.savePassengerCounts(false, adults, youngAdults, children, infants)
        this.passengerCounts.postValue(
            mapOf(
                PassengerType.ADULT to adults,
                PassengerType.YOUNG_ADULT to youngAdults,
                PassengerType.CHILD to children,
                PassengerType.INFANT to infants
            )
        )
    }

    /**
     * Null is accepted and saved, marking the return date as unset.
     */
    fun setReturnDate(retCal: Calendar?) {
        planTripDao.save(returnDate = retCal)
        this.returnDate.postValue(retCal)
    }

    /**
     * An index outside ticketTypes throws IndexOutOfBoundsException.
     */
    fun selectTicketTypeAt(which: Int) {
        val ticketType = ticketTypes[which]
        applyTicketType(ticketType)
    }

    @VisibleForTesting
    fun applyTicketType(newTicketType: TicketType) {
        // Clearing first drops entries from any earlier change.
        contextData.clear()
        contextData[AnalyticsContextData.SEARCH.contextDataKey] = AnalyticsContextData.ONE.contextDataKey
        contextData[AnalyticsContextData.FARE_PRODUCT.contextDataKey] =
            resources.getString(newTicketType.displayNameResId)

        planTripDao.save(
            ticketType = newTicketType
        )
        this.ticketType.postValue(newTicketType)
    }

    /**
     * Fields and messages are paired by position: origin, destination, departure, then return only
     * for a return trip. ValidationMessageBuilder receives both lists, and a null result becomes
     * an empty string.
     */
    fun getValidationMessage(): String {
        val fields = mutableListOf<Any?>(
            originAirport.value,
            destinationAirport.value,
            departureDate.value
        )
        if (returnTrip.value == true) {
            fields.add(returnDate.value)
        }

        val messages = mutableListOf(
            resources.getString(StringResources.error_message_missing_departure_airport),
            resources.getString(StringResources.error_message_missing_arrival_airport),
            resources.getString(StringResources.error_message_missing_departure_date)
        )
        if (returnTrip.value == true) {
            messages.add(resources.getString(StringResources.error_message_missing_return_date))
        }

        var validationMessage = ValidationMessageBuilder.build(fields, messages) ?: ""

        // Both airports must be set. Equality uses Airport.equals, and its alert is appended with
        // no separator after any missing-field text.
        if (originAirport.value != null && destinationAirport.value != null && originAirport.value == destinationAirport.value) {
            validationMessage += resources.getString(StringResources.rewards_find_flights_dest_arr_point_same_alert_msg)
        }

        return validationMessage
    }

    /**
     * Uses the same fallbacks as buildSearchParameters, but the constructor takes passenger counts
     * before the trip flag, cabin and ticket.
     */
    fun createFlightSearch(): FlightSearchCriteria {
        return FlightSearchCriteria(
            originAirport.value,
            destinationAirport.value,
            departureDate.value ?: PlanTripDefaults.defaultDepartureDate(),
            returnDate.value ?: PlanTripDefaults.defaultReturnDate(),
            passengerCounts.value?.get(PassengerType.ADULT) ?: 1,
            passengerCounts.value?.get(PassengerType.YOUNG_ADULT) ?: 0,
            passengerCounts.value?.get(PassengerType.CHILD) ?: 0,
            passengerCounts.value?.get(PassengerType.INFANT) ?: 0,
            returnTrip.value ?: true,
            cabinType.value ?: PlanTripDefaults.defaultCabinType(),
            ticketType.value ?: PlanTripDefaults.defaultTicketType()
        )
    }

    /**
     * Joins day, month and year with single spaces, in that order.
     */
    fun formatDate(calendarDate: DateParts): String {
        return "${calendarDate.day()} ${calendarDate.month()} ${calendarDate.year()}"
    }
}
