/*
 * Supplies Dagger bindings for analytics: an event log persisted through a blocking key-value
 * store, an exception logger that reads that log, three error-tracking Marker variants, a network
 * error tracker and a blocking session store. All providers live in the companion object. Later
 * providers take earlier results, such as Logger2 and NetworkErrorTracker, as parameters.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
abstract class AnalyticsModule {
    companion object {
        class PersistentHistoryWriter(private val dataStoreManagerBlocking: DataStoreManagerBlocking):
            StringCallback {
            /**
             * Each call writes to the same "analyticsHistory" key.
             */
            override fun accept(string: String) {
                dataStoreManagerBlocking.putString("analyticsHistory", string)
            }

        }

        private fun getEventName(hy: AnalyticsEventLog): String? {
            return hy.screenName
        }

        private fun getEventDescription(hy: AnalyticsEventLog): String? {
            return hy.sectionName
        }

        private fun getEventCategory(hy: AnalyticsEventLog): String? {
            return hy.lastSectionName
        }

        private fun ignoreError(throwable: Throwable, consumer: Map<String, Any>?) {
            // Nothing is done with the error.
        }

        @Provides
        fun providePersistentEventHistory(dataStoreManagerBlocking: DataStoreManagerBlocking): AnalyticsEventLog {
            // The log writes through PersistentHistoryWriter, so whatever it passes to accept ends
            // up in the data store.
            return AnalyticsEventLog(PersistentHistoryWriter(dataStoreManagerBlocking), 100)
        }

        @Provides
        fun provideExceptionLogger(
            persistentEventHistory: AnalyticsEventLog
        ): Logger2 {
            // The three lambdas read screenName, sectionName and lastSectionName from the shared
            // event log each time they are called, not once at creation. Errors passed to the last
            // lambda are dropped.
            return ExceptionLogger(
                true,
                { getEventName(persistentEventHistory) },
                { getEventDescription(persistentEventHistory) },
                { getEventCategory(persistentEventHistory) },
                { e, consumer -> ignoreError(e, consumer) })
        }

        @Provides
        fun provideBasicAnalyticsTracker(
            analyticsManager: AnalyticsManager,
            networkErrorTracker: NetworkErrorTracker,
            exceptionLoggerV2: Logger2
        ): Marker {
            return NetworkErrorTrackingHandler(
                analyticsManager,
                exceptionLoggerV2,
                networkErrorTracker
            )
        }

        @Provides
        fun provideAdobeAnalyticsTracker(
            analyticsManager: AnalyticsManager,
            adobeAnalyticsGlobalDataProvider: AttributesProvider,
            exceptionLoggerV2: Logger2,
            networkErrorTracker: NetworkErrorTracker
        ): Marker {
            return AdobeNetworkErrorHandler(
                analyticsManager,
                exceptionLoggerV2,
                adobeAnalyticsGlobalDataProvider,
                networkErrorTracker
            )
        }

        /**
         * Takes the same collaborators as the Adobe variant, but passes NetworkErrorTracker second
         * rather than last.
         */
        @Provides
        fun provideAnalyticsTracker(
            analyticsManager: AnalyticsManager,
            networkErrorTracker: NetworkErrorTracker,
            adobeAnalyticsGlobalDataProvider: AttributesProvider,
            exceptionLoggerV2: Logger2
        ): Marker {
            return AnalyticsNetworkErrorReporter(
                analyticsManager,
                networkErrorTracker,
                adobeAnalyticsGlobalDataProvider,
                exceptionLoggerV2
            )
        }

        /**
         * Builds the tracker that the three Marker providers take, from the analytics manager and
         * both error handlers.
         */
        @Provides
        fun provideNetworkErrorTracker(
            analyticsManager: AnalyticsManager,
            errorHandler: ErrorMapper,
            awsErrorHandler: AwsErrorHandler
        ): NetworkErrorTracker {
            return ErrorReporter(analyticsManager, errorHandler, awsErrorHandler)
        }

        @Provides
        fun provideBlockingStore(dataStoreManagerBlocking: DataStoreManagerBlocking): AnalyticsSessionManager {
            return BlockingLocalStore(dataStoreManagerBlocking)
        }
    }
}
