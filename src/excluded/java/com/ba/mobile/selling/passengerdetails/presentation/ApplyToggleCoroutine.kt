/*
 * Captures a Boolean toggle value and, when run in the container scope, passes it to applyToggle;
 * ToggleCallback creates one for each change it receives.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ContainerScope

internal class ApplyToggleCoroutine(
    private val viewModel: AddOrEditPassengerViewModel,
    private val value: Boolean
) : suspend (ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(state: ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) {
        AddOrEditPassengerViewModel.applyToggle(viewModel, state, value)
    }
}
