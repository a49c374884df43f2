/*
 * Extension on the model's container scope that passes a chosen date of birth and passenger id to
 * CustomerDetailsViewModel.collectDateOfBirth.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import java.time.LocalDate
import unnamed.ContainerScope

suspend fun ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.Effect>.dateOfBirthCollector(
    model: CustomerDetailsViewModel,
    date: LocalDate,
    id: Int
) {
    CustomerDetailsViewModel.collectDateOfBirth(model, this, date, id)
}
