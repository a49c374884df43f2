/*
 * A callback with no arguments that passes the option's label, and its carrier code converted by
 * CarrierCode.from, to the stored callback.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.common.model.shared.CarrierCode
import unnamed.PassengerOption

internal class CarrierSelectionCallback(
    private val callback: (String, CarrierCode) -> Unit,
    private val option: PassengerOption
) : () -> Unit {
    override fun invoke() {
        callback(option.label(), CarrierCode.from(option.carrierCode()))
    }
}
