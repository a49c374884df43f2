/*
 * Shows one flight-select screen as a modal, chosen from the intent extras. A passenger type
 * together with a flight order line gives the full flight summary. Otherwise a modal type gives
 * the modal view, and an order line alone gives availability flight details whose modal type
 * depends on two boolean flags. A menu item or back finishes the activity with a slide-down
 * animation, and onReload submits the form of the hosted fragment.
 */
package com.ba.mobile.activity.book;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSListBaseFragment;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.view.ViewType;

import unnamed.AnalyticsTracker;
import unnamed.ResourceHelper;

	/**
 * Flight Select modal activity.
 *
 */
public class NFSModalActivity extends NFSBaseActivity {
	/**
	 * Holds the fragment from the latest showFragmentView. The cast there succeeds only if
	 * buildFragment returns an NFSListBaseFragment.
	 */
	private NFSListBaseFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Request the progress window feature
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setBackEnabled(true);
		super.onCreate(savedInstanceState);
		initActivity();
		try {
			setContentView(R.layout.nfs_modal_act);
			// Read the additional parameters
			Bundle extras = getIntent().getExtras();
			// With no extras at all, no fragment is shown and the modal stays empty.
			if (extras != null) {
				//Get the parameters
				PassengerTypeEnum typeRated = (PassengerTypeEnum) extras
						.get(IntentExtraEnum.FS_PASSENGER_TYPE.key);
				ModalTypeEnum modalType = (ModalTypeEnum) extras
						.get(IntentExtraEnum.FS_MODAL_TYPE.key);
				FlightOrderLine FlightOrderLine = (FlightOrderLine) extras
						.get(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key);
				boolean availabilitySummaryBarCall = extras
						.getBoolean(IntentExtraEnum.FS_AVAILABILITY_SUMMARY_BAR_CALL.key);
				boolean isInboundSummary = extras.getBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key);
				// Check order matters: a passenger type with an order line wins over any modal
				// type. For example, the confirmation screen's showPassengerModal sends both, so
				// it gets the full flight summary.
				if (typeRated != null && FlightOrderLine != null) {
					setTitleRes(R.string.ttl_fs_flight_details);
					showFragmentView(ViewType.FULL_FLIGHT_SUMMARY_VIEW, typeRated, null, FlightOrderLine);
				} else if (modalType != null) {
					setToolbarTitle(modalType.getTitle(), true);
					showFragmentView(ViewType.MODAL_VIEW, null, modalType, null);
				} else if (FlightOrderLine != null) {
					setTitleRes(R.string.ttl_fs_flight_details);
					// Worked cases: summary bar true and inbound true gives the inbound
					// summary-bar type; summary bar true and inbound false gives outbound; summary
					// bar false gives FLIGHT_DETAILS_AVAILABILITY whatever inbound is. Missing
					// flags read as false.
					if (availabilitySummaryBarCall && isInboundSummary){
						showFragmentView(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND, FlightOrderLine);
					}else if(availabilitySummaryBarCall){
						showFragmentView(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND, FlightOrderLine);
					} else {
						showFragmentView(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FLIGHT_DETAILS_AVAILABILITY, FlightOrderLine);
					}
				}
			}
		}catch (Exception e) {
			// Any failure during setup is logged and not rethrown, so the modal can stay open with
			// partial or no content.
			AnalyticsTracker.logException(e, true);
		}
	}

	@Override
	protected void configureActionBar() {
		actionBarColor =  ResourceHelper.getColor(R.color.mem_none);
		actionBarLogo =  R.drawable.actionbar_logo_colour;
		actionBarTextColor =  ResourceHelper.getColorCompat(R.color.pencil_grey);
		getActionBarCompat().setHomeEnabled(false);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.fs_full_flight_details, menu);
		return true;
	}
	
	/**
	 * Any menu item closes the modal before the superclass handles the item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			closeModal();
		}catch (Exception e) {
			AnalyticsTracker.logException(e, true);
		}
	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		closeModal();
	}
	
	/**
	 * finish comes before the animation override, so the slide-down applies to this activity's
	 * exit and mirrors the slide-up used when it opened.
	 */
	private void closeModal() {
		finish();
		overridePendingTransition(R.anim.slide_out_down , R.anim.slide_in_down );	
	}

	/**
	 * Shows the requested fragment view in this modal.
	 * @param typeRated The passenger type
	 */
	@Override
	public void showFragmentView(ViewType viewsCalled,
			PassengerTypeEnum typeRated, ModalTypeEnum modalType,
			FlightOrderLine FlightOrderLine){
		// Create the fragment
		fragment = (NFSListBaseFragment) buildFragment(viewsCalled, typeRated, null, modalType, FlightOrderLine, null, null);
		// Display the fragment
		showFragments(fragment);
	}
	/**
	 * Replaces the base forwarding to reloadContent. It depends on fragment having been set by
	 * showFragmentView during onCreate.
	 */
	@Override
	public void onReload() {
		fragment.submitForm();
	}
}
