/*
 * Turns payment-screen events into state reductions and effects on a container of
 * PaymentDetailsState and PaymentEffect. Most handlers wrap their follow-up work (processing the
 * payment, updating or saving card details, resetting card entry) in intent, often inside a
 * callback passed to a dialog or validation helper.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentDetailsState
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import unnamed.t95

class PaymentViewModel : Container<PaymentDetailsState, PaymentEffect> {

    fun onConfirmClicked() {
        // Invalid input only posts a Navigate effect; processPayment runs only on the valid
        // branch.
        validatePayment(
            onInvalid = {
                postEffect(PaymentEffect.Navigate)
            },
            onValid = {
                intent {
                    processPayment()
                }
            }
        )
    }

    /**
     * Reset and retry both call updateCardDetails; only saving calls saveCardDetails.
     */
    private fun createCardDetailsState() = cardDetailsState(
        onCardReset = {
            intent {
                updateCardDetails()
            }
        },
        onCardSaved = {
            intent {
                saveCardDetails()
            }
        },
        onCardRetry = {
            intent {
                updateCardDetails()
            }
        }
    )

    fun onPSD2ValidationFailed(content: PaymentDetailsState.Content) = intent {
        // Copies the content passed in, so the dialog's close branch later restores that same
        // snapshot with loading cleared.
        reduce {
            content.copy(isLoading = true)
        }
        // retrying from the PSD2 failure dialog starts the payment again; closing it clears loading
        showPsd2Error(
            onRetry = {
                intent {
                    processPayment()
                }
            },
            onClose = {
                intent {
                    reduce {
                        content.copy(isLoading = false)
                    }
                }
            }
        )
    }

    fun handleCardEnteredError() {
        showCardEntryError {
            intent {
                resetCardEntry()
            }
        }
    }

    /**
     * Token error and token success both end in resetCardEntry, through the error dialog's
     * callback or submitToken's callback.
     */
    private val pciProxyResult = object : PciProxyResult {
        override fun onTokenizationError() {
            intent {
                showError(t95.tokenization_error) {
                    intent {
                        resetCardEntry()
                    }
                }
            }
        }

        override fun onTokenizationSuccess(token: String) {
            submitToken(token) {
                intent {
                    resetCardEntry()
                }
            }
        }
    }

}
