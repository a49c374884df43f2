package com.ba.mobile;

import java.util.ArrayList;

import unnamed.BookingManager;

/**
 * Test application: Robolectric uses it in place of BritishAirwaysApplication (the same name with
 * "Test" before it) and creates one for each test, as a device starts a new process. The app's
 * process-wide statics outlive a test in Robolectric's class loader, so each test's process starts
 * as a real one does: the splash has not run its start-up steps, and no flights remain.
 */
public class TestBritishAirwaysApplication extends BritishAirwaysApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        isInitialised = false;
        BookingManager.getInstance().remainingSegments = new ArrayList<>();
    }
}
