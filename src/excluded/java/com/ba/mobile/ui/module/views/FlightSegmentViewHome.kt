/*
 * Extends the flight segment row for the home screen. It inflates its own row layout, and after
 * the base binding it can show a disruption line for cancelled, potentially disrupted or
 * cabin-downgraded flights. That line appears only when disruption messaging is enabled.
 */
package com.ba.mobile.ui.module.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ba.mobile.R
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsManager
import unnamed.DisruptionType
import unnamed.FeatureFlags
import unnamed.FlightSegment
import unnamed.FlightSegmentView

class FlightSegmentViewHome(context: Context, attrs: AttributeSet?)
    : FlightSegmentView(context, attrs) {

    /**
     * These three dependencies must be assigned before bind runs. Of the three, this class reads
     * only featureFlags.
     */
    lateinit var analyticsManager: AnalyticsManager

    lateinit var featureFlags: FeatureFlags

    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider

    var rowView: View
    override fun bind(flight: FlightSegment?) {
        super.bind(flight)
        if (featureFlags.isDisruptionMessagingEnabled() && flight != null) {
            val disruptionTV = rowView.findViewById<TextView>(R.id.disruptionText)
            // Any other disruption type leaves the text view untouched, so it keeps the visibility
            // and text from the layout or from an earlier bind.
            when(flight.disruptionType) {
                DisruptionType.Cancelled -> {
                    disruptionTV.visibility = View.VISIBLE
                    disruptionTV.text = context.getString(R.string.this_flight_cancelled_home)
                }
                DisruptionType.PotentiallyDisrupted -> {
                    disruptionTV.visibility = View.VISIBLE
                    disruptionTV.text = context.getString(R.string.potential_disruption_title)
                }
                DisruptionType.CabinDowngrade -> {
                    disruptionTV.visibility = View.VISIBLE
                    disruptionTV.text = context.getString(R.string.flight_details_changed_home)
                }
                else -> {}
            }
        }
    }
    init {
        val inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A non-null root attaches the layout to this view, and inflate returns that root, so
        // rowView refers to this view itself.
        rowView = inflater.inflate(R.layout.home_module_other_flights_row, this)
    }
}
