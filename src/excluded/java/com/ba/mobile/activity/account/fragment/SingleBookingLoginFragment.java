/*
 * Shows a form that takes a booking reference and a last name, checks both, and sends them to a
 * login task loader for the authenticate-and-get-all-passengers service. A click on the find
 * button runs validateInput, hideKeyboard, loadBooking and an analytics action, in that order.
 * loadBooking stores the normalized last name, its encoded form and the reference in fields that
 * responseCallback reads when the reply arrives. On success the callback filters the booking
 * records by the encoded name, records group and XHBT flags, and rejects records without unique
 * names. It then puts the booking data in BookingDataHolder and in intent extras and opens
 * passenger selection; on error it shows a dialog.
 */
package com.ba.mobile.activity.account.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.activity.web.MobileWebActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.task.AccountAsyncTaskHelper;
import com.ba.mobile.connect.xml.AuthenticateAndGetAllPaxOnBookingResponse;
import com.ba.mobile.connect.xml.sub.MobileBookingRecord;
import com.ba.mobile.connect.xml.sub.ServiceLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.ServiceCallback;
import unnamed.PageType;
import unnamed.ContextDataKey;
import unnamed.PageName;
import unnamed.NameEncoder;
import unnamed.BookingFlags;
import unnamed.ResourceStrings;
import unnamed.BookingRecordHelper;
import unnamed.InputValidator;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.SessionManager;
import unnamed.BookingDataHolder;
import unnamed.LoginSession;

/**
 * General class for the Single booking login for fragment.
 */
public class SingleBookingLoginFragment extends BaseFragment {
	/** Field booking reference. */
	private MyEditText bookingRefField;
	/** Field last name. */
	private MyEditText lastNameField;
	/** Button find booking. */
	private MyButton findBookingButton;
	/** Encoded last name. */
	private String encodedLastName;
	/** Last name. */
	private String lastName;
	/** The booking reference. */
	private String bookingReference;
	/** Passed to the login task loader. */
	protected LoginSession loginSession;
	/** The request parameters. */
	private Map<String, Object> requestParams;

	/** The validation values. */
	protected List<Object> validationValues = new ArrayList<Object>();

	/** The validation labels. */
	protected List<String> validationLabels = new ArrayList<String>();

	/** {@inheritDoc} */
	@Override
	public View onCreateView(final LayoutInflater paramLayoutInflater,
			final ViewGroup paramViewGroup, final Bundle paramBundle) {
		// The container is passed only for layout parameters; false leaves attaching the view to
		// the fragment manager.
		View v = paramLayoutInflater.inflate(R.layout.single_booking_login_frag,
				paramViewGroup, false);
		// Every field view used by validation, keyboard hiding and context data is assigned here,
		// so they stay null until onCreateView has run.
		bindViews(v);
		return v;
	}

	/** {@inheritDoc} */
	@Override
	public void onActivityCreated(final Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
	}

