/*
 * Shows a list of dated calendar entries with prices, framed by a load-earlier item and a
 * load-later item. An accessibility overlay stands in for that list until a screen-reader user
 * activates it. setCalendarEntries or showLoadingCalendar fill the shared adapter, then post a
 * smooth scroll that centres the selected date. Tapping the overlay calls focusDepartureEntry,
 * which hides the overlay, exposes the list and focuses the departure cell. A later tap on any
 * list item goes through resetAccessibilityFocus and brings the overlay back. analyticsEvents and
 * currencyFormatter are lateinit and must be assigned before entries are set or items are clicked.
 */
package com.ba.mobile.selling.availability.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.AvailabilityCalendarBinding
import unnamed.CalendarBaseView
import unnamed.CalendarEntry as CalendarDay
import unnamed.CalendarEvent
import unnamed.CenteredScroller
import unnamed.CurrencyFormatter
import unnamed.MultiTypeListAdapter
import unnamed.PlusCalendarEvents
import unnamed.R
import unnamed.formatPriceText
import unnamed.toDisplayDate
import java.time.LocalDate

class AvailabilityCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CalendarBaseView(context, attrs) {
    lateinit var analyticsEvents: PlusCalendarEvents
    lateinit var currencyFormatter: CurrencyFormatter

    private val binding = AvailabilityCalendarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read back from the recycler on each access rather than stored, so it returns whatever
     * adapter the recycler currently holds.
     */
    private val calendarAdapter: MultiTypeListAdapter
        get() = binding.calendarRecycler.adapter as MultiTypeListAdapter

    init {
        // Initialise recycler
        binding.calendarRecycler.adapter = MultiTypeListAdapter(
            arrayOf(
                DatePriceViewHolder.createFactory(currencyFormatter),
                LoadEarlierDatesViewHolder.createFactory(),
                LoadLaterDatesViewHolder.createFactory()
            )
        )
    }

    /**
     * Show accessibility overlay
     */
    fun showAccessibilityOverlay() {
        binding.accessibilityOverlay.isVisible = true
        // Hides every list cell from accessibility services, so the overlay is the only part of
        // the calendar that gets read out.
        binding.calendarRecycler.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Show accessibility recycler
     */
    fun focusDepartureEntry(calendarEntries: List<CalendarDay>, departureEntry: CalendarDay?): View? {
        binding.accessibilityOverlay.isGone = true
        binding.calendarRecycler.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // findViewByPosition returns null when the departure row is not currently laid out, for
        // example before the scroll reaches it. In that case nothing gets focus and null is
        // returned. A null departureEntry matches no entry and resolves to index 0, the
        // load-earlier item.
        return binding.calendarRecycler.layoutManager!!.findViewByPosition(
            calendarEntries.indexOfDeparture(departureEntry)
        )?.also { view ->
            view.requestFocus()
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Reset focus on the accessibility overlay
     */
    private fun resetAccessibilityFocus() {
        showAccessibilityOverlay()
        // Sends focus back to the overlay after any item tap, so the next interaction starts again
        // from the summary.
        binding.accessibilityOverlay.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Sets the calendar to show entries
     */
    fun setCalendarEntries(
        calendarEntries: List<CalendarDay>,
        departureEntry: CalendarDay,
        onDateSelected: (LocalDate) -> Unit,
        onLoadLaterDates: () -> Unit,
        onLoadEarlierDates: () -> Unit
    ) {
        // Adapter positions are offset by one. Position 0 is the load-earlier item, entries occupy
        // positions 1 to size, and the load-later item comes last. indexOfDeparture and both
        // scrolls rely on this layout.
        calendarAdapter.submitList(
            listOf(
                LoadEarlierDatesViewHolder.Item {
                    analyticsEvents.track(CalendarEvent.LoadEarlierClicked)
                    onLoadEarlierDates()
                    resetAccessibilityFocus()
                }
            ) + calendarEntries.map {
                // Every entry equal to departureEntry is marked selected.
                val isSelected = it == departureEntry
                DatePriceViewHolder.CalendarItem.Entry(it, isSelected) { date ->
                    if (!isSelected) {
                        analyticsEvents.track(CalendarEvent.DateSelected(departureEntry.date, date))
                        onDateSelected(date)
                    }
                    resetAccessibilityFocus()
                }
            } + LoadLaterDatesViewHolder.Item {
                analyticsEvents.track(CalendarEvent.LoadLaterClicked)
                onLoadLaterDates()
                resetAccessibilityFocus()
            }
        )
        // Posted so the scroll runs on a later pass of the message queue, after this call returns
        // and the submitted items have had a chance to be laid out.
        post { scrollToDeparture(calendarEntries, departureEntry) }

        binding.accessibilityOverlay.apply {
            isClickable = true
            // Captures this call's entries and departure, so a tap focuses the departure given by
            // the most recent setCalendarEntries call.
            setOnClickListener { focusDepartureEntry(calendarEntries, departureEntry) }
            contentDescription = buildString {
                append(context.getString(R.string.accessibility_calendar_date_selector))
                append("\n")
                append(departureEntry.formatPriceText(context, currencyFormatter))
                append("\n")
            }
            // Check if focused and read content now
            if (isAccessibilityFocused) {
                // Changing contentDescription may not make a screen reader re-read a view that
                // already has focus, so the new text is announced explicitly.
                binding.root.announceForAccessibility(contentDescription)
            }
        }
        // Set accessibility overlay visible
        showAccessibilityOverlay()
    }

    /**
     * Shows the loading state
     */
    fun showLoadingCalendar(searchDate: LocalDate, calendarDays: Int) {
        // Builds calendarDays * 2 + 1 placeholder cells centred on searchDate. With calendarDays =
        // 3 there are 7 shims, dated from searchDate minus 3 through searchDate plus 3, and index
        // 3 (searchDate itself) is selected.
        calendarAdapter.submitList(
            (0..calendarDays * 2).map {
                val isSelected = it == calendarDays
                val date = searchDate.plusDays(it - calendarDays.toLong())
                DatePriceViewHolder.CalendarItem.Shim(isSelected, date)
            }
        )
        // This list has no load-earlier item, so the selected shim sits at exactly calendarDays
        // without the +1 offset.
        post { scrollToIndex(calendarDays) }
        binding.accessibilityOverlay.apply {
            // The overlay's click handler is removed while loading, so tapping it cannot expose
            // the placeholder list.
            setOnClickListener(null)
            isClickable = false
            contentDescription = resources.getString(
                R.string.accessibility_calendar_loading,
                searchDate.toDisplayDate()
            )
        }
    }

    /**
     * Scrolls the view so the indexed entry is centered
     */
    private fun scrollToIndex(index: Int) {
        (binding.calendarRecycler.layoutManager as LinearLayoutManager).startSmoothScroll(
            CenteredScroller(context).apply { targetPosition = index }
        )
    }

    /**
     * Scrolls the view so the specific departure date is centered
     */
    private fun scrollToDeparture(calendarEntries: List<CalendarDay>, departureEntry: CalendarDay) {
        val index = calendarEntries.indexOfDeparture(departureEntry)
        (binding.calendarRecycler.layoutManager!!).startSmoothScroll(
            CenteredScroller(context).apply { targetPosition = index }
        )
    }

    /**
     * indexOfFirst yields -1 when no entry matches, which becomes 0 after the offset.
     */
    private fun List<CalendarDay>.indexOfDeparture(
        departureEntry: CalendarDay?
    ) = indexOfFirst { it == departureEntry } + 1 // +1 to account for the load earlier dates item
}
