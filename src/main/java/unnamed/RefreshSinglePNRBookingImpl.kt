package unnamed

import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.enums.LocalNotificationTypeEnum
import com.ba.mobile.widget.MyWidgetProvider

/**
 * Implementation for the refresh of a single PNR booking.
 *
 * @param getSinglePNRBooking [GetSinglePnrBooking]
 */
internal class RefreshSinglePNRBookingImpl(
    private val getSinglePNRBooking: GetSinglePnrBooking
) : UiDecouplerDispatcher {

    /**
     * firstName2 and lastName2 must be set; the non-null assertions throw before any reload if
     * either is null.
     */
    override suspend fun dispatch(uiDecoupler: Any) {
        val pnr = BookingManager.getInstance().singleBookingReference
        val firstName = AccountManager.getInstance().firstName2
        val lastName = AccountManager.getInstance().lastName2
        // Read before the reload so it can be compared with the next segment the reload leaves in
        // FlightManager.
        val previousSegmentId = FlightManager.getInstance().nextFlightSegment?.segmentId

        // Call the usecase to re-load the booking data
        getSinglePNRBooking.fetchBooking(
            firstName = firstName!!,
            lastName = lastName!!,
            bookingReference = pnr
        )

        // When the get single booking has finished we can check for a the previous vs current segment id
        // to see if a terminal move has happened.
        val latestSegmentId = FlightManager.getInstance().nextFlightSegment?.segmentId

        // Let's compare the previous segment id to the latest and check for the segment id to be changed.
        // Making certain that the latest segment isn't null.
        if ((previousSegmentId != null && latestSegmentId != null && previousSegmentId != latestSegmentId)
            ||
            (previousSegmentId == null && latestSegmentId != null)
        ) {
            // Runs when the next segment changes or first appears; a segment that disappears after
            // the reload triggers nothing.
            handleTerminalMove(uiDecoupler)
        }
    }

    fun handleTerminalMove(uiDecoupler: Any?) {
        // flight has changed behavior for you, so update local notifications
        val currentFlight: FlightCacheEntry = FlightManager.getInstance().nextFlight
        // uiDecoupler must be a NoOpRefreshListener.UiDecoupler; any other value, null included, fails
        // this cast.
        RtadFlightHelper.refreshRtadForSegment(currentFlight, true, null, uiDecoupler as NoOpRefreshListener.UiDecoupler)
        LocalNotificationManager.getInstance().cancelAllAlarms(LocalNotificationTypeEnum.TERMINAL_MOVE)
        MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getCurrentInstance())
    }
}
