package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.lowestprice.domain.model.TripType
import java.text.DateFormat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The landing strip's data: the next booked flight (first upcoming booking, first flight of its
 * itinerary), kept up to date from the booking manager's upcoming bookings, and the cheapest
 * return fares from the lowest-price search's departure city. Made on the main thread.
 */
class LandingPageDataProvider private constructor() {
    private val booking = MutableLiveData<DigitalBagTagModel?>()

    init {
        BookingManager.getInstance().getUpcomingBookingsLiveData().observeForever { bookings ->
            booking.value = bookings?.firstOrNull()?.let { record ->
                val segment = record.itinerary?.flightSegments?.firstOrNull()
                DigitalBagTagModel(
                    record.bookingReference?.referenceID,
                    segment?.segmentId,
                    segment?.departureDateTimeLocalAsDate?.let { DateFormat.getDateInstance().format(it) },
                    segment,
                )
            }
        }
    }

    fun getBookingLiveData(): LiveData<DigitalBagTagModel?> = booking

    /** The same next booked flight, under the name the in-flight entertainment card reads it. */
    fun getDigitalBagTag(): LiveData<DigitalBagTagModel?> = booking

    private val cities = MutableLiveData<List<City>?>()

    /** Loaded on the first call; refreshCities loads them again. */
    fun getCities(): LiveData<List<City>?> {
        if (cities.value == null) refreshCities()
        return cities
    }

    /**
     * The ten cheapest cities for a week's return in economy, cheapest first, from the lowest-price
     * service; none when it cannot be reached, so the card says no fares were found.
     */
    fun refreshCities() {
        val context = BritishAirwaysApplication.getInstance().applicationContext
        val lowestPrices = ComponentFactory3.getEntryPoint(context, Services::class.java).getLowestPrices()
        val formatter = ComponentFactory3.getEntryPoint(context, FareQuoteState.CurrencyFormatterProvider::class.java).currencyFormatter
        val departure = LowestPriceSearchManager.getInstance().departureCityCode
        MainScope().launch {
            val fares = try {
                lowestPrices.fetchLowestPriceArrivals(TripType.RETURN, departure, emptyList(), 7, CabinClass4.M)
            } catch (error: Exception) {
                Logger.e(error, "Cheapest fares from %s not loaded", departure)
                emptyList()
            }
            cities.value = fares.sortedBy { it.lowestPrice }.take(10).map {
                City(it.arrivalCityCode.code, it.arrivalCityName, formatter.formatCurrency(it.lowestPrice.toDouble(), it.currency, false))
            }
        }
    }

    /** The application component's services that the landing strip and its cards read. */
    interface Services {
        fun getLowestPrices(): LowestPriceRepository

        fun getBaggageApi(): BaggageApi

        fun getLoginStates(): LoggedInStateRepository

        fun getRemoteConfig(): RemoteConfigRepository

        fun getScreenCapture(): BitmapFileStore
    }

    companion object {
        private val INSTANCE by lazy { LandingPageDataProvider() }

        @JvmStatic
        fun getInstance(): LandingPageDataProvider = INSTANCE
    }
}
