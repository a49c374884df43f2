/*
 * Holds an XML reply that pairs an optional booking summary with an optional service error. The
 * Simple framework fills the annotated fields, and because the root is not strict it skips any
 * elements it does not know.
 */
package com.ba.mobile.connect.xml;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.network.NetworkBookingSummary;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.BookingMapper;

@Root(name = "AuthenticateAndGetAllPaxOnBookingResponse", strict = false)
public class AuthenticateAndGetAllPaxOnBookingResponse {

    @Element(name = "BookingSummary", required = false)
    @Nullable
    protected NetworkBookingSummary bookingSummary;
    @Element(name = "WSError", required = false)
    protected WSError wsError;


    /**
     * Runs the mapper on every call and caches nothing, so a value passed to setBookingSummary
     * shows up on the next call.
     */
    public BookingSummary getBookingSummary() {
        return BookingMapper.INSTANCE.toBookingSummary(bookingSummary);
    }


    public WSError getWSError() {
        return wsError;
    }

    public void setBookingSummary(NetworkBookingSummary value) {
        this.bookingSummary = value;
    }

    public void setWSError(WSError value) {
        this.wsError = value;
    }

}
