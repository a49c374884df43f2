package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.OutageMessage;
import com.ba.mobile.connect.json.OutageMessages;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Picks one outage message to show, judged against London time, and skips the message the user
 * dismissed.
 */
public class OutageMessageHelper {
    public static OutageMessageHelper INSTANCE = new OutageMessageHelper();
    /**
     * Read once when the class loads, so the application instance must already exist at that
     * point.
     */
    public static BookingPreferences outageConfig;
    static {
        outageConfig = BritishAirwaysApplication.getInstance().getFeatureFlags();
    }

    /**
     * Built from all four fields, so changing any of them gives a new key. An edited message
     * therefore shows again even after an earlier dismissal.
     */
    public static String getMessageKey(OutageMessage outageMessage) {
        return outageMessage.getStartDate() + outageMessage.getEndDate() +
                outageMessage.getTitle() + outageMessage.getMessage();
    }

    public static OutageMessageHelper getInstance() {
        return INSTANCE;
    }

    public OutageMessage findOutageForSegments(List<FlightSegment> flightSegments) {
        // When this flag is false, both lookups return null.
        if (outageConfig.isInsuranceOffered()) {
            OutageMessages outageMessages = (OutageMessages) ConfigCache
                    .readCached(ConfigCache.outageMessagesKey, OutageMessages.class);
            if (outageMessages != null &&
                    outageMessages.getOutageMessages() != null &&
                    !outageMessages.getOutageMessages().isEmpty()) {

                Date currentDate = DateTimeUtils.convertToZone(TimeZone.getTimeZone("Europe/London"));

                for (FlightSegment flightSegment : flightSegments) {
                    // The window starts two days before the day before departure. A departure on
                    // the 10th gives a start on the 7th.
                    Calendar checkInOpens = CheckInHelper.getDayBeforeDeparture(flightSegment);
                    checkInOpens.add(Calendar.DAY_OF_MONTH, -1);
                    checkInOpens.add(Calendar.DAY_OF_MONTH, -1);

                    Date departureDate = flightSegment.getDepartureLocalDate();
                    // Only segments whose window contains the current time are checked against
                    // outages.
                    if (DateTimeUtils.isBetween(currentDate, checkInOpens.getTime(), departureDate)) {
                        for (OutageMessage outageMessage : outageMessages.getOutageMessages()) {
                            if (!isDismissed(outageMessage)) {
                                try {
                                    Calendar outageEnd =
                                            DateTimeUtils.parseCalendar(outageMessage.getEndDate());
                                    if (currentDate.before(outageEnd.getTime())) {
                                        Calendar outageStart =
                                                DateTimeUtils.parseCalendar(outageMessage.getStartDate());
                                        // checkInOpens is reused. From here it holds the outage
                                        // end minus two days, so an end on the 12th gives the
                                        // 10th.
                                        checkInOpens.setTime(outageEnd.getTime());
                                        checkInOpens.add(Calendar.DAY_OF_MONTH, -1);
                                        checkInOpens.add(Calendar.DAY_OF_MONTH, -1);
                                        if (currentDate.after(checkInOpens.getTime())) {
                                            // the outage starts or ends between checkInOpens and the departure
                                            if ((DateTimeUtils.isBetween(outageStart.getTime(),
                                                    checkInOpens.getTime(), departureDate)) ||
                                                    (DateTimeUtils.isBetween(outageEnd.getTime(),
                                                            checkInOpens.getTime(), departureDate))) {
                                                // The first match wins, so the order of the cached
                                                // list decides which message is shown.
                                                return outageMessage;
                                            }
                                        }
                                    }
                                } catch (ParseException e) {
                                    // A message with an unparsable date is logged and skipped, and
                                    // the loop goes on to the next one.
                                    ErrorLogger.logException(e);
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public OutageMessage findCurrentOutage () {
        OutageMessage outageMessageToDisplay = null;
        if (outageConfig.isInsuranceOffered()) {
            OutageMessages outageMessages = (OutageMessages) ConfigCache
                    .readCached(ConfigCache.outageMessagesKey, OutageMessages.class);

            // A null cache entry or an empty list means there is no outage to show.
            if (outageMessages == null || outageMessages.getOutageMessages().isEmpty()) {
                return outageMessageToDisplay;
            }
            Date currentDate =
                    DateTimeUtils.convertToZone(TimeZone.getTimeZone("Europe/London"));

            for (OutageMessage outageMessage: outageMessages.getOutageMessages()) {
                if (!isDismissed(outageMessage)) {
                    try {
                        Calendar outageStart =
                                DateTimeUtils.parseCalendar(outageMessage.getStartDate());
                        Date startDate = outageStart.getTime();
                        Calendar outageEnd =
                                DateTimeUtils.parseCalendar(outageMessage.getEndDate());
                        Date endDate = outageEnd.getTime();
                        // The first undismissed message whose start-to-end range contains the
                        // current time is chosen.
                        if (currentDate.before(endDate)
                                && DateTimeUtils.isBetween(currentDate, startDate, endDate)) {
                            outageMessageToDisplay = outageMessage;
                            break;
                        }
                    } catch (ParseException e) {
                        ErrorLogger.logException(e);
                    }
                }
            }
        }
        return outageMessageToDisplay;
    }

    public final boolean isDismissed(OutageMessage outageMessage) {
        // Only one stored key is compared, so at most one message counts as dismissed at a time.
        String key = AppPreferences.getString("OutageMessageDates", "");
        return key.equalsIgnoreCase(getMessageKey(outageMessage));
    }
}
