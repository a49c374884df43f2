package com.ba.mobile.activity.login

/**
 * The analytics of one log-in attempt on the older screen by ID. The build tracks that attempt
 * through the fragment's own trackEvent and keeps nothing here, so reset has nothing to drop.
 */
object LoginTracker {
    fun reset() = Unit
}
