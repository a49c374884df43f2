package com.ba.mobile;

import java.util.ArrayList;

import unnamed.BookingManager;

/**
 * Test application (robolectric.properties names it): Robolectric creates one for each test. The app's
 * process-wide statics outlive a test in Robolectric's class loader, so this resets the two that a new
 * process starts without: the splash's start-up flag, and BookingManager's remaining flights.
 */
public class FreshProcessApplication extends BritishAirwaysApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        isInitialised = false;
        BookingManager.getInstance().remainingSegments = new ArrayList<>();
    }
}
