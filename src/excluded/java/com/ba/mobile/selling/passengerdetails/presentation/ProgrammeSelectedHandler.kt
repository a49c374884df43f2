/*
 * A callback taking a programme string and a CarrierCode that forwards both, with the intent
 * block's receiver, to model.handleProgrammeSelected inside model.intent.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.common.model.shared.CarrierCode

class ProgrammeSelectedHandler(private val model: AddOrEditPassengerViewModel) :
    (String, CarrierCode) -> Unit {
    override fun invoke(programme: String, programmeCode: CarrierCode) {
        model.intent {
            model.handleProgrammeSelected(this, programme, programmeCode)
        }
    }
}
