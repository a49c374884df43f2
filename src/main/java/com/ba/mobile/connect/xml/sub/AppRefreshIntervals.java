/*
 * Holds two refresh intervals, for bookings and recent searches, as raw text that callers must
 * parse; either may be null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * App Refresh Intervals
 */
@Root(strict = false, name = "AppRefreshIntervals")
@SuppressWarnings("ALL")
public class AppRefreshIntervals {

    @Element(name = "BookingRefresh", required = false)
    public String bookingRefreshInterval;
    @Element(name = "RecentSearches", required = false)
    public String recentSearchesRefreshInterval;

}
