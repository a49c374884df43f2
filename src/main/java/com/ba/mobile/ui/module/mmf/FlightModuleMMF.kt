/*
 * Hosts the flight module layout and passes each refresh on to its other-flights, flight-details
 * and booking-information child views, in that order.
 */
package com.ba.mobile.ui.module.mmf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseFlightModuleView
import unnamed.FlightModuleMmfBinding

class FlightModuleMMF @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    BaseFlightModuleView(context, attrs) {

    private val binding = FlightModuleMmfBinding.inflate(LayoutInflater.from(context), this, true)

    override fun refreshContent() {
        binding.otherFlights.refresh()
        binding.flightDetails.refreshData()
        binding.bookingInformation.refresh()
    }
}
