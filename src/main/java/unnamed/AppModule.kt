/*
 * Factory functions that build the app's services, stores, analytics callbacks and clock sources,
 * each returned as an interface type. The module keeps no state of its own. provideSingleton and
 * provideResources hand back objects that already exist, and the other provide functions build new
 * ones on every call. Clock providers return lambdas, so the time is read when the lambda is
 * invoked. Analytics callbacks go through trackAction, which reads the global attributes at the
 * moment an event is logged.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.ba.mobile.connect.messagefactory.GetPaidSeatAvailabilityMessageFactory
import com.ba.mobile.connect.messagefactory.IssueBoardingPassNonECMessageFactory
import com.ba.mobile.connect.messagefactory.PaidSeatAvailabilityMessageFactoryFacadeImpl
import com.ba.mobile.connect.messagefactory.RssSaveUpdateMessageFactory

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime

abstract class AppModule {

    companion object {

        fun provideBookingDetails(
            getSinglePNRBooking: GetSinglePnrBooking,
            nextBookingRepository: NextBookingRepository
        ): BookingCheckInService {
            return AllPaxHelperFacadeImpl(getSinglePNRBooking, nextBookingRepository)
        }

        fun provideContextualHelperFacade(): ContextualHelperFacade {
            return FlightInfoProvider()
        }

        fun provideCheckInStateSource(): CheckInStateSource {
            return CheckInStateChecker()
        }

        fun provideBoardingPassFactory(): FlightBooker {
            return IssueBoardingPassNonECMessageFactory()
        }

        fun provideSeatAvailabilityFactory(
            accountManagerFacade: AccountManagerFacade,
            nextBookingRepository: NextBookingRepository
        ): BookingService {
            // The account and booking sources are wrapped in a facade first, and that facade goes
            // to the message factory, so the factory reaches both only through it.
            return GetPaidSeatAvailabilityMessageFactory(
                PaidSeatAvailabilityMessageFactoryFacadeImpl(
                    accountManagerFacade,
                    nextBookingRepository,
                )
            )
        }

        fun provideRssSaveUpdateFactory(): RssSaveUpdateFactory {
            return RssSaveUpdateMessageFactory()
        }

        /**
         * The DataStore comes from the caller rather than being created here, so wrappers built
         * from one instance share its preferences.
         */
        fun provideKeyValueStore(dataStore: DataStore<Preferences>): KeyValueStore {
            return DataStorePreferences(dataStore = dataStore)
        }

        fun provideDataStoreManagerBlocking(dataStore: DataStore<Preferences>): DataStoreManagerBlocking {
            return BlockingDataStorePreferences(dataStore)
        }

        fun provideStringProvider(): DataProvider<String> {
            return StringDataProvider()
        }

        fun provideAnalyticsEvents(
            analyticsManager: AnalyticsTracker3,
            analyticsGlobalDataProvider: AttributesProvider
        ): ActionListener {
            return ActionListenerImpl(
                analyticsManager,
                analyticsGlobalDataProvider
            )
        }

        /**
         * Returns a callback that passes each event name to trackAction together with the same
         * tracker and attribute provider.
         */
        fun provideTrackingCallback(
            analyticsManager: AnalyticsTracker3,
            globalDataProvider: AttributesProvider
        ): Transformer<String, Unit> {
            val allAnalyticsAttributes = globalDataProvider.attributes
            // Attributes are fetched inside trackAction for each event, so changes made after this
            // callback is built still reach later events.
            return Transformer { eventName: String ->
                trackAction(analyticsManager, globalDataProvider, eventName)
            }
        }

        /**
         * Each source is a lambda, so the clock is read when the lambda is invoked and not when
         * the provider runs; a caller can pass a fixed lambda in its place.
         */
        fun provideOffsetDateTimeSource(): () -> OffsetDateTime = { offsetDateTimeNow() }

        fun provideZonedDateTimeSource(): () -> ZonedDateTime = { zonedDateTimeNow() }

        fun instantSource(): () -> Instant = { instantNow() }

        fun localDateTimeSource(): () -> LocalDateTime = { localDateTimeNow() }

        fun localDateSource(): () -> LocalDate = { localDateNow() }

        /**
         * The local and zoned variants use the system default time zone; Instant.now() is
         * zone-independent.
         */
        fun localDateNow() = LocalDate.now()

        fun localDateTimeNow() = LocalDateTime.now()

        fun instantNow() = Instant.now()

        fun offsetDateTimeNow() = OffsetDateTime.now()

        fun zonedDateTimeNow() = ZonedDateTime.now()

        /**
         * Shared by provideTrackingCallback; reads the attributes on each call and logs them with
         * the action name.
         */
        fun trackAction(
            analyticsManager: AnalyticsTracker3,
            analyticsGlobalDataProvider: AttributesProvider,
            action: String
        ) {
            analyticsManager.logMessage(
                action,
                analyticsGlobalDataProvider.attributes
            )
        }

        /**
         * Returns the shared instance from getInstance instead of building a new one.
         */
        fun provideSingleton(): AccountManager {
            return AccountManager.getInstance()
        }

        fun provideBroadcastHandler(): BroadcastHandler {
            return BroadcastHandlerImpl()
        }

        fun provideFlightSellingAvailabilityManagerFacade(): FlightSellingAvailabilityManagerFacade {
            return FlightOrderMapper()
        }

        fun provideFlightsManagerWrapper(): FlightsManagerWrapper {
            return FlightSegmentSourceImpl()
        }

        fun provideTaskRunner(): AppVersionProvider {
            return AppVersionProviderImpl()
        }

        /**
         * Returns the context's existing Resources object.
         */
        fun provideResources(context: Context): Resources = context.resources

        /**
         * Wraps the given BitmapFileStore in a new FileStorageManager on each call.
         */
        fun provideFileStorage(fileManager: BitmapFileStore): FileStorageManager =
            FileStorageManager(
                fileManager
            )

        fun provideDevModeFacade(): DevModeFacade {
            return FeatureFlagChecker()
        }

        fun provideRuntimeClock(): VoucherSummary = VoucherSummaryImpl()
    }
}
