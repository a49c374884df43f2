package com.ba.mobile.flightbookings.mybookings.domain

import unnamed.BookingUrlProvider

/**
 * The bookings lists' links and labels under the name the bookings screens import them by.
 */
typealias MyBookingsTranslationService = BookingUrlProvider
