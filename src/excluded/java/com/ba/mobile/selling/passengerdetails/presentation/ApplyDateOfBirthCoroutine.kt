/*
 * Binds one date of birth to a suspend function over the view model's container scope, so an
 * intent launcher can run it later through applyDateOfBirth.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import java.time.LocalDate
import unnamed.ContainerScope

internal class ApplyDateOfBirthCoroutine(
    private val viewModel: AddOrEditPassengerViewModel,
    private val date: LocalDate
) : suspend (ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) -> Unit {
    override suspend fun invoke(state: ContainerScope<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.SideEffect>) {
        // The date is fixed when the object is built, so each picked date needs its own instance.
        AddOrEditPassengerViewModel.applyDateOfBirth(viewModel, state, date)
    }
}
