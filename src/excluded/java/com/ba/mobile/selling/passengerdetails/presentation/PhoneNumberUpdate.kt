/*
 * Works as a reducer: it writes the trimmed input into the model's passenger data, then returns a
 * copied PayerDetails state showing the same number. The model changes first, so isContinueEnabled
 * is read after the update.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.PayerHelper
import unnamed.ReduceScope

class PhoneNumberUpdate(
    private val model: PayerDetailsViewModel,
    private val input: String,
) : (ReduceScope<PayerDetailsViewModel.State>) -> PayerDetailsViewModel.State {
    override fun invoke(reduce: ReduceScope<PayerDetailsViewModel.State>): PayerDetailsViewModel.State =
        (reduce.state as PayerDetailsViewModel.State.PayerDetails).let { viewState ->
            if (model.payingPassenger == null) {

                // With no paying passenger, the payer found in passengers is replaced at its own
                // index; a null phoneNumber stays null.
                model.passengers
                    .set(
                        PayerHelper.payerIndex(model.passengers),
                        PayerHelper.payer(model.passengers).copy(
                            phoneNumber = PayerHelper.payer(model.passengers).phoneNumber?.copy(
                                pnr = input.trim()
                            )
                        ),
                    )
            } else {
                // Otherwise the paying passenger is swapped for a copy carrying the new pnr.
                model.payingPassenger =
                    model.payingPassenger!!.copy(
                        phoneNumber = model.payingPassenger!!.phoneNumber.copy(
                            pnr = input.trim()
                        )
                    )
            }

           // The field shows the same trimmed text, so " 0123 " becomes "0123".
           viewState.copy(
                payingPassengerDetails = viewState.payingPassengerDetails.copy(
                    payingPassengerNameFields = viewState.payingPassengerDetails.payingPassengerNameFields.copy(
                        phoneNumber = input.trim()
                    )
                ),
                isContinueButtonEnabled = model.isContinueEnabled
            )
        }
}
