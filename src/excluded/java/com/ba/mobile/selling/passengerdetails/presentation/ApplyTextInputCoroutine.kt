/*
 * Captures one piece of entered text and, when run in the container scope, passes it to
 * applyTextInput; TextInputCallback creates a new instance for each text it receives.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ContainerScope

internal class ApplyTextInputCoroutine(
    private val viewModel: AddOrEditPassengerViewModel,
    private val text: String
) : suspend (ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(state: ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) {
        AddOrEditPassengerViewModel.applyTextInput(viewModel, state, text)
    }
}
