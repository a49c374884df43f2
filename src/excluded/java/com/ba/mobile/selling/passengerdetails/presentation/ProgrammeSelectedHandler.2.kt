/*
 * Two-argument callback that takes a programme string and a carrier code and passes both to the
 * model's applyProgramme from inside runCtx.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.common.model.shared.CarrierCode

class ProgrammeSelectedHandler(
    private val model: AddOrEditPassengerViewModel,
) : Function2<String, CarrierCode, Unit> {
    override fun invoke(programme: String, carrier: CarrierCode) =
        submitProgramme(
            programme,
            carrier,
        )

    private fun submitProgramme(
        programme: String,
        programmeCode: CarrierCode,
    ) {
        // The runCtx receiver goes in as applyProgramme's first argument, followed by both values
        // unchanged.
        model.runCtx {
            model.applyProgramme(
                this,
                programme,
                programmeCode,
            )
        }
    }
}
