/*
 * Models one passenger flight leg parsed by Simple XML, and derives display strings, parsed dates
 * and carrier tests from the raw fields. The nested objects (FlightKey9 for the marketed and
 * operated flights, FullAirport1 for each airport, Cabin and TicketDetails) may be absent. Most
 * accessors therefore return null rather than reaching into a missing object. Date parsing uses
 * DateUtils formats, and failures go to ErrorReporter and become null or a stored value instead of
 * an exception. bookingRef can be set after parsing and is printed by toString.
 */
package com.ba.mobile.connect.xml.sub;

import android.text.TextUtils;

import com.ba.mobile.R;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.DateUtils;
import unnamed.DateUtils2;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

/**
 * Defines a record of a flight and accommodation of a passenger.
 */
@Root(name = "FlightSegment", strict = false)
public class FlightSegment {
    @Element(name = "MarketedFlight", required = false)
    protected FlightKey9 marketedFlight;
    @Element(name = "OperatedFlight", required = false)
    protected FlightKey9 operatedFlight;
    @Element(name = "DepartureAirport", required = false)
    protected FullAirport1 departureAirport;
    @Element(name = "DepartureTerminal", required = false)
    protected String departureTerminal;
    @Element(name = "DepartureDateTime", required = false)
    protected String departureDateTime;
    /**
     * Filled from the document when present, and overwritten by
     * parseDepartureDateTimeWithoutTimezone whenever departureDateTime parses.
     */
    @Element(name = "DepartureDateTimeWithoutTimezone", required = false)
    private Date departureDateTimeWithoutTimezone;
    @Element(name = "ArrivalAirport", required = false)
    protected FullAirport1 arrivalAirport;
    @Element(name = "ArrivalTerminal", required = false)
    protected String arrivalTerminal;
    @Element(name = "ArrivalDateTime", required = false)
    protected String arrivalDateTime;
    @Element(name = "ArrivalDateTimeWithoutTimezone", required = false)
    private Date arrivalDateTimeWithoutTimezone;
    @Element(name = "TicketDetails", required = false)
    protected TicketDetails ticketDetails;
    /**
     * A primitive boolean, so a missing Flown element leaves it false.
     */
    @Element(name = "Flown", required = false)
    protected boolean flown;
    @Element(name = "MarketingCarrierName", required = false)
    protected String marketingCarrierName;
    @Element(name = "OperatingCarrierName", required = false)
    protected String operatingCarrierName;
    @Element(name = "StatusCode", required = false)
    protected String statusCode;
    @Element(name = "Cabin", required = false)
    protected Cabin cabin;
    @Element(name = "SellingClass", required = false)
    protected String sellingClass;
    /**
     * Holds the reference as plain text rather than as a BookingReference; setBookingRef can
     * replace it after parsing.
     */
    @Element(name = "BookingReference", required = false)
    private String bookingRef = null;
    /**
     * A primitive long, so it stays 0 when the element is absent.
     */
    @Element(name = "OnlineCheckApplicabilityUpdatedTime", required = false)
    private long onlineCheckApplicabilityUpdatedTime;
    @Element(name = "InvoluntaryCancellationStatus", required = false)
    protected boolean involuntaryCancellationStatus;

