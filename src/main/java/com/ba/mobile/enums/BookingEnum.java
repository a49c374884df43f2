/*
 * Lists four booking outcome constants, with no fields or behaviour attached.
 */
package com.ba.mobile.enums;

public enum BookingEnum {
    BOOKING_CONFIRMED,
    BOOKING_FAILED,
    BOOKING_UPGRADED,
    BOOKING_UNKNOWN
}
