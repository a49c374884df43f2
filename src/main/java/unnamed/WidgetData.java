/*
 * Turns a widget state and a cached flight entry into the texts, colour resource id and flags that
 * a flight widget displays. The constructor stores its inputs and calls updateFlags, which derives
 * rtad and refreshDue from the flight segment and the RTAD timestamp; after changing flightData,
 * call updateFlags again, because nothing else recomputes them. Most getters catch any exception,
 * log it through ErrorLogger and fall back to an empty string or a default value. formatActualTime
 * uses real-time leg timings only when rtad is set, while getStatusSummary and getStatusColor read
 * the RTAD flight's first leg directly.
 */
package unnamed;

import android.content.Context;

import com.ba.mobile.connect.json.sub.RtadStatus;
import com.ba.mobile.enums.WidgetStateEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetData {

    public WidgetStateEnum state;
    public FlightCacheEntry flightData;
    public boolean expanded;
    public boolean rtad;
    /**
     * Starts true in the constructor; if updateFlags throws before assigning it, it stays true.
     */
    public boolean refreshDue;
    public Context context;

    public WidgetData(Context context, WidgetStateEnum state, FlightCacheEntry flightCacheEntry) {
        this.state = state;
        this.flightData = flightCacheEntry;
        this.context = context;
        this.rtad = false;
        this.refreshDue = true;
        updateFlags();
    }

    /**
     * Empty string when no flight entry or segment is present; getDestination follows the same
     * rule.
     */
    public String getFlightNumber() {
        if (flightData != null && flightData.getFlightSegment() != null) {
            return flightData.getFlightSegment().getMarketedFlightDesignator();
        }

        return "";
    }

    /**
     * Maps the state to a localized label; CHECK_IN_NOT_OPEN also appends a countdown to the day
     * before departure.
     */
    public String getStatusText() {
        try {
            // A null state is replaced permanently with LOGGED_OUT and reported, so later calls
            // see LOGGED_OUT too.
            if (state == null) {
                state = WidgetStateEnum.LOGGED_OUT;
                ErrorLogger.logException(new Exception("WidgetData has no state! FullFlightData? " + flightData));
            }

            switch (state) {
                case LOGGED_OUT:
                    return StringUtils2.format(context.getString(StringResourceIds.login));
                case NO_NEXT_FLIGHT:
                    return context.getString(StringResources.book_find_flights);
                case CHECK_IN_NOT_OPEN:
                    if (flightData != null) {
                        // The countdown target is the day before departure from CheckInHelper; the
                        // map entry under Display is the text that is shown.
                        Calendar checkinOpening =
                                CheckInHelper.getDayBeforeDeparture(flightData.getFlightSegment());
                        String countdown = DateTimeUtils.buildCountdownDisplay(
                                        checkinOpening.getTime(),
                                        true,
                                        false)
                                .get("Display");

                        // Strips bold tags, so a countdown of <b>5h</b> becomes 5h.
                        return context.getString(StringResourceIds.mfl_check_in_opens) + " "
                                + countdown.replaceAll("<b>", "")
                                .replaceAll("</b>", "");
                    }
                    // Without flight data the label ends in a bare space.
                    return context.getString(StringResourceIds.mfl_check_in_opens) + " ";
                case NOT_CHECKED_IN:
                    return context.getString(StringResourceIds.mfl_check_in);
                case CHECKED_IN_NO_BOARDINGPASS:
                    return context.getString(StringResourceIds.mfl_get_boarding_pass);
                case BOARDINGPASS:
                    return context.getString(StringResourceIds.mfl_show_boarding_pass);
                case BOARDINGPASS_OPTIONS:
                    return context.getString(StringResourceIds.mfl_boarding_pass_options);
                case CONTACT:
                    return context.getString(StringResourceIds.nav_contact);
                case INELIGIBLE_FOR_CHECKIN:
                    return context.getString(StringResourceIds.mfl_checkin_unavailable);
                case CHECKIN_CLOSED:
                    return context.getString(StringResourceIds.wid_checkin_closed);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        // Reached when an exception is caught or the state matches none of the cases.
        return "";
    }

    public String getDepartureTime() {
        try {
            // Day-and-month form of the departure; getDepartureTimeShort takes the same path with
            // timeFormat.
            return formatDepartureTime(DateTimeUtils.shortDayMonthFormat());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return "";
    }

    public final String formatDepartureTime(SimpleDateFormat format) {
        try {
            if (flightData != null && flightData.getFlightSegment() != null) {
                // Parses the segment's departure string with the local date-time pattern, then
                // reformats it through CalendarDay with the caller's format.
                SimpleDateFormat sdfInput = DateTimeUtils.localDateTimeFormat();
                Date date = sdfInput.parse(flightData.getFlightSegment().getDepartureDateTimeAsString());
                CalendarDay cal = new CalendarDay(date, format);
                return cal.getDateString();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return "";
    }

    /**
     * Parses with the default date-time pattern; a null flightData throws here and is caught,
     * giving an empty string.
     */
    public final String formatActualTime(SimpleDateFormat sdfOutput) {
        try {
            SimpleDateFormat sdfInput = DateTimeUtils.defaultDateTimeFormat();
            Date date = sdfInput.parse(flightData.getFlightSegment().getDepartureDateTimeAsString());
            CalendarDay cal = new CalendarDay(date, sdfOutput);
            // Without rtad or RTAD data the scheduled time is returned; otherwise the actual local
            // departure is preferred over the estimated one, and each is passed with the scheduled
            // CalendarDay to DateUtils2.formatRelativeDate.
            if (!rtad || flightData.getRtadFlight() == null) {
                return cal.getDateString();
            }
            if (flightData.getRtadFlight().getFirstLeg().getLegTimings().getActualDepartureDateTime() != null && flightData.getRtadFlight().getFirstLeg().getLegTimings().getActualDepartureDateTime().getLocal() != null) {
                return DateUtils2.formatRelativeDate(cal, flightData.getRtadFlight().getFirstLeg().getLegTimings().getActualDepartureDateTime().getLocal());
            } else if (flightData.getRtadFlight().getFirstLeg().getLegTimings().getEstimatedDepartureDateTime() != null && flightData.getRtadFlight().getFirstLeg().getLegTimings().getEstimatedDepartureDateTime().getLocal() != null) {
                return DateUtils2.formatRelativeDate(cal, flightData.getRtadFlight().getFirstLeg().getLegTimings().getEstimatedDepartureDateTime().getLocal());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Also reached when the RTAD leg has neither an actual nor an estimated local time.
        return "";
    }

    public String getDestination() {
        if (flightData != null && flightData.getFlightSegment() != null) {
            return flightData.getFlightSegment().getArrivalAirportName();
        }
        return "";
    }

    public String getFlightLabel() {
        try {
            if (flightData != null && flightData.getFlightSegment() != null) {
                // Example: designator XY123 and airport Madrid give "XY123 Madrid".
                return flightData.getFlightSegment().getMarketedFlightDesignator() +
                        " " + flightData.getFlightSegment().getArrivalAirportName();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return "";
    }

    /**
     * Only the logged-out and no-next-flight states get text; every other state returns an empty
     * string.
     */
    public String getEmptyStateText() {
        try {
            if (WidgetStateEnum.LOGGED_OUT == state) {
                return context.getString(StringResourceIds.wid_next_flight);
            } else if (WidgetStateEnum.NO_NEXT_FLIGHT == state) {
                return context.getString(StringResourceIds.wid_no_upcoming);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return "";
    }

    public final String getActualTime() {
        try {
            return formatActualTime(DateTimeUtils.timeFormat());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return "";
    }

    public WidgetStateEnum getState() {
        return state;
    }

    /**
     * Shows the RTAD departure status text alone for a cancelled flight; otherwise a space and
     * getActualTime are appended. Returns empty when there is no RTAD flight or an exception
     * occurs.
     */
    public String getStatusSummary() {
        try {
            if (flightData.getRtadFlight() != null) {
                if (flightData.getRtadFlight().getFirstLeg().getLegStatus().getDepartureStatus() == RtadStatus.CANCELLED) {
                    return flightData.getRtadFlight().getFirstLeg().getLegStatus().getDepartureStatus().getHomeText();
                } else {
                    return flightData.getRtadFlight().getFirstLeg().getLegStatus().getDepartureStatus().getHomeText()
                            + " " + getActualTime();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return "";
    }

    /**
     * Returns a colour resource id: dark blue without RTAD leg data or on error; otherwise
     * cancelled, delayed per FlightSegmentHelper.isDelayed, or on time, checked in that order.
     */
    public int getStatusColor() {
        try {
            if (flightData == null ||
                    flightData.getRtadFlight() == null ||
                    flightData.getRtadFlight().getFirstLeg() == null
            ) {
                return ColorIds.dark_blue;
            } else if (flightData.getRtadFlight().getFirstLeg().getLegStatus().getDepartureStatus() == RtadStatus.CANCELLED) {
                return ColorIds.rst_cancelled;
            } else if (FlightSegmentHelper.isDelayed(flightData.getFlightSegment(), flightData.getRtadFlight())) {
                return ColorIds.rst_delayed;
            } else {
                return ColorIds.rst_ontime;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return ColorIds.dark_blue;
        }
    }

    public String getDepartureTimeShort() {
        try {
            return formatDepartureTime(DateTimeUtils.timeFormat());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return "";
    }

    /**
     * States with id below 2 are outside the check-in window; a null state throws, is logged, and
     * counts as inside.
     */
    public boolean isCheckInWindow() {
        try {
            if (state.id < 2) {
                return false;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return true;
    }

    /**
     * True for every state except CHECK_IN_NOT_OPEN, including a null state.
     */
    public boolean isCheckInOpen() {
        try {
            if (WidgetStateEnum.CHECK_IN_NOT_OPEN == state) {
                return false;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return true;
    }

    public boolean isRefreshDue() {
        return this.refreshDue;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isRtad() {
        return this.rtad;
    }

    /**
     * Without a flight segment both flags are cleared; with one, rtad comes from
     * CheckInHelper.isInNextFlightWindow, and refreshDue needs rtad plus a stale RTAD timestamp.
     */
    public void updateFlags() {
        try {
            if (flightData != null && flightData.getFlightSegment() != null) {
                this.rtad = CheckInHelper.isInNextFlightWindow(flightData.getFlightSegment());
                int minutes =
                        context.getResources().getInteger(IntegerResourceIds.refresh_widget_rtad_minutes);
                // The L suffix makes the product long, avoiding int overflow; with 5 minutes the
                // limit is 300000 ms, so data fetched 4 minutes ago (240000 ms) is not yet due.
                this.refreshDue = rtad &&
                        (DateTimeUtils.nowMillis() - flightData.getRtadTimestamp()
                                >= (minutes * 60000L));
                return;
            }
            this.refreshDue = false;
            rtad = false;
        } catch (Exception e) {
            // On error the flags keep their previous values, which after the constructor are rtad
            // false and refreshDue true.
            ErrorLogger.logException(e);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