	/**
	 * Bind the views.
	 * 
	 * @param view
	 *            the view
	 */
	private void bindViews(final View view) {
		// Any failure while binding is reported instead of thrown, which can leave the views after
		// the failing line unbound.
		try {
			bookingRefField = (MyEditText) view.findViewById(R.id.bookingRef);
			lastNameField = (MyEditText) view.findViewById(R.id.lastName);

			bookingRefField.setHint(DisplayUtils.formatLabel(ResourceStrings.getString(R.string.booking_reference)));
			// The caps-characters flag makes the soft keyboard offer capital letters for the
			// reference.
			bookingRefField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			findBookingButton = (MyButton) view.findViewById(R.id.findBooking);
			// The button's own layout text goes through the same formatLabel as the reference
			// hint.
			findBookingButton.setText(DisplayUtils.formatLabel(findBookingButton.getText().toString()));
			findBookingButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Nothing happens on invalid input; the keyboard is hidden before the load
					// starts, and the analytics action is sent only after the load was started.
					if (validateInput()) {
						hideKeyboard();
						loadBooking();
						analytics.trackAction(ContextDataKey.LOGIN.contextDataKey, getContextData());
					}
				}
			});
			// The information panel opens the FAQ page in MobileWebActivity, passing the FAQ web
			// id and the FAQ navigation item id as extras.
			RelativeLayout info = (RelativeLayout) view.findViewById(R.id.information);
			info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					try {
						hideKeyboard();
						Intent intent = new Intent(getActivity(),
								MobileWebActivity.class);

						intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
								MobileWebEnum.FAQS.id);
						intent.putExtra(IntentExtraEnum.NAVIGATION_ENUM_ID.key,
								NavigationItemEnum.FAQ.id);

						getActivity().startActivity(intent);
					} catch (Exception e) {
						ErrorReporter.report(e, true);
					}
				}
			});
		} catch (Exception e) {
			ErrorReporter.report(e, true);
		}

	}

	/**
	 * Hide keyboard.
	 */
	public void hideKeyboard() {
		// The last-name field's window token identifies the window whose soft keyboard is hidden.
		try {
			((InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(lastNameField.getWindowToken(), 0);
		} catch (Exception e) {
			ErrorReporter.report(e, true);
		}
	}

	/**
	 * Validate input.
	 * 
	 * @return true, if successful
	 */
	private boolean validateInput() {
		try {
			// Both lists are cleared on each call so they hold exactly two parallel entries: the
			// reference at index 0 and the last name at index 1, each value paired with its label.
			validationValues.clear();
			validationLabels.clear();

			validationValues.add(bookingRefField.getText().toString().toString());
			validationLabels.add(DisplayUtils.formatLabel(ResourceStrings.getString(R.string.booking_reference)));
			validationValues.add(lastNameField.getText().toString().toString());
			validationLabels.add(ResourceStrings.getString(R.string.log_single_last_name));

			// The reference format is checked only when both fields passed the required check, so
			// the format dialog never follows a missing-field result.
			boolean validates = InputValidator
					.validateRequired(getActivity(), validationValues, validationLabels,
							R.string.log_missing_title);

			if (validates) {
			    validates = InputValidator.isValidBookingReference(bookingRefField.getText().toString().toString());
			        
			    if(!validates) {
			        DialogHelper.showMessage(getActivity(),
	                        ResourceStrings.getString(R.string.log_err_booking_ref_title),
	                        ResourceStrings.getString(R.string.log_err_booking_ref_message));
			    }
			}
			return validates;
		} catch (Exception e) {
			ErrorReporter.report(e, true);
			return true;
		}
	}

	/**
	 * Load booking.
	 */
	private void loadBooking() {
		try {
			// The plain normalized name is sent in the request and handed on; the encoded form is
			// kept for filtering the reply records in onSuccess.
			lastName = DisplayUtils.normalizeInput(lastNameField.getText().toString()
					.toString());
			encodedLastName = NameEncoder.encode(lastName);

			bookingReference = DisplayUtils.normalizeInput(bookingRefField.getText().toString());
			// A new map is built on each load with the keys bookingReference and lastName, both
			// normalized.
			requestParams = new HashMap<String, Object>();
			requestParams.put("bookingReference", DisplayUtils.normalizeInput(bookingRefField.getText().toString().toString()));
			requestParams.put("lastName", lastName);

			// The loader reports back through responseCallback, and its two string ids are the
			// please-wait and loading texts.
			new AccountAsyncTaskHelper().new SingleBookingLoginTaskLoader(
					(MyActivity) getActivity(),
					responseCallback,
					ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING,
					requestParams, loginSession, R.string.please_wait,
					R.string.loading).load();
		} catch (Exception e) {
			ErrorReporter.report(e, true);
		}
	}

	/**
	 * Response callback.
	 */
	ServiceCallback<AuthenticateAndGetAllPaxOnBookingResponse> responseCallback = new ServiceCallback<AuthenticateAndGetAllPaxOnBookingResponse>() {

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final AuthenticateAndGetAllPaxOnBookingResponse response) {
			// Filtering uses encodedLastName as set by the latest loadBooking.
			ArrayList<MobileBookingRecord> normalBooking = BookingRecordHelper
					.filterByLastName(encodedLastName, response
							.getBookingData().getBookingRecords());
			// Only a response with at least one booking record goes on. With none, or with null
			// service lines, this returns with no navigation and no message.
			if (response.getBookingData().getBookingRecords().size() > 0) {
				List<ServiceLine> serviceLines = response
						.getBookingData().getServiceLines();
				if (serviceLines != null) {
					// Every service line is scanned: an SSR line coded GRPF or GRPS sets the group
					// flag against the first filtered record's reference, and an SK line coded
					// XHBT marks the first unfiltered record's reference. For lines [SSR/GRPS,
					// SK/XHBT] both flags are set and the intent gets IS_GROUP_BOOKING.
					boolean isGroupBooking = false;
					for (ServiceLine line : serviceLines) {
						if (line.getType() != null
								&& line.getType().equalsIgnoreCase("SSR")) {
							if (line.getCode() != null
									&& (line.getCode().equalsIgnoreCase("GRPF") || line
											.getCode().equalsIgnoreCase("GRPS"))) {
								isGroupBooking = true;
								BookingFlags.setGroupBooking(normalBooking.get(0).getBooking().getReference(), true);
							}
						}
						if (line.getType() != null
								&& line.getType().equalsIgnoreCase("SK")) {
							if (line.getCode() != null
									&& line.getCode().equalsIgnoreCase("XHBT")) {
								BookingFlags.markXhbtBooking(response.getBookingData().getBookingRecords().get(0)
										.getBooking().getReference());
							}
						}
					}

					// This check runs after the flags are recorded, so they stay set when the
					// reply is rejected; the error goes through this callback's own onError dialog
					// path.
					if (!BookingRecordHelper.hasUniqueNames(normalBooking)) {
						responseCallback.onError(ResourceStrings.getString(R.string.log_err_booking_no_uniques_name),ResourceStrings.getString(R.string.log_err_booking_no_uniques_name_message));
						return;
					}
					Intent intent = new Intent(getActivity(),
							SingleBookingPassengerSelectActivity.class);
					// The holder and the intent extras both get the normalized reference and last
					// name.
					BookingDataHolder.getInstance().setBookingRecords(normalBooking);
					BookingDataHolder.getInstance().setBookingReference(bookingReference);
					BookingDataHolder.getInstance().setLastName(lastName);
					intent.putExtra(
							IntentExtraEnum.BOOKING_REFERENCE.key, bookingReference);
					intent.putExtra(
							IntentExtraEnum.SINGLE_BOOKING_LASTNAME.key, lastName);

					BookingDataHolder.getInstance().setBookingRecords(normalBooking);

					// Exactly one of IS_GROUP_BOOKING or IS_NORMAL_BOOKING is put in as true.
					if (isGroupBooking) {
						intent.putExtra(
								IntentExtraEnum.IS_GROUP_BOOKING.key, true);
					} else {
						intent.putExtra(
								IntentExtraEnum.IS_NORMAL_BOOKING.key, true);
					}
					getActivity().startActivity(intent);
				}
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onError(final String title, final String message) {
			// With no active session the default error dialog replaces the given title and
			// message.
			if (!SessionManager.getInstance().isActive()) {
				DialogHelper.showDefaultError(getActivity(), false);
			} else {
				DialogHelper.showMessage(getActivity(), title, message);
			}
		}
	};

	@Override
	public PageName getPageName() {
		return PageName.BY_BOOKING_REF;
	}

	@Override
	public PageType getPageType() {
	    return PageType.LOGIN;
	}
	
	@Override
	public Map getContextData() {
	    // Adds the reference field's current text, an Editable rather than a String, under the PNR
	    // key to the base class's context data; the find-button click sends this with the login
	    // action.
	    final Map<String, Object> data = super.getContextData();
	    data.put(ContextDataKey.PNR.contextDataKey, bookingRefField.getText());
	    return data;
	}
}
