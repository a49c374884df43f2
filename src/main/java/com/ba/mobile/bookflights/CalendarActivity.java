/*
 * Shows a date picker that runs from a start date to midnight 356 days ahead and hands the tapped
 * date back to the caller as milliseconds under KEY_SELECT_DATE. The start date is the departure
 * date passed in the intent, or today, and the preselected date is the passed selected date, or
 * else the start date.
 */
package com.ba.mobile.bookflights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker);
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE, 356);
        Utils.setMidnight(maxCal);
        Date today = new Date(Calendar.getInstance().getTimeInMillis());
        Date defaultDate = getDateFromIntent("Book Flights departure date", today);
        Date selectedDate = getDateFromIntent("Book Flights selected date", defaultDate);

        CalendarPickerView calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        // A preselected date at or past the end of the range is moved back to 355 days from now.
        if(!selectedDate.before(maxCal.getTime())) {
            Calendar maxCalMinus1 = Calendar.getInstance();
            maxCalMinus1.add(Calendar.DATE, 355);
            selectedDate = new Date(maxCalMinus1.getTimeInMillis());
        }
        // If init rejects the dates, for example a preselected date before the start, the picker
        // opens from today with nothing selected.
        try {
            calendar.init(defaultDate, maxCal.getTime()).withSelectedDate(selectedDate);
        }catch(IllegalArgumentException illegalArgException) {
            GoogleAnalyticsHelper.logException(illegalArgException, false);
            calendar.init(today, maxCal.getTime());
        }
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final Date selectDate) {
                Intent data = new Intent();
                data.putExtra(BookFlightsActivity.KEY_SELECT_DATE, selectDate.getTime());
                // Finishes right after a tap, so a single selection completes the pick.
                setResult(RESULT_OK, data);
                finish();

            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }

    /**
     * Parses the extra as dd/MM/yy through Utils.stringToDateWithTimezone; an absent extra or a
     * null parse result gives defaultDate.
     */
    private Date getDateFromIntent(final String key, final Date defaultDate) {
        Date date = defaultDate;
        if(getIntent().getExtras()!=null && getIntent().getExtras().getString(key)!=null) {
            date = Utils.stringToDateWithTimezone(getIntent().getExtras().getString(key), "dd/MM/yy");
        }
        if(date==null) {
            date = defaultDate;
        }
        return date;
    }
}
