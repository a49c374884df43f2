/*
 * Lists three booking results: confirmed, failed or unknown.
 */
package com.ba.mobile.enums;

public enum BookingOutcomeEnum {

    BOOKING_CONFIRMED,
    BOOKING_FAILED,
    BOOKING_UNKNOWN

}
