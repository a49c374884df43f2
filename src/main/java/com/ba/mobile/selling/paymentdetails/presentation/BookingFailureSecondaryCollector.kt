package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.enums.BookingOutcomeEnum as BookingStatus
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BookingFailureSecondaryCollector(
    status: BookingStatus,
    collector: sc6<PaymentState, PaymentSideEffect>,
) =
    when (status) {
        BookingStatus.BOOKING_FAILED -> collector.postSideEffect(PaymentSideEffect.BookingFailed)

        // Unlike BookingFailureStateCollector, an unknown booking status gets its own
        // BookingUnknown effect rather than NavigateToConfirmation.
        BookingStatus.BOOKING_UNKNOWN -> collector.postSideEffect(PaymentSideEffect.BookingUnknown)

        else -> {
            // Other statuses post no side effect.
        }
    }
