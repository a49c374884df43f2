/*
 * Builds the timeline API from a supplied Retrofit instance and chooses the repository
 * implementation; the API from the first function is what the network-backed repository receives.
 */
package unnamed

import retrofit2.Retrofit

internal abstract class TimelineFactory {
    companion object {
        /**
         * Retrofit generates the implementation from TimelineApi's annotations.
         */
        fun createTimelineApi(retrofit: Retrofit): TimelineApi = retrofit.create(TimelineApi::class.java)

        // Automation builds get a stub repository instead of the network-backed one
        fun createTimelineRepository(
            timelineApi: TimelineApi,
            connectivityRequestWrapper: ConnectivityRequestWrapper
        ): TimelineRepository = if (isAutomation()) {
            StubTimelineRepository()
        } else {
            TimelineRepositoryImpl(timelineApi, connectivityRequestWrapper)
        }
    }
}
