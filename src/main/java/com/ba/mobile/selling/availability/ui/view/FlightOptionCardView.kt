/*
 * Shows one flight option as a card and reports taps through two callbacks. bind copies the
 * option's data into the text views and builds an accessibility description from them. The expand
 * button flips a local flag, shows or hides the cabin list and passes the new state to onExpanded.
 * The caller has to keep that state, because the next bind resets it from isExpanded. A card tap
 * hands the last bound option to onOptionSelected.
 */
package com.ba.mobile.selling.availability.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import java.time.format.DateTimeFormatter
import unnamed.CurrencyFormatter
import unnamed.FlightOption
import unnamed.LayoutIds3
import unnamed.StringResources
import com.ba.mobile.R

/**
 * One flight option of the availability results: its departure and arrival times, its flights and
 * stops, and the lowest price of its cabins; expanded, every cabin with its price. Tapping the card
 * selects the option, the details button expands or collapses it.
 */
class FlightOptionCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout is added under this FrameLayout and inflate returns the
     * card itself.
     */
    private val content = LayoutInflater.from(context).inflate(LayoutIds3.availability_result_option_item, this, true)
    private val times: TextView = content.findViewById(R.id.optionTimes)
    private val flights: TextView = content.findViewById(R.id.optionFlights)
    private val price: TextView = content.findViewById(R.id.optionPrice)
    private val cabins: TextView = content.findViewById(R.id.optionCabins)
    private val expand: Button = content.findViewById(R.id.optionExpand)

    /**
     * Null until the first bind, so a card tapped before then does nothing.
     */
    private var option: FlightOption? = null
    private var expanded = false
    /**
     * The no-op defaults make taps harmless before the listeners are set.
     */
    private var onExpanded: (Boolean) -> Unit = {}
    private var onOptionSelected: (FlightOption) -> Unit = {}

    init {
        setOnClickListener { option?.let(onOptionSelected) }
        expand.setOnClickListener {
            // Only the local flag changes; nothing is written back into the option.
            expanded = !expanded
            cabins.isVisible = expanded
            onExpanded(expanded)
        }
    }

    fun bind(option: FlightOption, currencyFormatter: CurrencyFormatter, isExpanded: Boolean, index: Int, count: Int) {
        this.option = option
        expanded = isExpanded
        val time = DateTimeFormatter.ofPattern("HH:mm")
        // For example, leaving at 23:10 and landing at 06:45 two days later reads "23:10 - 06:45
        // +2". With zero days there is no suffix.
        times.text = "${option.overallDepartureTime.format(time)} - ${option.overallArrivalTime.format(time)}" +
            if (option.daysBetweenDepartureArrival > 0) " +${option.daysBetweenDepartureArrival}" else ""
        // joinToString separates with ", " by default, so two legs read like "AB12, CD34".
        flights.text = option.flightLegInfo.joinToString { "${it.marketingCarrierCode.code}${it.marketingFlightNumber.code}" }
        // With no cheapest cabin, the text is set to null and the price view shows nothing.
        price.text = option.cheapestCabin?.let {
            context.getString(StringResources.availability_option_from_price) + " " +
                currencyFormatter.formatCurrency(it.lowestSegmentPrice, it.currency)
        }
        // Each cabin goes on its own line, labelled with productName when cabinName is null.
        cabins.text = option.availableCabins.joinToString("\n") {
            "${it.cabinName ?: it.productName}: ${currencyFormatter.formatCurrency(it.lowestSegmentPrice, it.currency)}"
        }
        cabins.isVisible = isExpanded
        // index is zero-based, so the first of five cards reads "1/5 …". This line reuses the
        // texts set above, so it must stay after them.
        contentDescription = "${index + 1}/$count ${times.text} ${flights.text} ${price.text}"
    }

    fun setOnExpanded(listener: (Boolean) -> Unit) {
        onExpanded = listener
    }

    fun setOnOptionSelected(listener: (FlightOption) -> Unit) {
        onOptionSelected = listener
    }
}
