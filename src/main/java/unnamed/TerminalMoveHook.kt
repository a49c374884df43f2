package unnamed

import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.enums.LocalNotificationTypeEnum
import com.ba.mobile.widget.MyWidgetProvider

/**
 * When the next flight has changed, refreshes it, cancels Terminal Move
 * notifications and refreshes widgets.
 *
 * Returns true if this processing was done.
 */
class TerminalMoveHook : NextFlightIdChecker {

    /**
     * Returns true only when the refresh, alarm cancellation and widget update all ran.
     */
    override suspend fun shouldRefresh(uiDecoupler: Any?, nextFlightIdBeforeRefresh: String?) : Boolean{
        val currentNextFlightSegment = FlightManager.getInstance().nextFlightSegment
        val idsMatch = nextFlightIdBeforeRefresh == currentNextFlightSegment?.segmentId
        val nextFlight = FlightManager.getInstance().nextFlight

        // Processes when the next flight changed, or when no earlier id was known, even if both
        // ids are null.
        val shouldProcess = !idsMatch || nextFlightIdBeforeRefresh == null

        // Without a next flight nothing is refreshed and false is returned.
        if (shouldProcess && nextFlight != null) {
            RtadFlightHelper.refreshRtadForSegment(
                nextFlight,
                true,
                null,
                uiDecoupler as NoOpRefreshListener.UiDecoupler
            )
            // Cancel terminal-move notifications and refresh widgets.
            LocalNotificationManager.getInstance()
                .cancelAllAlarms(LocalNotificationTypeEnum.TERMINAL_MOVE)
            MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance())
            return true
        }
        return false
    }
}
