/*
 * Holds a parsed reply with an optional booking summary, customer summary, booking error and
 * service error. Only the booking summary is converted, lazily, into the local model, while the
 * other parts are returned as parsed.
 */
package com.ba.mobile.connect.xml;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.network.NetworkBookingSummary;
import com.ba.mobile.connect.xml.sub.MobileBookingError;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.BookingMapper;

@Root(name = "AuthenticateAndGetUpcomingFlightsResponse", strict = false)
public class AuthenticateAndGetUpcomingFlightsResponse {

    @Element(name = "BookingSummary", required = false)
    @Nullable
    protected NetworkBookingSummary bookingSummary;

    /**
     * Cache of the mapped summary, not read from XML; it is filled by the first getBookingSummary
     * call that yields a non-null result.
     */
    private BookingSummary localBookingSummary;

    @Element(name = "CustomerSummary", required = false)
    protected MobileCustomerSummary customerSummary;
    @Element(name = "WSError", required = false)
    protected WSError wsError;
    @Element(name = "BookingError", required = false)
    protected MobileBookingError bookingError;

    public BookingSummary getBookingSummary() {
        if (localBookingSummary == null) {
            localBookingSummary = BookingMapper.INSTANCE.toBookingSummary(bookingSummary);
        }
        return localBookingSummary;
    }

    /**
     * Returned as parsed, so it is null when the CustomerSummary element is absent.
     */
    public MobileCustomerSummary getCustomerSummary() {
        return customerSummary;
    }

    public MobileBookingError getBookingError() {
        return bookingError;
    }

    public WSError getWSError() {
        return wsError;
    }

}
