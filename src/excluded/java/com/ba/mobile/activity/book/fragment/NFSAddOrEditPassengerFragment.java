/*
 * Shows a single-row form for adding a new passenger of a given type or editing an existing one.
 * newInstance stores the type and the passenger in the arguments. setupViews reads them back and
 * creates a blank passenger when none was given. buildRows wraps the PassengerFormItem in a list
 * that fades in after a delay. submitForm validates the form and, for a new passenger, registers
 * it with PaymentCardManager before going back. Screen-view analytics depend on both the passenger
 * type and whether the passenger is new.
 */
package com.ba.mobile.activity.book.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPassengerListActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertDialogHelper;
import unnamed.PaymentCardManager;
import unnamed.PassengerDetails;
import unnamed.ValidatableItem;
import unnamed.SectionAdapter;
import unnamed.PassengerFormItem;
import unnamed.FadeInAnimatorListener;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.ErrorLogger;

public class NFSAddOrEditPassengerFragment extends NFSListBaseFragment {

	private PassengerDetails passengerData;
	private PassengerTypeEnum passengerType;
	/**
	 * Set in setupViews from whether passenger data was supplied; it controls the analytics event,
	 * the form mode and registration on submit.
	 */
	private boolean isNewPassenger;

	public static NFSAddOrEditPassengerFragment newInstance(PassengerTypeEnum ptype, PassengerDetails passengerData) {
		NFSAddOrEditPassengerFragment f = new NFSAddOrEditPassengerFragment();
		Bundle b = new Bundle();
		b.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, ptype);
		b.putSerializable(IntentExtraEnum.FS_PASSENGER_DATA.key, passengerData);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View vPage = inflater.inflate(R.layout.nfs_list_fragment, container, false);
		return vPage;
	}

	@Override
	protected void setupViews() {
		passengerType = (PassengerTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
		passengerData = (PassengerDetails) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_DATA.key);
		// Missing data means a new passenger; a blank PassengerDetails of the requested type is
		// created to fill in.
		if (passengerData == null) {
			isNewPassenger = true;
			passengerData = new PassengerDetails(passengerType, true);
		} else {
			isNewPassenger = false;
		}

		super.setupViews();
	}

	@Override
	protected void loadData() {
		// Sends one event per type and mode, e.g. an existing CHILD sends the edit-child event;
		// any other type sends nothing.
		switch (passengerType) {
		case ADULT:
			if (isNewPassenger) {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_NEW_ADULT_PASSENGERS_SCREEN_SHOWN);
			} else {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_EDIT_ADULT_PASSENGERS_SCREEN_SHOWN);
			}
			break;
		case YOUNG_ADULT:
			if (isNewPassenger) {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_NEW_YOUNG_ADULT_PASSENGERS_SCREEN_SHOWN);
			} else {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_EDIT_YOUNG_ADULT_PASSENGERS_SCREEN_SHOWN);
			}
			break;
		case CHILD:
			if (isNewPassenger) {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_NEW_CHILD_PASSENGERS_SCREEN_SHOWN);
			} else {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_EDIT_CHILD_PASSENGERS_SCREEN_SHOWN);
			}
			break;
		case INFANT:
			if (isNewPassenger) {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_NEW_INFANT_PASSENGERS_SCREEN_SHOWN);
			} else {
				AnalyticsTracker.trackEvent(ContextDataKey.NFS_EDIT_INFANT_PASSENGERS_SCREEN_SHOWN);
			}
			break;
		default:
			break;

		}

	}

	@Override
	protected void buildRows() {

		// Unlike the card screen, rowItems is not cleared here, so each call adds another form
		// row.
		rowItems.add(new PassengerFormItem(getActivity(), passengerData, passengerType, host, isNewPassenger));

		// The list is looked up in the activity's views and hidden until the fade-in runs.
		listView = (ListView) getActivity().findViewById(R.id.fragmentList);
		listView.setVisibility(View.GONE);
		adapter = new SectionAdapter(getActivity(), listView, rowItems);

		if (listView != null) {
			listView.setAdapter(adapter);
			// Uses the delay as both the wait and the fade length: 650 ms of wait, then a 650 ms
			// fade, so the list is fully shown about 1300 ms after the rows are built.
			animateFadeIn(listView, 650);
		}
	}

	private void animateFadeIn(final View view, final long delay) {
		try {
			final AnimatorSet mAnimator = new AnimatorSet();
			// Fade in the list.
			final ObjectAnimator oa = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
			oa.addListener(new FadeInAnimatorListener(this, view));
			oa.setInterpolator(new LinearInterpolator());
			mAnimator.setDuration(delay);
			mAnimator.setStartDelay(delay);
			mAnimator.play(oa);
			mAnimator.start();
		} catch (final Exception e) {
			// If the animation cannot be set up, the error is logged, refreshing is switched on
			// and the host's loading indicator is hidden.
			ErrorLogger.log(e, false);
			setRefreshing(true);
			host.showLoading(false);
		}
	}

	@Override
	public void submitForm() {
		super.submitForm();
		List<String> errors = new ArrayList<String>();
		// Invalid-field checks run only after no required field is empty.
		if (validate(false, errors)) {
			for (ValidatableItem item : rowItems)
				item.collectInvalidFields(errors);

			if (errors.size() == 0) {
				// Only new passengers are initialised and added to the manager; for an edit, only
				// the form's own handling of passengerData applies.
				if (isNewPassenger) {
					PaymentCardManager.getInstance().initialisePassenger(passengerData, passengerType);
					PaymentCardManager.getInstance().addPassenger(passengerData, passengerType);
					
				}
				// Leaves the form after a successful submit for both new and edited passengers.
				getActivity().onBackPressed();
			}

			else if (errors.size() < 4)
				AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
			else
				AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));

		} else {
			// The count is taken before the header is added, so three empty fields give a
			// four-line alert that starts with the empty-fields title.
			if (errors.size() < 4) {
				errors.add(0, getString(R.string.fs_empty_fields_error));
				AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
			} else
				AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));

		}

	}

	@Override
	public boolean validate(boolean validateEmpty, List<String> errors) {
		// A null list is replaced with a local one, so the caller gets only the result.
		if (errors == null) {
			errors = new ArrayList<String>();

		}
		if (getActivity() != null) {
			for (ValidatableItem item : rowItems)
				item.collectEmptyFields(errors);

		}
		super.validate(validateEmpty, errors);

		// True only when neither the rows nor the base validation added a message.
		return (errors.size() == 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the passenger list activity's flag each time this form comes back into view.
		NFSPassengerListActivity.setPassengerFlag(false);
	}
}
