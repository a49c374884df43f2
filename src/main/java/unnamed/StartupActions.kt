/*
 * Builds the app's startup work as an ordered set of named SimpleStartupAction entries, each
 * wrapping a lambda that calls one of the constructor-injected collaborators or a global helper.
 * Nothing runs when the set is built; the lambdas only capture the dependencies. The LinkedHashSet
 * keeps insertion order, so iteration yields remote config first and rooted-device tracking last.
 * The actions share no state with each other except through the collaborators and singletons they
 * touch.
 */
package unnamed

import android.app.Application
import com.ba.mobile.data.db.FavouriteAirportsHelper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StartupActions(
    private val getAirportsUseCase: AirportsSource,
    private val featureFlags: BookingPreferences,
    private val mobileDataRepository: RemoteSettings,
    private val analyticsManager: AnalyticsTracker3,
    private val application: Application,
    private val currencyUseCase: Resettable,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
    private val protectedUrlPathList: UrlHandler,
    private val termsAndConditionsAcceptanceUseCase: FlightSegmentValidator,
    private val certificateTransparency: CertificateTransparencyConfigurator,
    private val remoteConfigFirebaseRepository: RemoteConfigFirebaseRepository,
    private val allPaxHelperFacade: BookingCheckInService
){
    /**
     * Each call builds a fresh set of new action objects.
     */
    fun getOrderedList(): LinkedHashSet<SyncStatusSource> {
        return linkedSetOf(
            // Gets the remote config from firebase
            SimpleStartupAction("load firebase remote config") {
                // The boolean result is only logged; later actions run no matter what it is.
                val configDownloaded = remoteConfigFirebaseRepository.fetchConfigUpdates()
                AppLogger.logger.log("Firebase config downloaded %s", if (configDownloaded) "successfully" else "unsuccessfully")
            },
            SimpleStartupAction("get persisted user settings") {
                mobileDataRepository.refresh()
            },
            SimpleStartupAction("initialize Analytics") {
                // There are three outcomes: the first check yields (true, true); otherwise an
                // inactive manager gets (false, false); otherwise its current isEnabled value is
                // kept, with false as the second argument.
                if (CapUrlHelper.isCapEnabled() && !AppInfo.isOverrideEnabled()) {
                    analyticsManager.setCollectionEnabled(true, true)
                } else if (!analyticsManager.isActive()) {
                    analyticsManager.setCollectionEnabled(false, false)
                } else {
                    analyticsManager.setCollectionEnabled(analyticsManager.isEnabled(), false)
                }
            },
            SimpleStartupAction("initialise certificate transparency") {
                certificateTransparency.checkFeatureFlags()
            },
            SimpleStartupAction("Initialise Bot Manager") {
                // handleUrl is called only when this flag is true; otherwise the action does
                // nothing.
                if (featureFlags.isTravelAdvisoryShown()) {
                    protectedUrlPathList.handleUrl()
                }
            },
            SimpleStartupAction("download terms and conditions acceptance config") {
                termsAndConditionsAcceptanceUseCase.awaitRefresh()
            },
            SimpleStartupAction("init review prompt version") {
                ReviewPromptTracker.resetIfVersionChanged()
            },
            SimpleStartupAction("Load sqlcipher library") {
                // A failed native load throws UnsatisfiedLinkError, which this action does not
                // catch.
                System.loadLibrary("sqlcipher")
            },
            SimpleStartupAction("db helper init") {
                AppLogger.logger.log("Downloading routes data from routes API")
                // take(1) ends the stream after its first item, so only one status is handled.
                val pg = getAirportsUseCase.getAirports().take(1)
                pg.subscribe({ hm ->
                    if (hm.status == "SUCCESS") {
                        // Statuses other than "SUCCESS" are ignored without logging. If data is
                        // null, the cast gives null and the log shows "null" instead of a size.
                        val airports = hm.data as List<*>?
                        AppLogger.logger.log("Startup retrieved routes successfully " + airports?.size)
                    }
                }) { e ->
                    AppLogger.logger.logError("Startup retrieved routes failed " + e.message)
                    // Stream errors go both to the app log and to ErrorLogger.
                    ErrorLogger.logException(e)
                }
            },
            SimpleStartupAction("load customer data") {
                ErrorReporter2.loadCustomerData()
            },
            SimpleStartupAction("load bookings") {
                ErrorReporter2.loadBookings()
            },
            SimpleStartupAction("add favourite airports") {
                // Adds two fixed airport codes on every run of this action.
                FavouriteAirportsHelper.addFavouriteAirport("LHR")
                FavouriteAirportsHelper.addFavouriteAirport("LGW")
            },
            SimpleStartupAction("reset services not updated") {
                // The reset runs only when there is a remaining segment and the booking reference
                // is non-null. With segments [A, B], it uses A's segmentId.
                val currentBookingRef = BookingManager.getInstance().singleBookingReference
                val segs = BookingManager.getInstance().remainingSegments
                if (segs.isNotEmpty()) {
                    val segID = BookingManager.getInstance().remainingSegments[0].segmentId
                    currentBookingRef?.let {
                        allPaxHelperFacade.resetCheckIn(currentBookingRef, segID)
                    }
                }
            },

            SimpleStartupAction("Fetch currencies") {
                // failures while fetching currencies are ignored at startup
                try {
                    // Any Exception is swallowed so the remaining actions still run; Errors are
                    // not caught.
                    currencyUseCase.reset()
                } catch (e: Exception) { }
            },
            SimpleStartupAction("track rooted device") {
                // Sends one entry whose value looks like "<rooted key> : true" or "... : false",
                // together with the global attributes.
                val deviceRooted = RootedDeviceChecker(application).isRooted
                analyticsManager
                    .logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, mapOf(( ContextDataKey.INTERACTIONS_EVAR.contextDataKey to ContextDataKey.DEVICE_ROOTED.contextDataKey + " : " + deviceRooted) ), adobeAnalyticsGlobalDataProvider.getAttributes())
            }
        )

    }

}
