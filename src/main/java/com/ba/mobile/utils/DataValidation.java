/*
 * Installs InputFilters on form fields, and the booking-reference chain runs in order: capitals,
 * then the six-character cap, then removal of anything that is not a letter or digit.
 */
package com.ba.mobile.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input rules of the first-generation forms.
 */
public class DataValidation {

	public static final int BOOKING_REFERENCE_LENGTH = 6;

	/** A booking reference: six letters or digits, in capitals. */
	public static void setBookingReferenceValidation(EditText editText) {
		editText.setFilters(new InputFilter[] {
				new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(BOOKING_REFERENCE_LENGTH),
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
						StringBuilder kept = new StringBuilder();
						for (int i = start; i < end; i++) {
							if (Character.isLetterOrDigit(source.charAt(i))) {
								kept.append(source.charAt(i));
							}
						}
						// Returning null accepts the input unchanged. Because the length cap runs
						// first, pasting "AB-12 3" into an empty field is cut to "AB-12 " and then
						// to "AB12".
						return kept.length() == end - start ? null : kept.toString();
					}
				}});
	}
}
