/*
 * Maps a booking outcome to an Orbit side effect: a failed booking posts BookingFailed, an unknown
 * outcome posts BookingUnknown, and every other outcome posts nothing.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.enums.BookingOutcomeEnum as BookingStatus
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.PaymentSideEffect
import unnamed.PaymentState

suspend fun BookingFailureSecondaryCollector(
    status: BookingStatus,
    collector: Syntax<PaymentState, PaymentSideEffect>,
) =
    when (status) {
        BookingStatus.BOOKING_FAILED -> collector.postSideEffect(PaymentSideEffect.BookingFailed)

        // Unlike the state collector, an unknown outcome here gets its own dedicated side effect.
        BookingStatus.BOOKING_UNKNOWN -> collector.postSideEffect(PaymentSideEffect.BookingUnknown)

        else -> {
            // Other statuses post no side effect.
        }
    }
