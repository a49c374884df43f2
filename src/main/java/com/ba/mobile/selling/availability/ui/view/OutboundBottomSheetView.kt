package com.ba.mobile.selling.availability.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.AvailableCabin
import unnamed.CurrencyFormatter
import unnamed.FlightDetailBottomSheetBinding
import unnamed.FlightOption

/**
 * The sheet under the inbound results that shows the outbound flight already chosen: its route
 * details in a FlightDetailView, and the chosen cabin with its price. currencyFormatter is set by
 * OutboundBottomSheetInjector.
 */
class OutboundBottomSheetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    lateinit var currencyFormatter: CurrencyFormatter

    private val binding = FlightDetailBottomSheetBinding.inflate(LayoutInflater.from(context), this)

    fun setFlights(option: FlightOption, cabin: AvailableCabin) {
        binding.flightDetailView.setFlightOption(option)
        binding.journeyTextBottomSheet.text = cabin.cabinName ?: cabin.productName
        binding.outboundTextBottomSheet.text =
            currencyFormatter.formatCurrency(cabin.lowestJourneyPrice, cabin.currency)
    }
}
