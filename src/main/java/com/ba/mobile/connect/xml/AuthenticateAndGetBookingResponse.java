/*
 * Holds a parsed reply carrying an optional booking summary and service error, and converts the
 * network summary into the local model on demand.
 */
package com.ba.mobile.connect.xml;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.network.NetworkBookingSummary;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.BookingMapper;

@Root(name = "AuthenticateAndGetBookingResponse", strict = false)
public class AuthenticateAndGetBookingResponse {

    @Element(name = "BookingSummary", required = false)
    @Nullable
    protected NetworkBookingSummary bookingSummary;
    private BookingSummary localBookingSummary;

    @Element(name = "WSError", required = false)
    protected WSError wsError;

    /**
     * Maps once and keeps the result; if the mapper gives null the cache stays null and mapping is
     * retried on the next call.
     */
    public BookingSummary getBookingSummary() {
        if (localBookingSummary == null) {
            localBookingSummary = BookingMapper.INSTANCE.toBookingSummary(bookingSummary);
        }
        return localBookingSummary;
    }

    public WSError getWSError() {
        return wsError;
    }

}
