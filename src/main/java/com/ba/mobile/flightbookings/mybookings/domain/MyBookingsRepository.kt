package com.ba.mobile.flightbookings.mybookings.domain

import unnamed.BookingFlowController

/**
 * The bookings lists' loader under the name the bookings screens import it by.
 */
typealias MyBookingsRepository = BookingFlowController
