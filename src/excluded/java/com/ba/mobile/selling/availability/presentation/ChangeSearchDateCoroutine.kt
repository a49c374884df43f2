/*
 * Runs one change of the search date through the view model's use case and turns each kind of
 * result into store updates and one-off events. The constructor takes the model, the chosen date,
 * the store scope and a state snapshot. Invoke suspends on the use case, so it must be called from
 * a coroutine. Dismiss, Reverted, Continue and NoOp first reduce the store back to the snapshot
 * and then post an event. The amount and close results only post an event, and Ignored does
 * nothing.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import java.time.LocalDate
import unnamed.ChangeSearchDateUseCase
import unnamed.RequestException
import unnamed.StoreScope

class ChangeSearchDateCoroutine(
    private val model: AvailabilityViewModel,
    private val date: LocalDate,
    private val store: StoreScope<AvailabilityState, AvailabilityEvent>,
    private val state: AvailabilityState
){

    /**
     * Only RequestException is caught below; any other exception thrown by the use case propagates
     * to the caller.
     */
    suspend operator fun invoke(){
        try {
            when (val result = model.changeSearchDateUseCase.changeSearchDate(date)){
                is ChangeSearchDateUseCase.Result.Dismiss -> {
                    // The store is reduced before the event is posted, so whoever handles the
                    // event finds the store already set to the snapshot given at construction, not
                    // any state reached since.
                    store.reduce {
                        state
                    }
                    store.postEvent(
                        AvailabilityEvent.DismissEffect
                    )
                }
                is ChangeSearchDateUseCase.Result.Reverted -> {
                    store.reduce {
                        state
                    }
                    store.postEvent(
                        AvailabilityEvent.RevertedEffect
                    )
                }
                is ChangeSearchDateUseCase.Result.Continue -> {
                    store.reduce {
                        state
                    }
                    // The event carries a reference to model::proceed, so nothing proceeds until
                    // its receiver invokes it.
                    store.postEvent(
                        AvailabilityEvent.ContinueEffect(
                            model::proceed
                        )
                    )
                }
                is ChangeSearchDateUseCase.Result.AmountChanged -> {
                    // There is no reduce here, so the current store state stays as it is and only
                    // the old and new amounts travel in the event.
                    store.postEvent(
                        AvailabilityEvent.AmountChangedEffect(
                            result.oldAmount,
                            result.newAmount
                        )
                    )
                }
                is ChangeSearchDateUseCase.Result.AmountSaved -> {
                    store.postEvent(
                        AvailabilityEvent.AmountSavedEffect(
                            result.amount
                        )
                    )
                }
                is ChangeSearchDateUseCase.Result.Close -> {
                    store.postEvent(
                        AvailabilityEvent.CloseEffect(
                            {
                                // The callback launches a new coroutine in the store scope, so it
                                // can be invoked from non-suspending code.
                                store.launch {
                                    postEvent(AvailabilityEvent.RetryEvent)
                                }

                            }
                        )
                    )

                }
                is ChangeSearchDateUseCase.Result.NoOp -> {
                    store.reduce {
                        state
                    }
                    store.postEvent(
                        AvailabilityEvent.NoOpEffect
                    )
                }
                is ChangeSearchDateUseCase.Result.Ignored -> {
                }
            }
        }
        catch (e: RequestException){
            // Failure lets the user retry the same date
            store.postEvent(
                AvailabilityEvent.ErrorWithRetryEffect(
                    NoOpCallback,
                    { model.changeSearchDate(date) }
                )
            )
        }
    }


}
