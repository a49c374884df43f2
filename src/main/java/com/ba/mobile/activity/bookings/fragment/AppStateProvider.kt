package com.ba.mobile.activity.bookings.fragment

import com.ba.mobile.BritishAirwaysApplication

/**
 * Tells whether the app is in the foreground, that is, whether one of its activities is started.
 */
object AppStateProvider {
    fun isInForeground(): Boolean = BritishAirwaysApplication.instance?.isInForeground ?: false
}
