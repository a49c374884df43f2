/*
 * Adds a booking's flight segments to a device calendar through the CalendarContract provider.
 * Records for which BookingLookup2.isRecordCached is true first get a confirmation dialog.
 * checkAndAddEvents then checks calendar permissions, queries calendars, and either syncs into the
 * only calendar or lets the user pick one. syncCalendarEvents deletes events stored earlier for
 * the booking reference, inserts a flight event plus a check-in reminder per segment, and records
 * the new ids only if every segment succeeded. Its two-element result (success, earlier events
 * replaced) selects the message showResultDialog shows; most methods log exceptions instead of
 * throwing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.PermissionRequestCodeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class CalendarEventHelper {

    /**
     * Records not reported as cached skip the confirmation and go straight to the permission and
     * calendar checks.
     */
    public static void addToCalendar(final Activity act, BookingRecord br) {
        try {
            boolean isRecordCached = BookingLookup2.isRecordCached(br);
            if (isRecordCached) {
                confirmAddPastBooking(act, br);
            } else {
                checkAndAddEvents(act, br);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Returns {success, hadOldEvents}. Earlier events are removed before any insertion, and
     * BookingStore is only updated when every segment inserted, so three segments with the second
     * failing yields {false, true} if old events existed.
     */
    public static boolean[] syncCalendarEvents(BookingRecord br, int calendarId, Activity act) {
        try {

            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("ADD EVENT for booking %s", br.getBookingReference().getReferenceID());
            }

            List<CalendarEventIds> newCalEvents = new ArrayList<>();

            // Earlier event ids are keyed by booking reference id; a non-empty list marks this
            // sync as an update, reported in the second array element.
            List<CalendarEventIds> oldCalEvents = BookingStore.getCalendarEvents(br.getBookingReference().getReferenceID());

            if (oldCalEvents.size() > 0) {
                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.log("ADD EVENT found " + oldCalEvents.size() + "old events");
                }
                // Deleting first means adding the same booking again replaces its events instead
                // of duplicating them.
                deleteEvents(oldCalEvents, act);
            }

            boolean success = true;

            // One failed segment makes the whole sync report failure; the other segments are still
            // inserted, then deleted again below.
            for (FlightSegment fs : br.getItinerary().getFlightSegments()) {
                CalendarEventIds newEvent = insertSegmentEvents(fs, calendarId, act);
                // A null result means nothing is kept for this segment, since insertSegmentEvents
                // already removed any half-inserted event.
                if (newEvent == null) {
                    success = false;
                } else {
                    newCalEvents.add(newEvent);
                }
            }

            if (!success) {
                // Rolls back the segments that did insert, using the same delete path as the old
                // events.
                deleteEvents(newCalEvents, act);
            }

            if (success && br.getBookingReference() != null) {
                // Only the ids from this run are stored, so a later sync deletes exactly these
                // events.
                BookingStore.markBookingAddedToCalendar(br.getBookingReference().getReferenceID(), newCalEvents);
            }

            // Example: two segments both inserted after one old entry was found gives {true,
            // true}, which shows the "updated" wording.
            return new boolean[]{success, oldCalEvents.size() > 0};

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // Reached only after a caught exception, reported as a plain failure with no earlier
        // events.
        return new boolean[]{false, false};
    }

    /**
     * Inserts the flight event, then its check-in reminder. Returns null unless the reminder
     * insert returned a URI. A null flight insert result also ends in null, and whichever event was
     * inserted is deleted again.
     */
    public static CalendarEventIds insertSegmentEvents(FlightSegment fs, int calendarId, Activity act) {

        try {

            // The flight event spans one hour from local departure: a 10:00 departure gives
            // DTSTART at 10:00 and DTEND at 11:00, both in epoch millis.
            Calendar cal = DateTimeUtils.getCurrentCalendarDefault();
            cal.setTime(fs.getDepartureLocalDate());

            long startTime = cal.getTimeInMillis();
            cal.add(Calendar.HOUR, 1);
            long endTime = cal.getTimeInMillis();

            ContentResolver cr = act.getContentResolver();

            String description = StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.departure)) + " " +
                    DateTimeUtils.formatSegmentDateTime(fs, true, DateTimeUtils.fullDateFormat(), DateTimeUtils.timeFormat(), null) + " (" + act.getString(StringResourceIds.local_time) + ")\n" +
                    StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.arrival)) + " " +
                    DateTimeUtils.formatSegmentDateTime(fs, false, DateTimeUtils.fullDateFormat(), DateTimeUtils.timeFormat(), null) + " (" + act.getString(StringResourceIds.local_time) + ")\n" +
                    FlightSegmentHelper.getOriginLocation(fs) + "\n" +
                    act.getString(StringResourceIds.mbk_add_calendar_event_note);

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, fs.getMarketedFlightDesignator() + " " + fs.getDepartureCountryCode() + " " + act.getString(StringResourceIds.to).toLowerCase() + " " + fs.getArrivalCountryCode());
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, getSegmentLocation(fs));
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // The zone id comes from the Calendar returned by getCurrentCalendarDefault, matching
            // the zone used to compute the start and end times.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, cal.getTimeZone().getID());

            Uri insertResult = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("ADDED EVENT %s", insertResult);
            }

            Uri result = cr.insert(CalendarContract.Events.CONTENT_URI, buildCheckinReminder(fs, calendarId));

            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("ADDED CHECKING EVENT %s", result);
            }

            if (result != null && insertResult != null) {
                // Event ids are parsed from the last path segment of each returned URI; a
                // non-numeric segment throws NumberFormatException, which the catch turns into
                // null.
                return new CalendarEventIds(calendarId, Integer.parseInt(insertResult.getLastPathSegment()), Integer.parseInt(result.getLastPathSegment()));
            }

            if (insertResult != null) {
                cr.delete(insertResult, null, null);
            }
            if (result != null) {
                cr.delete(result, null, null);
            }

            return null;

        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }

    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted; either one missing counts as no
     * permission.
     */
    public static boolean hasCalendarPermission(Activity act) {
        return ContextCompat.checkSelfPermission(
                act, android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                act, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    // One-hour check-in reminder starting 24 hours before departure.
    public static ContentValues buildCheckinReminder(FlightSegment fs, int calendarId) {

        // Created outside the try, so after a caught exception the caller still receives whatever
        // fields were put before it, possibly none.
        ContentValues values = new ContentValues();

        try {

            Calendar cal = DateTimeUtils.getCurrentCalendarDefault();
            cal.setTime(fs.getDepartureLocalDate());
            // Example: a departure at 10:00 on the 2nd gives a reminder from 10:00 to 11:00 on the
            // 1st.
            cal.add(Calendar.HOUR, -24);

            long startTime = cal.getTimeInMillis();
            cal.add(Calendar.HOUR, 1);
            long endTime = cal.getTimeInMillis();

            String description =
                    ResourceUtils.getString2(StringResourceIds.mbk_add_calendar_checkin_notes);

            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, fs.getMarketedFlightDesignator() + " " +
                    ResourceUtils.getString2(StringResourceIds.mbk_add_calendar_checkin_title) + " (" + fs.getDepartureCountryCode() + " " +
                    ResourceUtils.getString2(StringResourceIds.to).toLowerCase() + " " + fs.getArrivalCountryCode() + ")");
            values.put(CalendarContract.Events.DESCRIPTION, description);
            values.put(CalendarContract.Events.EVENT_LOCATION, getSegmentLocation(fs));
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, cal.getTimeZone().getID());

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return values;
    }

    /**
     * Returns the departure airport name, followed by the terminal label and terminal when a
     * terminal is present, or an empty string if anything throws.
     */
    public static String getSegmentLocation(FlightSegment fs) {

        try {

            String loc = "";

            if (!StringUtils2.isNullOrEmpty(fs.getDepartureTerminal())) {
                loc += fs.getDepartureAirportName() +
                        " " + ResourceUtils.getString2(StringResourceIds.terminal) + " " + fs.getDepartureTerminal();
            } else {
                loc += fs.getDepartureAirportName();
            }

            return loc;

        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Each entry causes two deletes by id, the flight event and its check-in reminder; an
     * exception stops the loop, leaving later entries in place.
     */
    public static void deleteEvents(List<CalendarEventIds> list, Activity act) {

        try {
            if(AppInfo.isOverrideEnabled()){
                AppLogger.log("deleting " + list.size() + " events" );
            }
            for (int i = 0; i < list.size(); i++) {

                if(AppInfo.isOverrideEnabled()){
                    AppLogger.log("deleting event %s",  list.get(i));
                }

                Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, list.get(i).getEventId());
                act.getContentResolver().delete(uri, null, null);

                Uri ruri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, list.get(i).getCheckingEventId());
                act.getContentResolver().delete(ruri, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * Returns every calendar the provider lists, as id, display name and account name; any failure
     * yields the entries collected so far, usually none.
     */
    public static List<CalendarInfo> queryCalendars(Activity act) {

        List<CalendarInfo> calendars = new ArrayList<>();

        try {

            ContentResolver cr = act.getContentResolver();
            String[] projection = new String[]{
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.ACCOUNT_NAME
            };

            // Try-with-resources closes the cursor; the _ID column is read as a string and parsed
            // to int, so a null cursor or an unparsable id ends in the outer catch.
            try (Cursor cur = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)) {
                while (cur.moveToNext()) {
                    String calendarID = cur.getString(0);
                    String displayName = cur.getString(1);
                    String accountName = cur.getString(2);
                    calendars.add(new CalendarInfo(Integer.parseInt(calendarID), displayName, accountName));
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return calendars;

    }

    public static void checkAndAddEvents(final Activity act, BookingRecord br) {

        try {

            // Without permission the method returns without adding anything; nothing here resumes
            // the add once permission is granted.
            if (!hasCalendarPermission(act)) {
                if (shouldShowPermissionRationale(act)) {
                    showPermissionSettingsDialog(act);
                } else {
                    requestCalendarPermission(act);
                }

                return;
            }

            List<CalendarInfo> calendars = queryCalendars(act);

            // Zero calendars shows an error, exactly one is synced without asking, and two or more
            // open the chooser.
            if (calendars.size() == 0) {
                showNoCalendarError(act);
                return;
            }

            if (calendars.size() == 1) {

                boolean[] result = syncCalendarEvents(br, calendars.get(0).getId(), act);
                showResultDialog(act, result);

            } else {
                chooseCalendar(act, br, calendars);
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
            // Any unexpected exception is shown to the user as the plain failure dialog.
            showResultDialog(act, new boolean[]{false, false});
        }

    }

    public static void requestCalendarPermission(Activity act) {
        // The request code lets the activity's permission result callback tell this request apart.
        ActivityCompat.requestPermissions(act, new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, PermissionRequestCodeEnum.CALENDAR.id);
    }

    public static boolean shouldShowPermissionRationale(Activity act) {
        boolean read = ActivityCompat.shouldShowRequestPermissionRationale(act,
                Manifest.permission.READ_CALENDAR);
        boolean write = ActivityCompat.shouldShowRequestPermissionRationale(act,
                Manifest.permission.WRITE_CALENDAR);

        // True when the rationale should be shown for either permission, which routes the user to
        // the settings dialog instead of a new request.
        return (read || write);
    }

    public static void showResultDialog(Activity act, boolean[] result) {

        try {

            // Expects at least two elements; a shorter array throws, which is only logged and
            // shows no dialog.
            if (result[0]) {

                if (result[1]) {
                    DialogUtils.showDialog(act, act.getString(StringResourceIds.mbk_add_calendar_updated_success_title),
                            act.getString(StringResourceIds.mbk_add_calendar_updated_success_msg));
                } else {
                    DialogUtils.showDialog(act, act.getString(StringResourceIds.mbk_add_calendar_success_title),
                            act.getString(StringResourceIds.mbk_add_calendar_success_msg));
                }


            } else {
                DialogUtils.showDialog(act, null, act.getString(StringResourceIds.mbk_add_calendar_error));
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void confirmAddPastBooking(final Activity act, final BookingRecord br) {

        try {

            // The listener reruns the same permission and calendar flow that records not reported
            // as cached use directly.
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        checkAndAddEvents(act, br);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            };

            LogoutDialogs.showTwoButtonDialog(act, act.getString(StringResourceIds.mbk_add_calendar),
                    act.getString(StringResourceIds.mbk_add_calendar_booking_in_past),
                    StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.no)), StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.yes)), l);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void showPermissionSettingsDialog(final Activity act) {

        // Opening settings with a request code lets the activity react when the user returns from
        // changing the permission.
        View.OnClickListener l = v -> AppSettingsNavigator.openAppSettings(act, ActivityForResultEnum.APP_INFO_CALENDAR_PERMISSION.id);

        LogoutDialogs.showTwoButtonDialog(act, act.getString(StringResourceIds.dialog_calendar_request_settings_title),
                act.getString(StringResourceIds.dialog_calendar_request_settings_body),
                StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.cancel)), StringUtils2.capitalizeFirstLetter(act.getString(StringResourceIds.dialog_calendar_request_settings)), l);

    }

    public static void chooseCalendar(final Activity act, final BookingRecord br, final List<CalendarInfo> calendars) {

        try {


            AdapterView.OnItemClickListener l = (parent, view, position, id) -> {
                try {

                    // The clicked position indexes straight into calendars, relying on the adapter
                    // listing them in the same order.
                    int calendarId = calendars.get(position).getId();
                    boolean[] result = syncCalendarEvents(br, calendarId, act);
                    showResultDialog(act, result);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            };

            ChoiceDialogHelper.showListDialog(act, new CalendarListAdapter(act, calendars), l, 2, 0);

        } catch (Exception e) {
            ErrorLogger.logException(e);
            // A failure while building the chooser is reported with the same failure dialog as a
            // failed sync.
            showResultDialog(act, new boolean[]{false, false});
        }

    }

    public static void showNoCalendarError(Activity act) {
        try {
            DialogUtils.showDialog(act, null, ResourceUtils.getString2(StringResourceIds.mbk_add_calendar_no_calendar));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

}
