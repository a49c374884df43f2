/*
 * A suspend function over the view model's container scope that calls showDetails when run;
 * ShowDetailsCallback builds a new one for each launchIntent call.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ContainerScope

internal class ShowDetailsCoroutine(
    private val viewModel: AddOrEditPassengerViewModel
) : suspend (ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(state: ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) {
        AddOrEditPassengerViewModel.showDetails(viewModel, state)
    }
}
