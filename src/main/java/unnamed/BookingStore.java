/*
 * Keeps the user's booking summary, calendar-event links, next-flight pointer and an auto-exit
 * flag in app preferences, all through static methods. Loading a summary first runs the bookings
 * database migration, then parses the JSON stored under bookingsKey; saving writes a Gson copy
 * after the check-in updater has applied it. The anonymous CheckInSession routes summary reads and
 * writes back into these same methods and reads stored credentials for its ready check. Calendar
 * links live in one string of semicolon-separated records, each of four fields joined by four
 * exclamation marks, which the three calendar methods parse and rewrite. The save, calendar and
 * next-flight methods catch and log exceptions instead of throwing.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is to expose static methods to manipulate the booking store
 */
public class BookingStore
{
    /**
     * Fetched once when the class loads, so the application instance must already exist by then;
     * it backs the migration stores and the version reader and writer in loadBookingSummary.
     */
    public static final DataStoreManagerBlocking settings = BritishAirwaysApplication.getInstance().getDataStoreManagerBlocking();
    /**
     * Shared session hooks handed to the migration stores; summary reads and writes go through
     * getBookingSummary and persistSummary, so they run the same migration and copy steps as
     * direct callers.
     */
    public static final CheckInSession bookingActions = new CheckInSession()
    {
        @Override
        public void setBookingSummary(BookingSummary summary)
        {
            persistSummary(summary);
        }

        @Override
        public void setPassenger(PassengerForMobileCheckIn passenger)
        {
            LegacyCustomerStorage.storePassenger(passenger);
        }

        @Override
        public boolean isReady()
        {
            // The secure cache's migration flag is passed unchanged to both credential getters.
            boolean useEncrypted = SecureCache.getInstance().needsMigration();
            String username = LegacyCustomerStorage.getUserLogin(useEncrypted);
            String password = LegacyCustomerStorage.getUserPassword(useEncrypted);

            // Ready only when both login and password are non-empty; StringUtils.isNotEmpty treats
            // null as empty.
            return StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password);
        }

