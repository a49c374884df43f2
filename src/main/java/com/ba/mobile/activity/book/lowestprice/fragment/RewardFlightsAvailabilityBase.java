package com.ba.mobile.activity.book.lowestprice.fragment;

import com.ba.mobile.BritishAirwaysApplication;

import unnamed.BookingPreferences;
import unnamed.ComponentFactory3;

/**
 * Whether lowest prices can be looked up now: the same flag that disables the per-month prices
 * (LowestPricePerMonthAndDayViewModel's Disabled state).
 */
public final class RewardFlightsAvailabilityBase {

    /** Entry point into the app component for the flag. */
    public interface Holder {
        BookingPreferences getBookingPreferences();
    }

    private RewardFlightsAvailabilityBase() {
    }

    public static boolean isAvailable() {
        return ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(), Holder.class)
                .getBookingPreferences().isExtraLegroom();
    }
}
