/*
 * Persists the last flight search in a preferences store and reads it back as typed values.
 * saveToStorage writes only the non-null arguments, and await clears most keys. The getters read
 * synchronously through DataStoreManagerBlocking and convert stored primitives into domain
 * objects. Airport codes are resolved through the AirportRepository, millisecond timestamps become
 * Calendars only if they are not in the past, and integer ids map to CabinClass2 and TicketType,
 * with defaults when absent.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ba.mobile.common.model.shared.Airport
import java.lang.System.currentTimeMillis
import java.util.Calendar
import java.util.Calendar.getInstance
import kotlinx.coroutines.runBlocking

class PlanTripDaoImpl constructor(private val dataStoreManagerBlocking: DataStoreManagerBlocking, private val baAirportsSqliteDb: AirportRepository) :
    SearchFlow {
    /**
     * Null arguments are skipped rather than removed, so a call with only a new returnDate keeps
     * the previously stored airports and departure date. Calendars are stored as epoch millis and
     * enums by their id.
     */
    override fun saveToStorage(
        originAirport: Airport?,
        destinationAirport: Airport?,
        departureDate: Calendar?,
        returnDate: Calendar?,
        isReturn: Boolean?,
        cabinType: CabinClass2?,
        ticketType: TicketType?,
    ) {
        with(dataStoreManagerBlocking) {
            originAirport?.let { putString(FROM_AIRPORT_CODE, it.airportCode) }
            destinationAirport?.let { putString(TO_AIRPORT_CODE, it.airportCode) }
            departureDate?.let { putLong(DEPARTURE_DATE, it.timeInMillis) }
            returnDate?.let { putLong(RETURN_DATE, it.timeInMillis) }
            isReturn?.let { putBoolean(IS_RETURN, it) }
            cabinType?.let { putInt(CABIN_PREFERENCE, it.id) }
            ticketType?.let { putInt(TICKET_TYPE, it.id) }
        }
    }

    /**
     * Clears the stored search; blocks the calling thread until the edit commits. The cabin
     * preference is not removed, so it survives a clear, but the tag stored under PARAMS does not.
     */
    override fun await() {
        runBlocking {
            dataStoreManagerBlocking.dataStore.edit {
                it.remove(longPreferencesKey(DEPARTURE_DATE))
                it.remove(longPreferencesKey(RETURN_DATE))
                it.remove(stringPreferencesKey(TO_AIRPORT_CODE))
                it.remove(stringPreferencesKey(FROM_AIRPORT_CODE))
                it.remove(booleanPreferencesKey(IS_RETURN))
                it.remove(stringPreferencesKey(PARAMS))
                it.remove(intPreferencesKey(TICKET_TYPE))
            }
        }
    }

    override val originAirport: Airport?
        get() {
            val airportCode =
                dataStoreManagerBlocking.getString(FROM_AIRPORT_CODE, "")
            // With no stored code the empty default is passed to findAirport, so the result in
            // that case depends on the repository.
            return baAirportsSqliteDb.findAirport(airportCode)
        }

    override val destinationAirport: Airport?
        get() {
            val airportCode =
                dataStoreManagerBlocking.getString(TO_AIRPORT_CODE, "")
            return baAirportsSqliteDb.findAirport(airportCode)
        }

    override val departureDate: Calendar?
        get() {
            val millis =
                dataStoreManagerBlocking.getLong(DEPARTURE_DATE, 0L)
            // A missing key yields 0 and is rejected. A stored time earlier than now also yields
            // null, so a departure saved for yesterday is dropped on read even though it stays in
            // storage.
            val calendar: Calendar? = if (millis > 0 && millis >= currentTimeMillis()) {
                getInstance().apply { timeInMillis = millis }
            } else null
            return calendar
        }
    override val returnDate: Calendar?
        get() {
            val millis = dataStoreManagerBlocking.getLong(RETURN_DATE, 0L)
            // Applies the same past-date filter as departureDate independently, so a future return
            // date can come back alongside a null departure.
            val calendar: Calendar? = if (millis > 0 && millis >= currentTimeMillis()) {
                getInstance().apply { timeInMillis = millis }
            } else null
            return calendar
        }

    override var tag: String
        get() = dataStoreManagerBlocking.getString(PARAMS, "")
        set(paramsString) {
            dataStoreManagerBlocking.putString(PARAMS, paramsString)
        }

    override val cabinType: CabinClass2
            get() {
                // Falls back to the default cabin's id when nothing was saved.
                val cabinTypeId = dataStoreManagerBlocking.getInt(CABIN_PREFERENCE,
                    DefaultSearchValues.defaultCabin.id)
            return CabinClass2.getById(cabinTypeId)
        }

    override val ticketType: TicketType
        get() {
            // After await removes this key, the default fare band applies again.
            val fareTypeId = dataStoreManagerBlocking.getInt(TICKET_TYPE, DefaultSearchValues.defaultFareBand.id)
            return TicketType.fromId(fareTypeId)
        }

    /**
     * Defaults to true, including after await clears the key.
     */
    override val isReturn: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_RETURN, true)

    /**
     * Key names persist on the device, so renaming one makes values saved under the old name
     * unreadable.
     */
    companion object {
        private const val DEPARTURE_DATE = "PLAN_FRAGMENT_DEPARTURE_DATE"
        private const val RETURN_DATE = "PLAN_FRAGMENT_RETURN_DATE"
        private const val FROM_AIRPORT_CODE = "PLAN_FRAGMENT_FROM_AIRPORT_CODE"
        private const val TO_AIRPORT_CODE = "PLAN_FRAGMENT_TO_AIRPORT_CODE"
        private const val IS_RETURN = "PLAN_FRAGMENT_IS_RETURN"
        private const val CABIN_PREFERENCE = "PLAN_FRAGMENT_CABIN"
        private const val TICKET_TYPE = "PLAN_FRAGMENT_TICKET_TYPE"
        private const val PARAMS = "PLAN_FRAGMENT_PARAMS"
    }
}
