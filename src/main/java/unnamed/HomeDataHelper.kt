package unnamed

import android.content.Context
import android.content.Intent
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.model.ServerAsyncTaskLoader
import com.ba.mobile.connect.xml.TopDestinations
import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.LowestPriceRegionCodeEnum
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.ui.module.TrackedFlightsModule
import com.ba.mobile.BritishAirwaysApplication
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ba.mobile.connect.ServerCallHelper as ServiceCall

/**
 * What the first-generation home screen shows and asks for: whether there are bookings, tracked
 * flights, recent searches and a sale, and the requests of the next flight's status, check-in,
 * seats, upgrades, weather, entertainment and bags, of the tracked flights, of the outage notices
 * and of the lowest-price destinations. Each answer is kept where the app reads it and reported to
 * the screen's refresh status and activity.
 */
object HomeDataHelper {

    /** The application component's services that the weather, bag and lowest-price requests use. */
    interface Services {
        fun getWeatherApi(): WeatherApi

        fun getBaggageInfo(): BaggageInfoSource

        fun getSessionManager(): FeatureStore

        fun getLowestPrices(): LowestPriceRepository

        fun getCurrencyFormatter(): CurrencyFormatter
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The forecast at the next flight's destination, as the last weather request gave it. */
    @JvmStatic
    var nextFlightWeather: WeatherDaily? = null
        private set

    /** The outage notices have been asked for since the app started. */
    @JvmStatic
    var notificationsRequested = false

    /** A logged-in account holds bookings. */
    @JvmStatic
    fun hasBookings(): Boolean = CheckInHelper.canUseAccountFeatureW() && hasStoredBookings()

    /** A booking was found by its reference. */
    @JvmStatic
    fun hasRetrievedBooking(): Boolean = CheckInHelper.canUseAccountFeatureV() && hasStoredBookings()

    private fun hasStoredBookings(): Boolean = !BookingManager.getInstance().allBookings.isNullOrEmpty()

    @JvmStatic
    fun hasTrackedFlights(): Boolean = !CheckInHelper.getAllTrips().isNullOrEmpty()

    @JvmStatic
    fun hasRecentSearches(): Boolean = !RecentSearchesStore.getInstance().searches.isNullOrEmpty()

    @JvmStatic
    fun hasSaleBanner(): Boolean = CheckInHelper.isSaleAvailable()

    /** The next flight's live status has been loaded. */
    @JvmStatic
    fun hasNextFlightStatus(): Boolean = FlightManager.getInstance().nextRtadFlight != null

    /** The city the next flight goes to; null without a next flight. */
    @JvmStatic
    fun getNextFlightCityCode(): String? = CheckInHelper.getCurrentSegment()?.arrivalCityCode

    /** The passengers of a flight are needed once its check-in is open. */
    @JvmStatic
    fun needsPaxRefresh(segment: FlightSegment?, isHome: Boolean): Boolean =
        segment != null && CheckInHelper.isCheckInOpen(segment)

    @JvmStatic
    fun requestNextFlightStatus(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        ServerCallHelper.refreshNextFlights(refreshStatus, null, decoupler(activity))
    }

    @JvmStatic
    fun requestFlightStatus(refreshStatus: RefreshStatus?, activity: MyActivity?, segment: FlightSegment) {
        ServerCallHelper.refreshNextFlights(refreshStatus, segment, decoupler(activity))
    }

    /** The segment's check-in details (its online check-in applicability). */
    @JvmStatic
    fun requestFlightDetails(refreshStatus: RefreshStatus?, activity: MyActivity?, segment: FlightSegment) {
        CheckInHelper.submitCheckInForSegment(refreshStatus, decoupler(activity), segment, AccountManager.getInstance().passengerName)
    }

    @JvmStatic
    fun requestNextFlightCheckIn(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        CheckInHelper.getCurrentSegment()?.let { requestFlightDetails(refreshStatus, activity, it) }
    }

    @JvmStatic
    fun requestNextFlightSeats(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        requestForNextFlight(ServerServiceEnum.GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT, refreshStatus, activity)
    }