    /**
     * Returns the carrier code followed by the flight number run through DisplayUtils.format. It
     * returns "" when the carrier code is empty or any step throws. A null flight number becomes
     * the text "null" through the concatenation before it is formatted.
     */
    public String describeMarketedFlight() {
        try {
            if (!DisplayUtils.isEmpty(getMarketedCarrierCode())) {
                return getMarketedCarrierCode() + DisplayUtils.format("" + getMarketedFlightNumber());
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
        return "";
    }

    /**
     * The same steps as describeMarketedFlight, applied to the operated flight's code and number.
     */
    public String describeOperatedFlight() {
        try {
            if (!DisplayUtils.isEmpty(getOperatedCarrierCode())) {
                return getOperatedCarrierCode() + DisplayUtils.format("" + getOperatedFlightNumber());
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
        return "";
    }

    public FullAirport1 getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    /**
     * Takes the leading ten characters of the stored text. It throws if departureDateTime is null
     * or shorter than ten characters, so check hasDepartureDateTime first.
     */
    public String getDepartureDay() {
        return departureDateTime.substring(0, 10);
    }

    /**
     * Null and empty text both count as absent under TextUtils.isEmpty.
     */
    public boolean hasDepartureDateTime() {

        return !TextUtils.isEmpty(departureDateTime);
    }

    /**
     * Returns null when the text is empty or fails to parse; a parse error is reported through
     * ErrorReporter, not thrown.
     */
    public Date parseDepartureDateTime() {

        try {
            if (hasDepartureDateTime()) {
                return DateUtils.getDateTimeFormat().parse(departureDateTime);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        return null;
    }

    /**
     * Unlike parseDepartureDateTime, this stores the result in departureDateTimeWithoutTimezone.
     * On empty or unparseable text it returns whatever that field already held, which may be the
     * parsed element value or null.
     */
    public Date parseDepartureDateTimeWithoutTimezone() {
        try {
            if (hasDepartureDateTime()) {
                departureDateTimeWithoutTimezone = DateUtils.getDateTimeFormatWithoutTimezone().parse(this.departureDateTime);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        return departureDateTimeWithoutTimezone;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public boolean hasArrivalDateTime() {
        return !TextUtils.isEmpty(arrivalDateTime);
    }

    /**
     * Same rule as parseDepartureDateTime, applied to arrivalDateTime: null on empty or
     * unparseable text.
     */
    public Date parseArrivalDateTime() {

        try {
            if (hasArrivalDateTime()) {
                return DateUtils.getDateTimeFormat().parse(this.arrivalDateTime);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        return null;
    }

    /**
     * Caches into arrivalDateTimeWithoutTimezone, so a failed or skipped parse returns the field's
     * earlier value.
     */
    public Date parseArrivalDateTimeWithoutTimezone() {
        try {
            if (hasArrivalDateTime()) {
                arrivalDateTimeWithoutTimezone = DateUtils.getDateTimeFormatWithoutTimezone().parse(this.arrivalDateTime);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        return arrivalDateTimeWithoutTimezone;
    }

    public TicketDetails getTicketDetails() {
        return ticketDetails;
    }

    /**
     * Returns the ticket number only when ticket details exist and DisplayUtils.isEmpty says the
     * number is not empty. Otherwise it returns null, not an empty string.
     */
    public String getTicketDetailsPrimary() {
        if (ticketDetails != null
                && !DisplayUtils.isEmpty(ticketDetails.getTicketNumber())) {

            return ticketDetails.getTicketNumber();
        }

        return null;
    }

    /**
     * Same rule as getTicketDetailsPrimary, applied to the formatted ticket number.
     */
    public String getTicketDetailsSecondary() {
        if (ticketDetails != null
                && !DisplayUtils.isEmpty(ticketDetails.getFormattedTicketNumber())) {

            return ticketDetails.getFormattedTicketNumber();
        }

        return null;
    }

    public boolean isFlown() {
        return this.flown;
    }

    public String getOperatingCarrierName() {
        return operatingCarrierName;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public Cabin getCabin() {
        return cabin;
    }

    public String getSellingClass() {
        return sellingClass;
    }

    public String getBookingRef() {
        return this.bookingRef;
    }

    public void setBookingRef(String bookingRef) {
        this.bookingRef = bookingRef;
    }

    /*
     * Compares operating carrier, operated flight number and departure date-time only.
     */
    public boolean isSameFlightAs(FlightSegment lastFlightSegment) {
        boolean result = false;

        // If the other segment is missing its operated carrier code, flight number or departure
        // time, the equals call throws. The exception is reported and the result stays false. Null
        // fields on this segment only make the match fail.
        try {
            if (lastFlightSegment != null
                    && lastFlightSegment.getOperatedCarrierCode().equals(this.getOperatedCarrierCode())
                    && lastFlightSegment.getOperatedFlightNumber().equals(this.getOperatedFlightNumber())
                    && lastFlightSegment.getDepartureDateTime().equals(this.getDepartureDateTime())) {
                result = true;
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        return result;
    }

    /**
     * Joins the departure date-time, the operated carrier and flight number, and the departure
     * airport code with hyphens, skipping any missing part. For example, departure text D, carrier
     * XY, number 12 and airport ABC give D-XY-12-ABC; with only the airport present the result is
     * ABC.
     */
    public String describeSegment() {
        StringBuffer output = new StringBuffer();

        try {
            if (this.getDepartureDateTime() != null) {
                output.append(this.getDepartureDateTime());
            }

            // The carrier and the number are added together or not at all, joined by their own
            // hyphen.
            if (this.getOperatedCarrierCode() != null
                    && this.getOperatedFlightNumber() != null) {
                if (!DisplayUtils.isEmpty(output.toString())) {
                    output.append("-");
                }
                output.append(this.getOperatedCarrierCode());
                output.append("-");
                output.append(this.getOperatedFlightNumber());
            }

            if (this.getDepartureAirportCode() != null) {
                if (!DisplayUtils.isEmpty(output.toString())) {
                    output.append("-");
                }
                output.append(this.getDepartureAirportCode());
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        // If nothing was appended, the text of DateUtils.getUnknownValue is used instead.
        if (output.length() == 0) {
            output.append("" + DateUtils.getUnknownValue());
        }
        return output.toString();
    }

    /**
     * A segment is a codeshare when both carrier codes exist and either the codes differ or the
     * marketed flight number is present and differs from the operated one. Marketed XY 12 with
     * operated XY 34 is a codeshare; XY 12 with XY 12 is not; a missing carrier code on either
     * side gives false.
     */
    public boolean isCodeshare() {
        boolean result = false;

        if (this.getMarketedCarrierCode() != null) {
            String flightNumber = this.getMarketedFlightNumber();
        }

        if (this.getMarketedCarrierCode() != null
                && this.getOperatedCarrierCode() != null) {
            if (!this.getMarketedCarrierCode().equals(this.getOperatedCarrierCode())
                    || (this.getMarketedFlightNumber() != null
                            && !this.getMarketedFlightNumber().equals(this.getOperatedFlightNumber()))) {

                result = true;
            }

        }

        return result;
    }

    @Override
    public String toString() {

        // Surrounds describeSegment with two resource strings and appends bookingRef, which prints
        // as "null" when it was never set.
        return (ResourceStrings.getString(R.string.FLIGHT_SEGMENT)
                +describeSegment()
        + ResourceStrings.getString(R.string.FLIGHT_SEGMENT_BOOKING_REF)
        + bookingRef);
    }

    /**
     * True only when the operated flight exists and its carrier code equals the literal "BA". A
     * null carrier code on a present flight throws NullPointerException.
     */
    public boolean isOperatedByHomeCarrier() {
        return operatedFlight != null && operatedFlight.carrierCode.equals("BA");
    }

    /**
     * Applies the same test as isOperatedByHomeCarrier.
     */
    public boolean isHomeCarrierOperated() {
        return operatedFlight != null && operatedFlight.carrierCode.equals("BA");
    }

    // True when either the operating or the marketing carrier is "BA"; both flights must be present.
    public boolean involvesHomeCarrier() {
        // The operated code is tested first, and the marketed code is read only when the operated
        // one does not match. A null code that gets read throws NullPointerException.
        return operatedFlight != null && marketedFlight != null
                && (operatedFlight.carrierCode.equals("BA") || marketedFlight.carrierCode.equals("BA"));
    }

    /**
     * Each accessor from here on returns null when either the nested object or its field is
     * missing, so callers need one null check instead of two.
     */
    public String getMarketedCarrierCode() {
        if (marketedFlight != null && marketedFlight.getCarrierCode() != null) {
            return marketedFlight.getCarrierCode();
        }
        return null;
    }

    public String getMarketedFlightNumber() {
        if (marketedFlight != null && marketedFlight.getFlightNumber() != null) {
            return marketedFlight.getFlightNumber();
        }
        return null;
    }

    public String getOperatedCarrierCode() {
        if (operatedFlight != null && operatedFlight.getCarrierCode() != null) {
            return operatedFlight.getCarrierCode();
        }
        return null;
    }

    public String getOperatedCarrierName() {
        if (operatedFlight != null && operatedFlight.getCarrierName() != null) {
            return operatedFlight.getCarrierName();
        }
        return null;
    }

    public String getOperatedFlightNumber() {
        if (operatedFlight != null && operatedFlight.getFlightNumber() != null) {
            return operatedFlight.getFlightNumber();
        }
        return null;
    }

    public String getDepartureAirportCode() {
        if (departureAirport != null && departureAirport.getAirportCode() != null) {
            return departureAirport.getAirportCode();
        }
        return null;
    }

    public String getDepartureAirportName() {
        if (departureAirport != null && departureAirport.getAirportName() != null) {
            return departureAirport.getAirportName();
        }
        return null;
    }

    public String getDepartureCityName() {
        if (departureAirport != null && departureAirport.getCityName() != null) {
            return departureAirport.getCityName();
        }
        return null;
    }

    public String getArrivalAirportCode() {
        if (arrivalAirport != null && arrivalAirport.getAirportCode() != null) {
            return arrivalAirport.getAirportCode();
        }
        return null;
    }

    public String getArrivalAirportName() {
        if (arrivalAirport != null && arrivalAirport.getAirportName() != null) {
            return arrivalAirport.getAirportName();
        }
        return null;
    }

    public String getArrivalCityCode() {
        if (arrivalAirport != null && arrivalAirport.getCityCode() != null) {
            return arrivalAirport.getCityCode();
        }
        return null;
    }

    public String getArrivalCityName() {
        if (arrivalAirport != null && arrivalAirport.getCityName() != null) {
            return arrivalAirport.getCityName();
        }
        return null;
    }

    public String getCabinName() {
        if (cabin != null && cabin.getName() != null) {
            return cabin.getName();
        }
        return null;
    }

    /**
     * True only when ticket details exist and report an e-ticket; missing details give false.
     */
    public boolean isTicketed() {
        if (ticketDetails != null && ticketDetails.isETicket()) {
            return ticketDetails.isETicket();
        }
        return false;
    }

    /**
     * Passes the raw departure text to DateUtils.formatDateTimeRange, together with a
     * day-month-year format, a time format and a single-space separator.
     */
    public String getFormattedSegment() {
        return DateUtils.formatDateTimeRange(departureDateTime, DateUtils.dayMonthYearFormat(), DateUtils2.timeFormat(), " ");
    }

}
