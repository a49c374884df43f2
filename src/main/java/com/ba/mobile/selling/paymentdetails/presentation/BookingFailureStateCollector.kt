package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.enums.BookingOutcomeEnum as BookingStatus
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BookingFailureStateCollector(status: BookingStatus, collector: sc6<PaymentState, PaymentSideEffect>) =
    when (status) {
        BookingStatus.BOOKING_FAILED -> collector.postSideEffect(PaymentSideEffect.BookingFailed)

        // BOOKING_UNKNOWN is treated like a confirmation here, while
        // BookingFailureSecondaryCollector gives the same status BookingUnknown instead.
        BookingStatus.BOOKING_UNKNOWN -> collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)

        else -> {
            // Other statuses post no side effect.
        }
    }
