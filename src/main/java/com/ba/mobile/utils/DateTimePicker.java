/*
 * Stacks a DatePicker above a TimePicker, both built in code. get rebuilds a Calendar from both
 * pickers on every call, so each field reflects the current choice. updateDateTime pushes a
 * Calendar back into both, and reset does so with the current time.
 */
package com.ba.mobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date picker above a time picker, for the debug settings' date override.
 */
public class DateTimePicker extends LinearLayout {

	private final DatePicker datePicker;
	private final TimePicker timePicker;

	public DateTimePicker(Context context) {
		this(context, null);
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		datePicker = new DatePicker(context);
		timePicker = new TimePicker(context);
		addView(datePicker);
		addView(timePicker);
	}

	/** The chosen value of a Calendar field. */
	public int get(int field) {
		// A fresh calendar in the default time zone, with seconds set to zero. Months are
		// zero-based in both DatePicker and Calendar, so they pass straight across.
		Calendar cal = Calendar.getInstance();
		cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getHour(), timePicker.getMinute(), 0);
		return cal.get(field);
	}

	public boolean is24HourView() {
		return timePicker.is24HourView();
	}

	public void setIs24HourView(boolean is24HourView) {
		timePicker.setIs24HourView(is24HourView);
	}

	/** Back to the current date and time. */
	public void reset() {
		updateDateTime(Calendar.getInstance());
	}

	public void updateDateTime(Calendar cal) {
		datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// HOUR_OF_DAY runs 0–23 whether or not the picker shows a 24-hour view.
		timePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(cal.get(Calendar.MINUTE));
	}
}
