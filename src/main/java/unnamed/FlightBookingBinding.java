/*
 * View binding for a flight booking layout whose root is a ConstraintLayout; it holds typed
 * references to the calendar, executive number, manage booking and share rows with their images
 * and separators. bind looks up each child by id in a fixed order and builds the binding only when
 * all fourteen are found. The first one missing stops the search, and its resource name is
 * reported in a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class FlightBookingBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	@NonNull
	public final View addCalendarSeparator;
	@NonNull
	public final LinearLayout addToCalendarButton;
	@NonNull
	public final ImageView addToCalendarImage;
	@NonNull
	public final View divider;
	@NonNull
	public final ImageView execNumberImage;
	@NonNull
	public final LinearLayout execNumberLayout;
	@NonNull
	public final View execNumberSeparator;
	@NonNull
	public final MyTextView execNumberText;
	@NonNull
	public final LinearLayout flightManagementLayout;
	@NonNull
	public final ImageView manageBookingImage;
	@NonNull
	public final LinearLayout manageMyBookingLayout;
	@NonNull
	public final View manageMyBookingSeparator;
	@NonNull
	public final ImageView shareBookingImage;
	@NonNull
	public final LinearLayout shareFlightButton;

	/**
	 * The parameters are the root and then the fourteen children in field order. bind passes them
	 * in exactly this order, so any change to the parameter list must be matched there.
	 */
	public FlightBookingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view,
			@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull View dividerView,
			@NonNull ImageView execImageView, @NonNull LinearLayout execLayout, @NonNull View execSeparator,
			@NonNull MyTextView myTextView, @NonNull LinearLayout managementLayout, @NonNull ImageView manageImageView,
			@NonNull LinearLayout manageLayout, @NonNull View manageSeparator, @NonNull ImageView shareImageView,
			@NonNull LinearLayout shareLayout) {
		this.rootView = constraintLayout;
		this.addCalendarSeparator = view;
		this.addToCalendarButton = linearLayout;
		this.addToCalendarImage = imageView;
		this.divider = dividerView;
		this.execNumberImage = execImageView;
		this.execNumberLayout = execLayout;
		this.execNumberSeparator = execSeparator;
		this.execNumberText = myTextView;
		this.flightManagementLayout = managementLayout;
		this.manageBookingImage = manageImageView;
		this.manageMyBookingLayout = manageLayout;
		this.manageMyBookingSeparator = manageSeparator;
		this.shareBookingImage = shareImageView;
		this.shareFlightButton = shareLayout;
	}

	@NonNull
	public static FlightBookingBinding bind(@NonNull View view) {
		// i always holds the id being looked up, so the exception at the end names the exact child
		// that was missing.
		int i = R.id.addCalendarSep;
		View addCalendarSep = ViewBindings.findChildViewById(view, i);
		if (addCalendarSep != null) {
			i = R.id.addToCalendarButton;
			LinearLayout addToCalendarButton = (LinearLayout) ViewBindings.findChildViewById(view, i);
			if (addToCalendarButton != null) {
				i = R.id.addToCalendarImage;
				ImageView addToCalendarImage = (ImageView) ViewBindings.findChildViewById(view, i);
				if (addToCalendarImage != null) {
					i = R.id.divider;
					View divider = ViewBindings.findChildViewById(view, i);
					if (divider != null) {
						i = R.id.execNumberImage;
						ImageView execNumberImage = (ImageView) ViewBindings.findChildViewById(view, i);
						if (execNumberImage != null) {
							i = R.id.execNumberLayout;
							LinearLayout execNumberLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
							if (execNumberLayout != null) {
								i = R.id.execNumberSep;
								View execNumberSep = ViewBindings.findChildViewById(view, i);
								if (execNumberSep != null) {
									i = R.id.execNumberText;
									// Lookups without a cast rely on the generic return type of
									// findChildViewById. A view of another class under the same id
									// fails with a ClassCastException.
									MyTextView execNumberText = ViewBindings.findChildViewById(view, i);
									if (execNumberText != null) {
										i = R.id.flightManagementLayout;
										LinearLayout flightManagementLayout = ViewBindings.findChildViewById(view, i);
										if (flightManagementLayout != null) {
											i = R.id.manageBookingImage;
											ImageView manageBookingImage = ViewBindings.findChildViewById(view, i);
											if (manageBookingImage != null) {
												i = R.id.manageMyBookingLayout;
												LinearLayout manageMyBookingLayout = ViewBindings.findChildViewById(view, i);
												if (manageMyBookingLayout != null) {
													i = R.id.manageMyBookingSep;
													View manageMyBookingSep = ViewBindings.findChildViewById(view, i);
													if (manageMyBookingSep != null) {
														i = R.id.shareBookingImage;
														ImageView shareBookingImage = ViewBindings.findChildViewById(view, i);
														if (shareBookingImage != null) {
															i = R.id.shareFlightButton;
															LinearLayout shareFlightButton = (LinearLayout) ViewBindings.findChildViewById(view, i);
															if (shareFlightButton != null) {
																// The root is the passed view itself cast to
																// ConstraintLayout; a view of another class throws a
																// ClassCastException here, after every child has
																// been found.
																return new FlightBookingBinding((ConstraintLayout) view,
																		addCalendarSep, addToCalendarButton, addToCalendarImage,
																		divider, execNumberImage, execNumberLayout, execNumberSep,
																		execNumberText, flightManagementLayout,
																		manageBookingImage, manageMyBookingLayout,
																		manageMyBookingSep, shareBookingImage,
																		shareFlightButton);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. getResourceName turns the numeric id into a
		// readable name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	@Override // androidx.viewbinding.ViewBinding
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}
}
