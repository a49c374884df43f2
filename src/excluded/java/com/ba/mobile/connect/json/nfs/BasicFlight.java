/*
 * Holds one flight's carrier, number, airports and departure and arrival times, keeping each time
 * both as text and as a Date. The date getters derive the Date from the text on every call and
 * store it. So the text, when present, wins over anything passed to the setters. Airport labels
 * come from looking up the stored airport code in AirportRepository.
 */
package com.ba.mobile.connect.json.nfs;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import unnamed.AirportRepository;
import unnamed.DateUtils;
import unnamed.ErrorReporter;

public class BasicFlight implements Serializable
{

    protected String carrierCode;
    protected String flightNumber;
    protected String flightNumberSuffix;
    protected String departureAirport;
    protected String departureDateTime;
    protected Date departureDate;

    protected Date arrivalDate;
    protected String arrivalAirport;

    protected String arrivalDateTime;

    public BasicFlight()
    {

    }

    public String getCarrierCode() {

        return carrierCode;
    }

    public String getFlightNumber() {

        return flightNumber;
    }

    public String getDepartureAirport() {

        return departureAirport;
    }

    public String getDepartureAirportLabel() {

        return AirportRepository.getAirport(departureAirport).getDisplayName();
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    /**
     * Reparses departureDateTime on each call when it is neither null nor empty, and overwrites
     * the stored Date with the result. If parsing throws, the exception is logged as non-fatal and
     * the previously stored Date is returned; that may be null or a value given to
     * setDepartureDate.
     */
    public Date getDepartureDate()
    {
        try
        {
            if (!TextUtils.isEmpty(departureDateTime))
            {
                departureDate = DateUtils.getServiceDateTimeFormat().parse(departureDateTime);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e, false);
        }
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Follows the same rule as getDepartureDate, but with arrivalDateTime and arrivalDate.
     */
    public Date getArrivalDate()
    {
        try {
            if (!TextUtils.isEmpty(arrivalDateTime))
            {
                arrivalDate = DateUtils.getServiceDateTimeFormat().parse(arrivalDateTime);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.logException(e, false);
        }
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalAirport() {

        return arrivalAirport;
    }

    public String getArrivalAirportLabel() {

        return AirportRepository.getAirport(arrivalAirport).getDisplayName();
    }

    public String getArrivalDateTime() {

        return arrivalDateTime;
    }
}