    @JvmStatic
    fun requestNextFlightUpgrades(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        requestForNextFlight(ServerServiceEnum.GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT, refreshStatus, activity)
    }

    /**
     * Asks the service about the next flight's booking and passenger when its answer is due; the
     * answer is kept in the response cache under the service.
     */
    private fun requestForNextFlight(service: ServerServiceEnum, refreshStatus: RefreshStatus?, activity: MyActivity?) {
        val segment = CheckInHelper.getCurrentSegment() ?: return
        val account = AccountManager.getInstance()
        val request: Map<String, Any?> = mapOf(
            "bookingReference" to segment.bookingReference,
            "title" to account.title4,
            "firstName" to account.firstName2,
            "lastName" to account.lastName2,
        )
        load(service, request, refreshStatus, activity, true)
    }

    /** Looks up the forecast at the next flight's destination airport. */
    @JvmStatic
    fun requestNextFlightWeather(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        val airportCode = CheckInHelper.getCurrentSegment()?.arrivalAirportCode ?: return
        val uiDecoupler = decoupler(activity)
        scope.launch {
            try {
                val airport = (AirportDatabase.getInstance() as AirportLookup).findAirport(airportCode) ?: return@launch
                // No coordinates (both zero), no weather.
                if (airport.latitude == 0f && airport.longitude == 0f) {
                    return@launch
                }
                val city = services().getWeatherApi().searchLocations("${airport.latitude},${airport.longitude}") ?: return@launch
                nextFlightWeather = services().getWeatherApi().getWeather(city.key, services().getSessionManager().isCelsius())
                notify(refreshStatus, ServerServiceEnum.ACCUWEATHER_FORECAST_WEATHER_DATA, uiDecoupler)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** Reports the next flight's entertainment once its listing answers for that flight. */
    @JvmStatic
    fun requestNextFlightEntertainment(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        val segment = CheckInHelper.getCurrentSegment() ?: return
        val uiDecoupler = decoupler(activity)
        scope.launch {
            try {
                IfeCatalogue.fetch(segment.departureDateTimeAsString?.take(10), segment.getMarketedFlightDesignator())
                notify(refreshStatus, ServerServiceEnum.IFE_CONTENT_NEXT_FLIGHT, uiDecoupler)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** Fetches and keeps the next flight's bag receipt and bag statuses, as the baggage screen reads them. */
    @JvmStatic
    fun requestBaggageReports(refreshStatus: RefreshStatus?, activity: MyActivity?) {
        val segment = CheckInHelper.getCurrentSegment() ?: return
        scope.launch {
            try {
                services().getBaggageInfo().fetchBaggageInfo(BaggageFlightInfo(segment))
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** Refreshes the live status of the tracked flights, then the module that shows them. */
    @JvmStatic
    fun requestTrackedFlights(module: TrackedFlightsModule?, refreshStatus: RefreshStatus?, activity: MyActivity?) {
        RetrievalController.getInstance().loadTrackedFlights(null, CheckInHelper.getAllTrips(), decoupler(activity))
        module?.refresh()
    }

    /**
     * Downloads the outage notices (when due, or whenever forced) into the cache that the outage
     * lookup of the home's flights reads.
     */
    @JvmStatic
    fun requestNotifications(force: Boolean, activity: MyActivity?) {
        load(ServerServiceEnum.OUTAGE_MESSAGES_DOWNLOAD, HashMap(), null, activity, !force) { result ->
            if (result != null && result.hasValidResponse()) {
                ConfigCache.saveString(ConfigCache.outageMessagesKey, Gson().toJson(result.firstJsonElement))
            }
        }
    }

    /**
     * Downloads the top destinations (when due), then their cheapest return fares from the chosen
     * departure city, into the destination store that the home lists.
     */
    @JvmStatic
    fun requestDestinationData(refreshStatus: RefreshStatus?, isHome: Boolean, activity: MyActivity?) {
        val uiDecoupler = decoupler(activity) ?: return
        DestinationStore.getInstance().setLoading(true)
        load(ServerServiceEnum.LPPY_TOP_DESTINATIONS, HashMap(), refreshStatus, activity, true) {
            // The file as last downloaded, here or by the activity's start.
            val topDestinations = ServerResponseCache.readResponse(TopDestinations::class.java,
                ServerServiceEnum.LPPY_TOP_DESTINATIONS, null, false) as TopDestinations?
            val cityCodes = topDestinations?.destinations.orEmpty().mapNotNull { it.cityCode?.let(::CityCode) }
            scope.launch {
                try {
                    DestinationStore.getInstance().setDestinations(priceDestinations(uiDecoupler.activity(), cityCodes))
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
                DestinationStore.getInstance().setLoading(false)
                notify(refreshStatus, ServerServiceEnum.LPPY_TOP_DESTINATIONS, uiDecoupler)
            }
        }
    }

    /** The ten cheapest; a tap opens the lowest prices to that city, as the built home's list does. */
    private suspend fun priceDestinations(context: Context, cityCodes: List<CityCode>): List<LowestPriceTopDestinationsViewModel.State.Destination> {
        val preferences = LowestPriceSearchPreferences()
        val departureCityCode = preferences.departureCityCode
        if (departureCityCode == null || cityCodes.isEmpty()) {
            return emptyList()
        }
        val formatter = services().getCurrencyFormatter()
        return services().getLowestPrices()
            .fetchLowestPriceArrivals(TripType.RETURN, departureCityCode.code, cityCodes, 7, CabinClass4.M)
            .take(10)
            .mapIndexed { i, fare ->
                LowestPriceTopDestinationsViewModel.State.Destination(
                    fare.arrivalCityName, fare.arrivalCityCode, fare.lowestPrice,
                    formatter.formatCurrency(fare.lowestPrice.toDouble(), fare.currency, false),
                ) {
                    preferences.saveArrivalCityCode(fare.arrivalCityCode)
                    preferences.saveArrivalCityName(fare.arrivalCityName)
                    preferences.saveDestinationPosition(i + 1)
                    val intent = Intent(context, LowestPricePerMonthAndDayActivity::class.java)
                    intent.putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key,
                        LowestPriceFilterData(LowestPriceRegionCodeEnum.TOP_DESTINATIONS, CabinTypeLegacy.ECONOMY, true, "7"))
                    context.startActivity(intent)
                }
            }
    }

    /**
     * Starts the service's loader (checkUpdateNeeded: only when its answer is due). A valid answer
     * is kept in the response cache under the service; the end (answered, failed or not due) goes
     * to onEnd and is reported to the screen.
     */
    private fun load(
        service: ServerServiceEnum, request: Map<String, Any?>, refreshStatus: RefreshStatus?, activity: MyActivity?,
        checkUpdateNeeded: Boolean, onEnd: (ServiceCall?) -> Unit = {},
    ) {
        val uiDecoupler = decoupler(activity) ?: return
        object : ServerAsyncTaskLoader(uiDecoupler, service, request, checkUpdateNeeded) {
            override fun deliverResult(data: ServiceCall?) {
                super.deliverResult(data)
                if (data != null && data.hasValidResponse()) {
                    ServerResponseCache.saveResponse(data.responseBody, service, null)
                }
                onEnd(data)
                FlightRefreshTasks.notifyRefreshListener(refreshStatus, service, uiDecoupler)
            }
        }.startLoading()
    }

    private suspend fun notify(refreshStatus: RefreshStatus?, service: ServerServiceEnum, uiDecoupler: NoOpRefreshListener.UiDecoupler?) =
        withContext(Dispatchers.Main) {
            FlightRefreshTasks.notifyRefreshListener(refreshStatus, service, uiDecoupler)
        }

    private fun decoupler(activity: MyActivity?): NoOpRefreshListener.UiDecoupler? =
        activity?.let { NoOpRefreshListener.forActivity(it) }

    private fun services(): Services =
        ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().applicationContext, Services::class.java)
}
