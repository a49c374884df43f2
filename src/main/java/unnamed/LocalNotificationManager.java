/*
 * Schedules, cancels and restores local notification alarms through the platform AlarmManager,
 * keeping a stored row per alarm in LocalNotificationDao so that alarms can be found again. Each
 * alarm is a broadcast PendingIntent aimed at LocalNotificationBroadcastReceiver, with the
 * notification's request id as its request code. Cancelling rebuilds that same PendingIntent from
 * the stored row. Request ids come from getNotificationId for flight-based types and from the send
 * time's Date hash for sales. Sale scheduling is gated by settings read from a component looked up
 * at class load, and several methods log failures through ErrorLogger and swallow them.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.json.sub.RtadStatus;
import com.ba.mobile.connect.xml.Sales;
import com.ba.mobile.connect.xml.sub.Sale;
import com.ba.mobile.connect.xml.sub.SaleNotification;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LocalNotificationTypeEnum;
import com.ba.mobile.enums.TerminalMoveEnum;
import com.ba.mobile.receivers.LocalNotificationBroadcastReceiver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalNotificationManager {

    /**
     * Eagerly created singleton; it is constructed before component is assigned, so instance
     * construction must not use component.
     */
    public static final LocalNotificationManager INSTANCE = new LocalNotificationManager();
    /**
     * Resolved once at class initialisation from the application context, so the application
     * instance must already exist when this class is first touched.
     */
    public static final NotificationComponent component = ComponentFactory3.get(BritishAirwaysApplication.getInstance().getApplicationContext(), NotificationComponent.class);

    /**
     * Every schedule and cancel in this class goes through this system alarm service, obtained
     * from the application.
     */
    public AlarmManager alarmManager = (AlarmManager) BritishAirwaysApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

    public static LocalNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels each stored alarm whose type equals the argument, or every stored alarm when ALL is
     * passed, then deletes stored rows through deleteByType. An alarm is matched by rebuilding its
     * PendingIntent from the stored data, so the request id and type saved at scheduling decide
     * what gets cancelled. Any exception, including one from the DAO, is logged and stops the
     * remaining work.
     */
    public void cancelAllAlarms(LocalNotificationTypeEnum localNotificationTypeEnum) {
        try {
            ArrayList<LocalNotificationData> localNotificationDataList = LocalNotificationDao.getAll();

            if (null != localNotificationDataList && localNotificationDataList.size() > 0) {

                for (LocalNotificationData localNotificationData : localNotificationDataList) {
                    if (localNotificationData.getType().equals(localNotificationTypeEnum)
                            || localNotificationTypeEnum.equals(LocalNotificationTypeEnum.ALL)) {

                        alarmManager.cancel(createPendingIntent(localNotificationData));
                        AppLogger.d("cancel all alarms of type %s", localNotificationTypeEnum.name);
                    }
                }
            }

            // Runs even when the stored list is null or empty, so rows of the type are removed
            // whether or not any alarm matched.
            LocalNotificationDao.deleteByType(localNotificationTypeEnum);
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    /**
     * The type used for deletion comes from the argument, not from the data, so callers must pass
     * the type the row was stored under.
     */
    public final void cancelCurrentAlarm(LocalNotificationData localNotificationData, LocalNotificationTypeEnum localNotificationTypeEnum) {
        try {
            alarmManager.cancel(createPendingIntent(localNotificationData));
            LocalNotificationDao.deleteByRequestId(localNotificationTypeEnum, localNotificationData.getRequestId());

            AppLogger.d("cancel current alarm for flight %s", localNotificationData.getRequestId());
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    /**
     * Returns the first stored notification of the given type whose request id equals the id
     * computed from the segment. It returns null when the segment is null, nothing is stored or no
     * row matches. getAll runs outside the try, so its exceptions reach the caller.
     */
    public LocalNotificationData findNotification(LocalNotificationTypeEnum type, FlightSegment cacheSegmentData) {
        ArrayList<LocalNotificationData> savedNotifications = LocalNotificationDao.getAll();

        try {
            if (null != cacheSegmentData && null != savedNotifications && savedNotifications.size() > 0) {

                for (LocalNotificationData saved : savedNotifications) {
                    // Both type and id must match, because getNotificationId can yield the same
                    // int for different types.
                    if (saved.getType().equals(type) && saved.getRequestId() == getNotificationId(cacheSegmentData, type)) {

                        return saved;
                    }
                }
            }
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }

        return null;
    }

    /**
     * Scheduling and cancelling with the same data produce matching PendingIntents because both
     * use the stored request id as the request code. FLAG_CANCEL_CURRENT discards any earlier
     * PendingIntent with that code before making a new one, and FLAG_IMMUTABLE keeps the intent
     * from being altered by its sender's recipients.
     */
    public final PendingIntent createPendingIntent(LocalNotificationData notificationData) {
        return PendingIntent.getBroadcast(BritishAirwaysApplication.getInstance(), notificationData.getRequestId(), createNotificationIntent(notificationData), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns 0 when either argument is null or when the type is neither TERMINAL_MOVE nor
     * CHECKIN_OPEN, for example SALE or ALL, after logging a warning.
     */
    public final int getNotificationId(FlightSegment cacheSegmentData, LocalNotificationTypeEnum notificationTypeEnum) {
        if ((null != cacheSegmentData) && null != notificationTypeEnum) {

            switch (notificationTypeEnum) {
                case TERMINAL_MOVE:
                    // The same route, departure time and operating designator always give the same
                    // id, so a later lookup finds the stored row. Math.abs folds signs together:
                    // hashes of -123 and 123 both become 123, and Integer.MIN_VALUE stays
                    // negative.
                    return Math.abs((cacheSegmentData.getDepartureAirportCode() +
                            cacheSegmentData.getArrivalAirportCode() +
                            cacheSegmentData.getDepartureDateTimeAsString() +
                            cacheSegmentData.getOperatedFlightDesignator())
                            .hashCode());
                case CHECKIN_OPEN:
                    // Check-in ids depend only on the segment id, independent of route or time.
                    return Math.abs(cacheSegmentData.getSegmentId().hashCode());
                default:
                    AppLogger.w("Notification Type not recognised: %s", notificationTypeEnum);
            }
        }

        return 0;
    }

    /**
     * Returns true when the flight reports isFirstLegValid. For AFFECTED_ARRIVAL moves only, it
     * also returns true when the last or first leg's arrival status is DIVERTED. A null flight
     * gives false. Legs and statuses must be present, since a null one throws NullPointerException
     * to the caller.
     */
    public final boolean isFlightCancelledOrDiverted(TerminalMoveEnum terminalMoveEnum, RtadFlight flight) {
        if (null != flight) {
            if (flight.isFirstLegValid()) {
                AppLogger.d("Cancelled flight");
                return true;
            }

            if (terminalMoveEnum.equals(TerminalMoveEnum.AFFECTED_ARRIVAL)) {
                RtadStatus legStatus = flight.getLastFlightLeg().getLegStatus().getArrivalStatus();

                if (legStatus.equals(RtadStatus.DIVERTED) || flight.getFirstLeg().getLegStatus().getArrivalStatus().equals(RtadStatus.DIVERTED)) {
                    AppLogger.d("diverted flight");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Cancels a stored terminal-move alarm once its flight is cancelled or diverted. It first
     * checks the DAO for a row with the segment's id, then loads that row through findNotification
     * and passes its move type to isFlightCancelledOrDiverted. Any exception, including one from a
     * null entry, is logged and swallowed.
     */
    public void handleTerminalMove(FlightCacheEntry flightCacheEntry) {
        try {
            if (null != flightCacheEntry.getFlightSegment()) {
                LocalNotificationTypeEnum localNotificationTypeEnum = LocalNotificationTypeEnum.TERMINAL_MOVE;

                if (LocalNotificationDao.existsByRequestId(localNotificationTypeEnum, getNotificationId(flightCacheEntry.getFlightSegment(), localNotificationTypeEnum))) {

                    // The cast requires TERMINAL_MOVE rows to come back as
                    // TerminalMoveNotification.
                    TerminalMoveNotification terminalMoveNotification = (TerminalMoveNotification) findNotification(localNotificationTypeEnum, flightCacheEntry.getFlightSegment());
                    TerminalMoveEnum terminalMoveEnum = terminalMoveNotification.getTerminalMoveType();

                    if (isFlightCancelledOrDiverted(terminalMoveEnum, flightCacheEntry.getRtadFlight())) {
                        cancelCurrentAlarm(terminalMoveNotification, localNotificationTypeEnum);
                    }
                }
            }

        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    /**
     * Alarms set through AlarmManager do not survive a device restart. This method re-registers
     * each stored alarm whose trigger time is still ahead and deletes the rows of the rest.
     */
    public void resetNotificationsOnReboot() {
        AppLogger.d("resetNotificationOnReboot Called");

        try {
            ArrayList<LocalNotificationData> localNotificationDataList = LocalNotificationDao.getAll();
            Calendar nowCal = DateTimeUtils.getCurrentCalendarDefault();

            if (null != localNotificationDataList && localNotificationDataList.size() > 0) {

                for (LocalNotificationData localNotificationData : localNotificationDataList) {
                    // A fresh calendar per row, set to that row's stored trigger time in
                    // milliseconds.
                    Calendar eventCal = DateTimeUtils.getCurrentCalendarDefault();

                    eventCal.setTimeInMillis(localNotificationData.getTriggerTime());

                    // Strictly before: a trigger time equal to now counts as past, so its row is
                    // deleted rather than re-armed.
                    if (nowCal.getTime().before(eventCal.getTime())) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, localNotificationData.getTriggerTime(), createPendingIntent(localNotificationData));
                    } else {
                        // Expired rows are removed under their own stored type.
                        cancelCurrentAlarm(localNotificationData, localNotificationData.getType());
                    }
                }
            }

        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    public void rescheduleNotifications(List<BookingRecord> bookingRecordList, LocalNotificationTypeEnum typeToReschedule) {
        try {
            // Clears every alarm and stored row of the requested type before the bookings are
            // walked.
            cancelAllAlarms(typeToReschedule);
            if (null != bookingRecordList) {
                for (BookingRecord bookingRecord : bookingRecordList) {
                    // Bookings without an itinerary or segment list are skipped.
                    if (null != bookingRecord.getItinerary() && null != bookingRecord.getItinerary().getFlightSegments()) {
                        for (FlightSegment segment : bookingRecord.getItinerary().getFlightSegments()) {
                            switch (typeToReschedule) {
                                case CHECKIN_OPEN: {
                                    break;
                                }
                                case TERMINAL_MOVE: {
                                    break;
                                }
                                case ALL: {
                                    break;
                                }
                                default: {
                                    AppLogger.w("Unrecognised local notification type: %s", typeToReschedule);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }

    /**
     * Replaces any scheduled sale alarms with one fixed sale notification due 20 seconds from now,
     * and confirms the time with a toast on the given context.
     */
    public void scheduleDummySaleNotification(Context context) {
        String saleTitle = "dummy sale title",
                saleContent = "dummy sale content",
                buttonText = "dummy sale button";

        // Cancelling first removes earlier sale alarms and rows, so repeated calls leave a single
        // pending sale alarm.
        cancelAllAlarms(LocalNotificationTypeEnum.SALE);

        Calendar timeToFire = Calendar.getInstance();
        timeToFire.add(Calendar.SECOND, 20);

        SaleNotification saleNotification = new SaleNotification();
        saleNotification.setTitle(saleTitle);
        saleNotification.setContent(saleContent);
        saleNotification.setRightButtonText(buttonText);
        // The send time is stored as an ISO-formatted string; scheduleSaleNotification reads it
        // back through getNotificationSendTimeAsDate.
        saleNotification.setNotificationSendTime(DateTimeUtils.isoDateTimeFormat().format(timeToFire.getTime()));
        scheduleSaleNotification(saleNotification);

        Toast.makeText(context, "Notification set for " + DateTimeUtils.isoDateTimeFormat().format(timeToFire.getTime()), Toast.LENGTH_LONG).show();
    }


    /**
     * Builds the broadcast intent: the whole data object goes in as Gson JSON under
     * LOCAL_NOTIFICATION_DATA, plus extras that depend on the type. The data must be the subclass
     * that matches its type, or the cast throws ClassCastException. Any other type, such as ALL,
     * is logged and yields null.
     */
    public final Intent createNotificationIntent(LocalNotificationData notificationData) {
        Intent intent = new Intent(BritishAirwaysApplication.getInstance(), LocalNotificationBroadcastReceiver.class);
        intent.putExtra(IntentExtraEnum.LOCAL_NOTIFICATION_DATA.key, new Gson().toJson(notificationData));

        switch (notificationData.getType()) {
            case TERMINAL_MOVE:
                TerminalMoveNotification terminalMoveNotification = (TerminalMoveNotification) notificationData;

                intent.putExtra(IntentExtraEnum.CITY.key, terminalMoveNotification.getCity());
                intent.putExtra(IntentExtraEnum.AIRPORT_CITY.key, terminalMoveNotification.getAirportCity());
                intent.putExtra(IntentExtraEnum.AIRPORT.key, terminalMoveNotification.getAirport());
                intent.putExtra(IntentExtraEnum.TERMINAL.key, terminalMoveNotification.getTerminal());
                intent.putExtra(IntentExtraEnum.TERMINAL_MOVE_TYPE.key, terminalMoveNotification.getTerminalMoveType());
                break;
            case CHECKIN_OPEN:
                CheckInOpenNotification checkInOpenNotification = (CheckInOpenNotification) notificationData;

                intent.putExtra(IntentExtraEnum.FLIGHT_NUMBER.key, checkInOpenNotification.getFlightNumber());
                intent.putExtra(IntentExtraEnum.DESTINATION_CITY.key, checkInOpenNotification.getDestinationCity());

                break;
            case SALE:

                ScheduledNotification scheduledNotification = (ScheduledNotification) notificationData;
                intent.putExtra(IntentExtraEnum.TITLE.key, scheduledNotification.getTitle());
                intent.putExtra(IntentExtraEnum.CONTENT.key, scheduledNotification.getBody());
                // The tag is carried under the right-button-text key.
                intent.putExtra(IntentExtraEnum.RIGHT_BUTTON_TEXT.key, scheduledNotification.getTag());
                break;
            default:
                AppLogger.w("Unrecognised local notification type: %s", notificationData.getType());
                return null;
        }
        return intent;
    }

    /**
     * Schedules one sale alarm unless its send time is already past. It returns false in that case
     * or on any exception, and true otherwise. A send time equal to now still schedules.
     */
    public final boolean scheduleSaleNotification(SaleNotification saleNotification) {
        Calendar currentDate = Calendar.getInstance();

        try {
            if (saleNotification.getNotificationSendTimeAsDate().before(currentDate.getTime())) {

                AppLogger.d("alarm Not set for Sale Notification at %s", DateTimeUtils.isoDateTimeFormat().format(saleNotification.getNotificationSendTimeAsDate()));
                return false;
            } else {
                // The request id is Date.hashCode, which folds the millisecond time into an int.
                // Two notifications with the same send time share an id, and the later set call
                // replaces the earlier alarm because their PendingIntents match.
                ScheduledNotification scheduledNotification = new ScheduledNotification(saleNotification.getTitle(),
                        saleNotification.getContent(),
                        saleNotification.getRightButtonText(),
                        LocalNotificationTypeEnum.SALE,
                        saleNotification.getNotificationSendTimeAsDate().hashCode(),
                        saleNotification.getNotificationSendTimeAsDate().getTime());

                // Uses the same request code and flags as createPendingIntent, so cancelAllAlarms
                // and cancelCurrentAlarm can rebuild this PendingIntent from the stored row.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(BritishAirwaysApplication.getInstance(), scheduledNotification.getRequestId(), createNotificationIntent(scheduledNotification), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                //set the alarm
                alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledNotification.getTriggerTime(), pendingIntent);
                // Stored after the alarm is set; cancellation and reboot restoration both find the
                // alarm through this row.
                LocalNotificationDao.insertSale(scheduledNotification);

                AppLogger.d("alarm set for Sale Notification at %s", DateTimeUtils.isoDateTimeFormat().format(saleNotification.getNotificationSendTimeAsDate()));
            }
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
            return false;
        }

        return true;
    }

    /**
     * Schedules each of the sale's notifications; no sale schedules nothing.
     */
    public final void scheduleSaleNotification(Sale sale) {
        if (sale != null) {
            // Each notification's boolean result is ignored.
            for (SaleNotification notification : sale.getSaleNotifications()) {
                scheduleSaleNotification(notification);
            }
        }
    }

    /**
     * Schedules nothing unless identity is verified, notifications are enabled and
     * the promotional notification flag allows it. A null or empty sales list also schedules nothing.
     */
    public void scheduleSaleNotifications(Sales sales) {
        boolean alarmCriteriaMet = false;

        if (null != sales && !sales.getSales().isEmpty()) {

            // The checks run in this order and short-circuit: identity verification first, then
            // the session's sale-notification setting, then the promotional feature flag.
            if (component.getAppConfig().isIdentityVerified() && component.getSessionManager().isSaleNotificationEnabled() && NotificationFeatureFlags.promotionalNotificationEnabled.getValue()) {
                alarmCriteriaMet = true;

                for (Sale s : sales.getSales()) {
                    if (!s.getSaleNotifications().isEmpty()) {
                        for (SaleNotification notification : s.getSaleNotifications()) {

                            scheduleSaleNotification(notification);
                        }
                    }
                }
            }
        }

        // Also logged when sales is null or empty, not only when a check fails.
        if (!alarmCriteriaMet) {
            AppLogger.d("Sale notification alarm criteria not met");
        }
    }

    /**
     * Dependencies this manager looks up through ComponentFactory3.
     */
    public interface NotificationComponent {
        /**
         * Source of isSaleNotificationEnabled, the second check in scheduleSaleNotifications.
         */
        FeatureStore getSessionManager();

        /**
         * Source of isIdentityVerified, the first check in scheduleSaleNotifications.
         */
        BookingPreferences getAppConfig();
    }
}
