/*
 * Posts an Orbit side effect chosen by booking outcome: BookingFailed for a failed booking,
 * confirmation navigation for an unknown one, nothing otherwise.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.enums.BookingOutcomeEnum as BookingStatus
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.PaymentSideEffect
import unnamed.PaymentState

suspend fun BookingFailureStateCollector(status: BookingStatus, collector: Syntax<PaymentState, PaymentSideEffect>) =
    when (status) {
        BookingStatus.BOOKING_FAILED -> collector.postSideEffect(PaymentSideEffect.BookingFailed)

        // An unknown outcome goes straight to confirmation rather than posting a separate unknown
        // side effect.
        BookingStatus.BOOKING_UNKNOWN -> collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)

        else -> {
            // Other statuses post no side effect.
        }
    }
