/*
 * A suspend function over the view model's container scope that calls retryDetails when run;
 * RetryDetailsCallback creates one and passes it to launchIntent.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ContainerScope

internal class ApplyDetailsCoroutine(
    private val viewModel: AddOrEditPassengerViewModel
) : suspend (ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(state: ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) {
        AddOrEditPassengerViewModel.retryDetails(viewModel, state)
    }
}