        @Override
        public BookingSummary getBookingSummary()
        {
            return BookingStore.getBookingSummary();
        }

    };

    /**
     * Preference key of the stored summary JSON; not final so tests can point loads and saves at
     * another key.
     */
    @VisibleForTesting public static String bookingsKey = "BOOKINGS";

    /**
     * Return booking summary
     */
    public static BookingSummary getBookingSummary()
    {
        // Every read goes through loadBookingSummary, so each call reruns the migration and
        // reparses the stored JSON.
        return loadBookingSummary();
    }

    public static void persistSummary(BookingSummary summary)
    {
        saveBookingSummary(summary);
    }

    /**
     * Returns a copy of the booking summary
     */
    public static BookingSummary copySummary(BookingSummary summary)
    {
        // A Gson round trip builds a new object graph, so later changes to the copy don't reach
        // the argument; fields Gson skips, such as transient ones, come back at their defaults. A
        // null summary serializes to JSON null and comes back as null.
        Gson gson = new Gson();
        String s = gson.toJson(summary);

        return gson.fromJson(s, BookingSummary.class);
    }

    /**
     * Returns a flag indicating whether to auto exit after displaying modal dialog
     */
    public static boolean isAutoExitEnabled()
    {
        // False when the flag has never been set.
        return AppPreferences.getBoolean("AUTO_EXIT_SINGLE_BOOKING_DIALOG", false);
    }

    /**
     * Migrates the stored bookings and loads the booking summary from preferences
     *
     * @return BookingSummary or null if none is stored
     */
    public static BookingSummary loadBookingSummary()
    {
        return SafeExecutor.callSafely(() -> {
            // One updater serves both the migration stores and the encrypted-summary update below.
            CheckInStatusUpdatar updater = new CheckInStatusUpdatar();

            // Migration runs on every load and before the stored JSON is read, so the read sees
            // data the migration has already handled.
            DatabaseMigrator.create(
                    new BookingDataStores(bookingActions, updater, settings).getStores(),
                    new BookingsVersionStore.Writer2(settings),
                    new BookingsVersionStore.Reader2(settings)
            ).migrate();

            // An unset key reads as an empty string, which ends in a null return.
            String content = AppPreferences.getString(bookingsKey, "");
            if (!StringUtils2.isNullOrEmpty(content))
            {
                BookingSummary bookingsSummary = new Gson().fromJson(content, BookingSummary.class);

                if (bookingsSummary != null)
                {
                    // A summary marked as encrypted only feeds the updater; any other is rewritten
                    // at once through saveBookingSummary, so a copy of it passes through
                    // applySummary before being stored.
                    if (bookingsSummary.isSensitiveDataEncrypted())
                    {
                        updater.updateFromSummary(bookingsSummary);
                    }
                    else
                    {
                        saveBookingSummary(bookingsSummary);
                    }
                }
                // Returns the parsed object itself, not the copy that saveBookingSummary stored.
                return bookingsSummary;
            }
            return null;
        });
    }

    public static void saveBookingSummary(BookingSummary bookingsSummary)
    {
        try
        {
            // A null summary sets the stored JSON to an empty string rather than removing the key;
            // the next load then returns null.
            if (bookingsSummary == null)
            {
                AppPreferences.putString(bookingsKey, "");
                return;
            }

            // Works on a copy so that applySummary's changes reach only what is stored, not the
            // caller's object.
            bookingsSummary = copySummary(bookingsSummary);

            CheckInStatusUpdatar updator = new CheckInStatusUpdatar();
            updator.applySummary(bookingsSummary);
            Gson gson = new Gson();

            String content = gson.toJson(bookingsSummary);
            AppPreferences.putString(bookingsKey, content);
        }
        catch (Exception e)
        {
            // A failure in the copy, the updater or serialization is logged and leaves the stored
            // JSON as it was.
            ErrorLogger.logException(e);
        }
    }

    /**
     * Rewrites the calendar record string without any record whose first field equals
     * bookingAndPnr; records that don't split into exactly four fields are dropped as well.
     * Example: 'A!!!!1!!!!2!!!!3;B!!!!4!!!!5!!!!6' with bookingAndPnr A becomes
     * 'B!!!!4!!!!5!!!!6'. An empty store is left untouched.
     */
    public static void removeCalendarEntries(String bookingAndPnr)
    {
        try
        {
            String data = AppPreferences.getString("BOOKINGS_ADDED_TO_CALENDAR", "");
            AppLogger.log("ADD EVENT removeEntriesForBooking %s", data);
            if (!StringUtils2.isNullOrEmpty(data))
            {
                String newData = "";
                String[] arr = data.split(";");
                for (int i = 0; i < arr.length; i++)
                {
                    String[] arr2 = arr[i].split("!!!!");
                    if (arr2.length == 4 && !arr2[0].equals(bookingAndPnr))
                    {
                        if (!newData.isEmpty())
                        {
                            newData += ";";
                        }
                        newData += arr2[0] + "!!!!" + arr2[1] + "!!!!" + arr2[2] + "!!!!" + arr2[3];
                    }
                }
                AppPreferences.putString("BOOKINGS_ADDED_TO_CALENDAR", newData);
                AppLogger.log("ADD EVENT removeEntriesForBooking %s", newData);
            }
        }
        catch (Exception t)
        {
            ErrorLogger.logException(t);
        }
    }

    /**
     * Returns one CalendarEventIds per matching record, in stored order, parsing the three numeric
     * fields with Integer.parseInt. A non-numeric field throws, is logged, and the list keeps only
     * the records parsed before it; an empty store gives an empty list.
     */
    public static List<CalendarEventIds> getCalendarEvents(String bookingAndPnr)
    {
        List<CalendarEventIds> result = new ArrayList<>();
        try
        {
            String data = AppPreferences.getString("BOOKINGS_ADDED_TO_CALENDAR", "");
            AppLogger.log("ADD EVENT getCalendarEventsForBooking data %s", data);
            if (StringUtils2.isNullOrEmpty(data))
            {
                return result;
            }

            String[] arr = data.split(";");
            for (int i = 0; i < arr.length; i++)
            {
                String[] arr2 = arr[i].split("!!!!");
                if (arr2.length == 4 && arr2[0].equals(bookingAndPnr))
                {
                    CalendarEventIds event = new CalendarEventIds(Integer.parseInt(arr2[1]), Integer.parseInt(arr2[2]), Integer.parseInt(arr2[3]));
                    result.add(event);
                    AppLogger.log("ADD EVENT found matching one %s", event);
                }
            }
        }
        catch (Exception t)
        {
            ErrorLogger.logException(t);
        }
        return result;
    }

    public static void markBookingAddedToCalendar(String bookingAndPnr, List<CalendarEventIds> eventIds)
    {
        try
        {
            // get old events
            List<CalendarEventIds> oldEvents = getCalendarEvents(bookingAndPnr);
            AppLogger.log("ADD EVENT markBookingAsAddedToCalendar oldEvents %s", oldEvents);
            // Existing records for this booking are removed first, so the new ids replace the old
            // ones instead of adding to them.
            if (oldEvents.size() > 0)
            {
                // remove events
                removeCalendarEntries(bookingAndPnr);
            }

            // Reread after the removal so the new records are appended to the rewritten string.
            String data = AppPreferences.getString("BOOKINGS_ADDED_TO_CALENDAR", "");
            AppLogger.log("ADD EVENT markBookingAsAddedToCalendar  newData%s", data);
            for (int i = 0; i < eventIds.size(); i++)
            {
                // The separator goes only between records, so an empty store gets no leading
                // semicolon. Example: an empty store and booking A with two ids gives
                // 'A!!!!c1!!!!e1!!!!k1;A!!!!c2!!!!e2!!!!k2'; an empty id list just clears the
                // booking's records.
                if (!StringUtils2.isNullOrEmpty(data))
                {
                    data += ";";
                }
                data += bookingAndPnr + "!!!!" + eventIds.get(i).getCalendarId() + "!!!!" + eventIds.get(i).getEventId() + "!!!!" + eventIds.get(i).getCheckingEventId();
            }
            AppLogger.log("ADD EVENT markBookingAsAddedToCalendar  newData%s", data);
            AppPreferences.putString("BOOKINGS_ADDED_TO_CALENDAR", data);
        }
        catch (Exception t)
        {
            ErrorLogger.logException(t);
        }
    }

    public static void setAutoExitEnabled(boolean enableAutoExit)
    {
        AppPreferences.putBoolean("AUTO_EXIT_SINGLE_BOOKING_DIALOG", enableAutoExit);
    }

    public static CheckInSession getBookingActions()
    {
        return bookingActions;
    }

    /**
     * Singleton used only for the instance method getBookingReference; every other member is
     * static.
     */
    private static final BookingStore INSTANCE = new BookingStore();

    public static BookingStore getInstance()
    {
        return INSTANCE;
    }

    /**
     * The reference of the first stored booking: the one booking of a user who found it by its
     * reference. Null when none is stored.
     */
    public String getBookingReference()
    {
        // Reads the booking list from BookingManager, not the summary that this class stores.
        List<BookingRecord> bookings = BookingManager.getInstance().getAllBookings();
        if (bookings == null || bookings.isEmpty() || bookings.get(0).getBookingReference() == null)
        {
            return null;
        }
        return bookings.get(0).getBookingReference().getReferenceID();
    }

    public static void setNextFlight(FlightCacheEntry entry)
    {
        try
        {
            String flightId = null;
            AppLogger.log("set NEXT FLIGHT id %s", entry);
            // A null entry, a null segment or a null segment id all clear both next-flight keys to
            // empty strings.
            if (entry != null && entry.getSegment() != null)
            {
                flightId = entry.getSegment().getSegmentId();
            }

            if (flightId != null)
            {
                AppPreferences.putString("NEXT_FLIGHT_ID", flightId);
                // The booking reference is stored beside the id so getNextFlightInfo can return
                // both together.
                AppPreferences.putString("NEXT_FLIGHT_BOOKING_REF", entry.getSegment().getBookingReference());
            }
            else
            {
                AppPreferences.putString("NEXT_FLIGHT_ID", "");
                AppPreferences.putString("NEXT_FLIGHT_BOOKING_REF", "");
            }
        }
        catch (Exception t)
        {
            ErrorLogger.logException(t);
        }
    }

    public static String[] getNextFlightInfo()
    {
        // These stay null only if reading preferences throws; otherwise unset keys come back as
        // empty strings.
        String id = null;
        String bookingRef = null;
        try
        {
            id = AppPreferences.getString("NEXT_FLIGHT_ID", "");
            bookingRef = AppPreferences.getString("NEXT_FLIGHT_BOOKING_REF", "");
            AppLogger.log("NEXT FLIGHT id %s", id);
            AppLogger.log("NEXT FLIGHT id %s", bookingRef);
        }
        catch (Exception ex)
        {
            ErrorLogger.logException(ex);
        }

        // Element 0 is the flight id and element 1 its booking reference.
        return new String[] {id, bookingRef};
    }
}
