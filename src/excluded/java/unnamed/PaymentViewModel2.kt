/*
 * Holds Orbit MVI intent bodies for the payment screen, written as extension functions on
 * SimpleSyntax so each can reduce PaymentsUIState or post NavigationEvent. Most of them hand their
 * own receiver to a PaymentViewModel method, so that method acts inside the calling intent. They
 * read shared data from the view model's amountState, voucherDetailsState and paymentDetailsState.
 * The two error handlers register a retry callback that starts a new intent.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

import com.ba.mobile.selling.paymentdetails.domain.model.Name
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * This function and the next two each do the same thing: they pass their receiver to
 * refreshPaymentOptions and differ only in name.
 */
internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.psdValidationFailedCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.refreshPaymentOptions(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.psdValidationFailedFallbackCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.refreshPaymentOptions(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.onConfirmClickedCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.refreshPaymentOptions(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.voucherFlightSummaryCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.showSection(this, BookingDocumentSection.FLIGHT_SUMMARY)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.voucherSummaryTypeCoroutine(
    viewModel: PaymentViewModel,
    section: BookingDocumentSection
) {
    viewModel.showSection(this, section)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.voucherHolderNameCoroutine(
    viewModel: PaymentViewModel
) {
    val name: Name? = viewModel.amountState.name
    // With a name, the voucher state is built from that name and the current holder field value;
    // without one, updateVoucherState runs with its default state.
    if (name != null) {
        val residualVoucher = ResidualVoucherIssuance(name, viewModel.voucherDetailsState.holderField.value)
        viewModel.updateVoucherState(this, state = residualVoucher)
    } else viewModel.updateVoucherState(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.tokenizationErrorRetryCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.retryTokenization(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.tokenizationErrorCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.showError(this, StringResources.tokenization_error) {
        // The retry is launched through viewModel.intent, so it runs as its own intent after the
        // error is shown, not inside this one.
        viewModel.intent { tokenizationErrorRetryCoroutine(viewModel) }
    }
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.tokenizationSuccessRetryCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.retryTokenization(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.tokenizationSuccessCoroutine(
    viewModel: PaymentViewModel
) {
    // Follows the same show-then-retry pattern as tokenizationErrorCoroutine, with a different
    // message and retry function.
    viewModel.showError(this, StringResources.invalid_card_expiry_date_message) {
        viewModel.intent { tokenizationSuccessRetryCoroutine(viewModel) }
    }
}

// Only the payment details screen carries the payment details state; any other state is kept as it is.
internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.paymentDetailsMappingCoroutine(
    viewModel: PaymentViewModel
) {
    reduce {
        // The type check does not smart-cast state, so the branch below casts it explicitly.
        if (state is PaymentsUIState.PaymentDetails) {
            (state as PaymentsUIState.PaymentDetails).copy(
                paymentDetailsState = viewModel.paymentDetailsState
            )
        } else {
            state
        }
    }
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.tokenizationSuccessRefreshCoroutine(
    viewModel: PaymentViewModel
) {
    viewModel.retryTokenization(this)
}

internal suspend fun SimpleSyntax<PaymentsUIState, NavigationEvent>.voucherSetupCoroutine(
    viewModel: PaymentViewModel,
    passenger: PaymentOption
) {
    // The full name goes through the intent's syntax first; the holder is then selected directly
    // on amountState, outside any reduce.
    viewModel.updateFullName(this, formatSegmentSummary(passenger))
    viewModel.amountState.selectHolder(passenger.holderId)
}
