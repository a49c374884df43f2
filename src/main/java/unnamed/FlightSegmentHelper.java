/*
 * Derives times and status facts for a booked flight segment, preferring live leg timings from an
 * RtadFlight and falling back to the segment's own booked local dates. The time getters take the
 * first set local value among actual, estimated and scheduled timings of a matching leg. The
 * status checks (hasArrived, isPast, hasDeparted, isDelayed, isDepartureMissed) compare those
 * results with the current calendar from DateTimeUtils. Itinerary lookups find a segment's booking
 * among BookingManager's bookings through BookingLookup2 and then walk its segment list by segment
 * id. Most methods catch any exception, log it through ErrorLogger and return null or false
 * instead.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FlightSegmentHelper {
    /**
     * Reads the arrival timings of the leg that ends at the segment's arrival airport and returns
     * the local date-time of the first one whose local value is set, in the order actual,
     * estimated, scheduled. If the leg lookup yields null, the resulting exception is logged and
     * null is returned; a leg with none of the three set also gives null.
     */
    public static Date getDepartureTime(RtadFlight rtadFlight, FlightSegment mFlightSegment) {
        try {
            if (rtadFlight != null) {
                FlightLeg segmentLeg = rtadFlight.findLegByDestination(mFlightSegment.getArrivalAirportCode());
                if (segmentLeg.getLegTimings().getActualArrivalDateTime() != null && segmentLeg.getLegTimings().getActualArrivalDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getActualArrivalDateTime().getLocalDateTime();
                } else if (segmentLeg.getLegTimings().getEstimatedArrivalDateTime() != null && segmentLeg.getLegTimings().getEstimatedArrivalDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getEstimatedArrivalDateTime().getLocalDateTime();
                } else if (segmentLeg.getLegTimings().getScheduledArrivalDateTime() != null && segmentLeg.getLegTimings().getScheduledArrivalDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getScheduledArrivalDateTime().getLocalDateTime();
                }
            } else if (mFlightSegment != null && mFlightSegment.getArrivalLocalDate() != null) {
                return mFlightSegment.getArrivalLocalDate();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return null;
    }

    /**
     * Mirror of getDepartureTime over the other end of the flight: it finds the leg that starts at
     * the segment's departure airport and returns its actual, else estimated, else scheduled
     * departure local time, or the segment's departure local date when rtadFlight is null.
     */
    public static Date getArrivalTime(RtadFlight rtadFlight, FlightSegment mFlightSegment) {
        try {
            if (rtadFlight != null) {
                FlightLeg segmentLeg = rtadFlight.findLegByOrigin(mFlightSegment.getDepartureAirportCode());
                if (segmentLeg.getLegTimings().getActualDepartureDateTime() != null && segmentLeg.getLegTimings().getActualDepartureDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getActualDepartureDateTime().getLocalDateTime();
                } else if (segmentLeg.getLegTimings().getEstimatedDepartureDateTime() != null && segmentLeg.getLegTimings().getEstimatedDepartureDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getEstimatedDepartureDateTime().getLocalDateTime();
                } else if (segmentLeg.getLegTimings().getScheduledDepartureDateTime() != null && segmentLeg.getLegTimings().getScheduledDepartureDateTime().getLocal() != null) {
                    return segmentLeg.getLegTimings().getScheduledDepartureDateTime().getLocalDateTime();
                }
            } else if (mFlightSegment != null && mFlightSegment.getDepartureLocalDate() != null) {
                return mFlightSegment.getDepartureLocalDate();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return null;
    }

    /**
     * Returns the scheduled departure of the leg ending at the segment's arrival airport, parsed
     * from its local string with DateTimeUtils' default format; both arguments must be non-null,
     * and a missing leg, missing schedule or parse failure gives null.
     */
    public static Date getFlightDate(FlightSegment mFlightSegment, RtadFlight rtadFlight) {
        if ((rtadFlight != null) && (mFlightSegment != null)) {
            try {
                FlightLeg segmentLeg = rtadFlight.findLegByDestination(mFlightSegment.getArrivalAirportCode());
                if (segmentLeg != null && segmentLeg.getLegTimings().getScheduledDepartureDateTime() != null) {
                    return DateTimeUtils.defaultDateTimeFormat().parse(segmentLeg.getLegTimings().getScheduledDepartureDateTime().getLocal());
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }
        return null;
    }

    /** The landing strip's booked flight's key, as the baggage service reads it (EligibilityChecks.flightKeyOf). */
    public String getFullFlightKey(DigitalBagTagModel booking) {
        // Unlike every other member this is an instance method, so a FlightSegmentHelper object is
        // needed to call it.
        return EligibilityChecks.flightKeyOf(booking);
    }

    /**
     * Scans every booking's itinerary for a segment whose id equals mFlightId; a null
     * mBookingReference accepts a match from any booking, otherwise the booking's reference id
     * must equal it. Null bookings or a null flight id give null without scanning.
     */
    public static FlightSegment findFlightSegment(List<BookingRecord> bookings, String mFlightId, String mBookingReference) {
        FlightSegment result = null;

        if (bookings != null && mFlightId != null) {
            try {
                for (BookingRecord booking : bookings) {
                    if (booking.getItinerary() != null) {
                        List<FlightSegment> segments = booking.getItinerary().getFlightSegments();
                        for (FlightSegment segment : segments) {
                            if (FlightSegmentHelper.matchesFlightId(segment, mFlightId)) {
                                // An exception here, such as a booking without a reference, aborts
                                // the whole scan but keeps any result already found.
                                if (mBookingReference == null || booking.getBookingReference().getReferenceID().equals(mBookingReference)) {
                                    result = segment;
                                    // The break leaves only the inner segment loop, so later
                                    // bookings are still scanned and a later match replaces this
                                    // result.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }
        // The debug line is written only when AppInfo's override switch is on, and reports a null
        // bookings list as 0 bookings.
        if (AppInfo.isOverrideEnabled()) {
            AppLogger.debug("getFlightSegmentFromId for flight id " + mFlightId + " booking reference " + mBookingReference + " in list of " + (bookings != null ? bookings.size() : "0") + " bookings found? " + (result != null));
        }
        return result;
    }

    /**
     * Returns the segment right after the given one in its booking's itinerary, matched by segment
     * id; a single-segment itinerary, a match on the last segment, or no related booking (through
     * a logged exception) gives null.
     */
    public static FlightSegment getNextSegment(FlightSegment flightSegment) {
        try {
            BookingManager bookingManager = BookingManager.getInstance();
            BookingRecord relatedBooking = BookingLookup2.findRecordForSegment(bookingManager.getAllBookings(), flightSegment);
            if (relatedBooking.getItinerary().getFlightSegments().size() > 1) {
                for (int i = 0; i < relatedBooking.getItinerary().getFlightSegments().size(); i++) {
                    if (flightSegment.getSegmentId().equals(relatedBooking.getItinerary().getFlightSegments().get(i).getSegmentId())) {
                        // no next segment when the match is the last one
                        if (i != relatedBooking.getItinerary().getFlightSegments().size() - 1) {
                            return relatedBooking.getItinerary().getFlightSegments().get(i + 1);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return null;
    }

    /**
     * Retrieve the first segment after the given flight in its itinerary that has no boarding pass details.
     * Segments with boarding pass details are skipped.
     *
     * @param flightSegment the flight segment to return the successive segment for
     * @return the following segment, or null if there is none.
     */
    public static FlightSegment getFollowingSegment(FlightSegment flightSegment) {
        // There is no try block here, so exceptions from the booking lookup or a segment with a
        // null id reach the caller.
        BookingRecord bookingRecord = BookingLookup2.findRecordForSegment(BookingManager.getInstance().getAllBookings(), flightSegment);
        if (bookingRecord != null && bookingRecord.getItinerary() != null && bookingRecord.getItinerary().getFlightSegments() != null) {
            List<FlightSegment> segmentsInItinerary = bookingRecord.getItinerary().getFlightSegments();

            boolean foundPreviousSegment = false;
            for (FlightSegment segment : segmentsInItinerary) {
                // The flag is tested before the id match, so the given segment itself is never
                // returned; with segments A, B, C, given A, and B holding boarding pass details,
                // the loop returns C.
                if (foundPreviousSegment && !CheckInHelper.hasBoardingPassDetails(segment)) {
                    return segment;
                }

                if (segment.getSegmentId().equals(flightSegment.getSegmentId())) {
                    foundPreviousSegment = true;
                }
            }
        }
        return null;
    }

    /**
     * Returns the segment's operating carrier name if set, otherwise its operated flight number,
     * otherwise null; a null segment throws because nothing is caught.
     */
    public static String getOriginLocation(FlightSegment mFlightSegment) {
        if (!StringUtils2.isNullOrEmpty(mFlightSegment.getOperatingCarrierName())) {
            return mFlightSegment.getOperatingCarrierName();
        } else if (!StringUtils2.isNullOrEmpty(mFlightSegment.getOperatedFlightNumber())) {
            return mFlightSegment.getOperatedFlightNumber();
        }
        return null;
    }

    /**
     * True when the current time is strictly after the flight's scheduled departure from
     * getFlightDate, or, if that is null, after the segment's departure local date.
     */
    public static boolean hasDeparted(FlightSegment segment, RtadFlight flight) {
        try {
            Calendar now = DateTimeUtils.getCurrentCalendarDefault();

            if (segment != null) {
                Date flightDate = getFlightDate(segment, flight);
                Date flightLocalTime;

                Calendar cal = null;
                if (flightDate != null) {
                    // Calendar.setTimeZone keeps the instant, so flightLocalTime is the same point
                    // in time as flightDate; only the calendar's field view changes.
                    cal = FlightSegmentHelper.toCalendarInZone(flightDate, now.getTimeZone());
                }
                if (cal != null) {
                    flightLocalTime = cal.getTime();
                } else {
                    flightLocalTime = null;
                }

                Date departureDate;
                // Without a flight date, the segment's local departure date is used. If both are null, the
                // comparison throws and the method reports false.
                if (flightLocalTime == null) {
                    departureDate = segment.getDepartureLocalDate();
                } else {
                    departureDate = flightLocalTime;
                }

                if (now.getTime().after(departureDate)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Returns a calendar from DateTimeUtils set to the given instant and then switched to the
     * given zone; a null date gives null, and a failure after the calendar is created is logged
     * and returns that calendar as far as it was set.
     */
    public static Calendar toCalendarInZone(Date date, TimeZone timeZone) {
        Calendar cal = null;
        if (date != null) {
            try {
                cal = DateTimeUtils.getCurrentCalendarDefault();
                cal.setTime(date);
                cal.setTimeZone(timeZone);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }
        return cal;
    }

    /**
     * True when the time from getDepartureTime lies after the time from getArrivalTime and before
     * now; with 09:00 and 11:30 respectively, a current time of 12:00 gives true and 11:00 gives
     * false. Either time being null gives false.
     */
    public static boolean hasArrived(RtadFlight rtadFlight, FlightSegment mFlightSegment) {
        try {
            Date arrivalTime = FlightSegmentHelper.getArrivalTime(rtadFlight, mFlightSegment);
            Date departureTime = FlightSegmentHelper.getDepartureTime(rtadFlight, mFlightSegment);
            if (arrivalTime != null && departureTime != null) {
                if ((departureTime.after(arrivalTime) && departureTime.before((DateTimeUtils.getCurrentCalendarDefault()).getTime()))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * True when the time from getArrivalTime is strictly before the current time; a null time
     * gives false.
     */
    public static boolean isPast(RtadFlight rtadFlight, FlightSegment mFlightSegment) {
        try {
            Date arrivalTime = FlightSegmentHelper.getArrivalTime(rtadFlight, mFlightSegment);
            if (arrivalTime != null) {
                if (arrivalTime.before((DateTimeUtils.getCurrentCalendarDefault()).getTime())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * True when the scheduled departure from getFlightDate is after the segment's timezone-less
     * arrival date-time plus the allowed hours from resources; with an arrival of 10:00 and 3
     * hours allowed, a flight date of 13:30 counts and 12:00 does not.
     */
    public static boolean isDelayed(FlightSegment segment, RtadFlight flight) {
        try {
            if (segment != null && segment.getArrivalDateTimeWithoutTimezoneAsDate() != null) {
                Date flightDate = getFlightDate(segment, flight);
                Date flightLocalTime = segment.getArrivalDateTimeWithoutTimezoneAsDate();
                if (flightDate != null) {
                    Calendar cal = DateTimeUtils.getCurrentCalendarDefault();
                    cal.setTime(flightLocalTime);
                    // Calendar.HOUR adds the hour count to the instant, so a value that crosses
                    // midnight simply rolls into the next day.
                    cal.add(Calendar.HOUR, ResourceUtils.getInteger2(StringRes3.context_flight_hours_delay_allowed));
                    if (flightDate.after(cal.getTime())) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    public static boolean isDepartureMissed(FlightSegment mFlightSegment, RtadFlight rtadFlight) {
        try {
            // isPast receives a null RtadFlight, so it compares only the segment's booked
            // departure local date with now, while hasDeparted still uses the live flight; the
            // result is true when that booked time has passed but hasDeparted reports false.
            return FlightSegmentHelper.isPast(null, mFlightSegment) && !FlightSegmentHelper.hasDeparted(mFlightSegment, rtadFlight);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * True when the segment is found at an index above 0 in its booking's itinerary; a
     * single-segment itinerary, no related booking, or no id match gives false.
     */
    public static boolean isSubsequentSegment(FlightSegment flightSegment) {
        try {
            BookingManager bookingManager = BookingManager.getInstance();
            BookingRecord relatedBooking = BookingLookup2.findRecordForSegment(bookingManager.getAllBookings(), flightSegment);
            if (relatedBooking != null && relatedBooking.getItinerary().getFlightSegments().size() > 1) {
                for (int i = 0; i < relatedBooking.getItinerary().getFlightSegments().size(); i++) {
                    if (flightSegment.getSegmentId().equals(relatedBooking.getItinerary().getFlightSegments().get(i).getSegmentId())) {
                        return i > 0;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Compares the segment's id with flightId using equals; a null segment or a null segment id
     * raises an exception that is logged, giving false.
     */
    public static boolean matchesFlightId(FlightSegment booking, String flightId) {
        try {
            if (booking.getSegmentId().equals(flightId)) {
                return true;
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }
}
