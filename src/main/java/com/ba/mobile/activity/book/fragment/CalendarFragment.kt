/*
 * Lets the user pick one travel date, or an outbound and return range, within the next 355 days,
 * and hands the choice back to the calling activity. setupCalendar reads the earlier dates and the
 * return-trip flag from the activity's intent, sets their times to midnight, and starts the picker
 * in range or single mode. onDatesSelected then copies the picker's selection into startDate and
 * endDate, both at setup and on each tap. returnResult puts those dates into the result intent as
 * milliseconds and finishes the activity.
 */
package com.ba.mobile.activity.book.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ba.mobile.databinding.CalendarFragBinding
import com.ba.mobile.enums.IntentExtraEnum
import com.squareup.timessquare.CalendarPickerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.DateUtils2
import unnamed.ErrorLogger
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingDelegate

@AndroidEntryPoint
class CalendarFragment : Hilt_CalendarFragment() {

    private val binding by ViewBindingDelegate(this, CalendarFragBinding::inflate)
    /**
     * Hold the current selection; endDate stays null for a one-way trip, and returnResult only
     * sends an inbound date when it is set.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Defaults to true, which is also the value used when the intent has no extras or lacks the
     * flag.
     */
    private var isReturnTrip = true

    override fun getScreenSection(): AppSection? = AppSection.LOOK
    override fun getScreenState(): AppScreen? = AppScreen.PLANATRIP_DATE_SELECT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCalendar()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            LinearLayout? {
        return binding.root
    }

    private fun setupCalendar() {
        try {
            startDate = null
            endDate = null

            val maxDate = DateUtils2.getCurrentCalendarDefault()
            // The upper bound is today plus 355 days; its time is cleared below along with the
            // other dates.
            maxDate.add(Calendar.DAY_OF_MONTH, 355)
            val minDate = DateUtils2.getCurrentCalendarDefault()
            val activeDate = DateUtils2.getCurrentCalendarDefault() // "Selected first date"
            val selectedDateTo = DateUtils2.getCurrentCalendarDefault()

            // Get dates from intent
            if (requireActivity().intent.extras != null) {
                isReturnTrip = requireActivity().intent.getBooleanExtra(IntentExtraEnum.CALENDAR_IS_RETURN.key, true)
                
                // A value of 0 (absent) or a negative one leaves activeDate at today, so the
                // outbound selection defaults to the current day.
                val selectedDateFromLong = requireActivity().intent.getLongExtra(IntentExtraEnum.DATE_FROM.key, 0)
                if (selectedDateFromLong > 0) {
                    activeDate.timeInMillis = selectedDateFromLong
                }

                if (isReturnTrip) {
                    // Read only for return trips; if it is missing, the return date also defaults
                    // to today, which gives a same-day range.
                    val selectedDateToLong = requireActivity().intent.getLongExtra(IntentExtraEnum.DATE_TO.key, 0)
                    if (selectedDateToLong > 0) {
                        selectedDateTo.timeInMillis = selectedDateToLong
                    }
                }
            }

            // Clear time from dates
            clearTimeOfDay(maxDate)
            // Clearing minDate's time moves it to the start of today, so today itself stays inside
            // the allowed range.
            clearTimeOfDay(minDate)
            clearTimeOfDay(activeDate)
            if (isReturnTrip) {
                clearTimeOfDay(selectedDateTo)
            }

            try {
                if (isReturnTrip) {
                    val selectedDateList = ArrayList<Date>()
                    selectedDateList.add(activeDate.time)
                    selectedDateList.add(selectedDateTo.time)

                    // Range mode is seeded with two dates; the catch below handles the
                    // IllegalArgumentException the picker can raise for a selected date outside
                    // the bounds.
                    binding.calendarView
                        .init(minDate.time, maxDate.time, Locale.UK)
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedDates(selectedDateList)
                } else {
                    binding.calendarView
                        .init(minDate.time, maxDate.time, Locale.UK)
                        .inMode(CalendarPickerView.SelectionMode.SINGLE)
                        .withSelectedDate(activeDate.time)
                }
                // Copies the seeded selection into startDate and endDate, so returnResult has
                // dates even if the user never taps one.
                onDatesSelected(binding.calendarView)
            } catch (e: IllegalArgumentException) {
                ErrorLogger.logException(e)
                // The fallback keeps the same bounds and mode with nothing selected;
                // onDatesSelected is not called, so startDate and endDate stay null until a tap.
                binding.calendarView
                    .init(minDate.time, maxDate.time, Locale.UK)
                    .inMode(if (isReturnTrip) CalendarPickerView.SelectionMode.RANGE else CalendarPickerView.SelectionMode.SINGLE)
            }

            // Setup change listener
            binding.calendarView
                .setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                    override fun onDateSelected(date: Date) {
                        try {
                            // Each tap re-reads the whole selection from the picker rather than
                            // using only the tapped date.
                            updateSelectedDates(binding.calendarView)
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                        }
                    }

                    override fun onDateUnselected(date: Date) {
                        // Not used
                    }
                })
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun updateSelectedDates(calendarView: CalendarPickerView) {
        onDatesSelected(calendarView)
    }

    private fun onDatesSelected(calendarView: CalendarPickerView) {
        // Get first selected date Single 0
        startDate = calendarView.selectedDates[0]

        // Get last selected date Return 1
        if (isReturnTrip) {
            // After a single tap in range mode the selection holds one day, so endDate equals
            // startDate; tapping day 10 and then day 14 gives start 10 and end 14.
            endDate = if (calendarView.selectedDates.size > 1)
                calendarView.selectedDates.last()
            else
                startDate
        }
    }

    private fun clearTimeOfDay(cal: Calendar) {
        try {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * The dates go back as epoch milliseconds, and the activity is finished with RESULT_OK even
     * when no date was captured.
     */
    fun returnResult() {
        val intent = Intent()

        intent.putExtra(IntentExtraEnum.OUTBOUND_DATE.key, startDate?.time)

        if (endDate != null) {
            intent.putExtra(IntentExtraEnum.INBOUND_DATE.key, endDate?.time)
        }

        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }
}
