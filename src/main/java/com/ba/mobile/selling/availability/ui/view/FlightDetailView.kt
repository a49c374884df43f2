/*
 * Shows one flight option in two switchable panes. The timeline pane holds the departure time, the
 * arrival date and the timeline rows; the more-details pane lists each flight leg. The
 * more-details button and the back button toggle between the panes. setFlightOption returns to the
 * timeline before filling both panes. analyticsEvents is lateinit and must be set before the
 * more-details button is tapped.
 */
package com.ba.mobile.selling.availability.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.selling.availability.ui.view.timeline.FlightDetailTimelineView
import unnamed.CalendarEvent
import unnamed.DividerDecoration
import unnamed.FlightDetailBaseView
import unnamed.FlightDetailBinding
import unnamed.FlightDetailTimelineAdapter
import unnamed.FlightOption
import unnamed.MultiTypeListAdapter
import unnamed.PlusCalendarEvents
import unnamed.R
import unnamed.dateFormatter
import unnamed.timeFormatter
import unnamed.toTimelineRows

class FlightDetailView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlightDetailBaseView(context, attributeSet, defStyleAttr) {

    lateinit var analyticsEvents: PlusCalendarEvents

    private val binding = FlightDetailBinding.inflate(LayoutInflater.from(context), this)
    private val adapter: MultiTypeListAdapter = MultiTypeListAdapter(arrayOf(FlightLegViewHolder.createFactory()))

    init {
        binding.moreDetailsView.adapter = adapter
        binding.moreDetailsView.addItemDecoration(createDividerDecoration(context))
        binding.moreDetailsButton.setOnClickListener { showMoreDetails() }
        binding.backButton.setOnClickListener { showTimeline() }
    }

    private fun createDividerDecoration(context: Context): DividerDecoration {
        return DividerDecoration(context, RecyclerView.VERTICAL).apply {
            // Dividers are inset by dl_margin_s at both the start and the end. If the separator
            // drawable cannot be resolved, setDrawable is skipped.
            val startOffset = resources.getDimensionPixelSize(R.dimen.dl_margin_s)
            setInsets(startOffset, 0, startOffset, 0)
            ContextCompat.getDrawable(context, R.drawable.dl_separator_grey_10_base_blue_25)?.let { drawable ->
                setDrawable(drawable)
            }
        }
    }

    private fun showMoreDetails() {
        analyticsEvents.track(CalendarEvent.FlightDetailsClicked)
        binding.moreDetailsViews.isVisible = true
        binding.moreDetailsTitle.apply {
            // Moves focus to the pane title, so screen readers start reading the newly shown pane
            // there.
            requestFocus()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        binding.timelineViews.isGone = true
    }

    private fun showTimeline() {
        binding.moreDetailsViews.isGone = true
        binding.timelineViews.isVisible = true
    }

    fun setFlightOption(option: FlightOption) {
        // Resets to the timeline pane, so a new option does not open on the more-details pane left
        // over from before.
        showTimeline()
        // The formatted time is reused in the content description, so the spoken and visible times
        // match.
        binding.flightDeparture.text = timeFormatter(context).format(option.overallDepartureTime).also {
            binding.flightDeparture.contentDescription = getContext().getString(
                R.string.accessibility_flight_detail_departure_time,
                it
            )
        }

        binding.arrivalDate.text = getContext().getString(
            R.string.flight_detail_arriving,
            option.overallArrivalTime.format(dateFormatter(context))
        )

        val timeline: FlightDetailTimelineView = binding.timeline
        timeline.setRows(option.toTimelineRows(), FlightDetailTimelineAdapter(context))
        // Each leg gets its 1-based position paired with the total count: the second of three legs
        // receives 2 to 3.
        adapter.submitList(
            option.flightLegInfo.mapIndexed { index, flightLegInfo ->
                FlightLegViewHolder.Item(flightLegInfo, index + 1 to option.flightLegInfo.size)
            }
        )
    }
}
