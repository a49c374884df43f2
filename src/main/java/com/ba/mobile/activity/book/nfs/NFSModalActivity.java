/*
 * Opens as a modal screen and chooses its page from the intent extras: a passenger type with an
 * order line gives the full flight summary, a modal type gives the modal page under that type's
 * title, and an order line alone gives the flight details, whose modal type depends on whether the
 * call came from the summary bar and for which leg. Back and any options menu item close it with a
 * slide-down transition, and setup exceptions are logged rather than thrown.
 */
package com.ba.mobile.activity.book.nfs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;

import com.ba.mobile.activity.book.nfs.fragment.NFSListBaseFragment;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.ViewType;

import unnamed.AnimationResources;
import unnamed.BaseNfsActivity;
import unnamed.ErrorLogger;
import unnamed.MiscRes;
import unnamed.StringResourceIds;
import unnamed.LayoutIds3;

/**
 * Shows up modals based on the viewType.
 *
 * @see com.ba.mobile.activity.book.nfs.fragment.NFSModalFragment
 */
public class NFSModalActivity extends BaseNfsActivity {
    public NFSListBaseFragment listFragment;

    /**
     * overridePendingTransition runs right after finish, so this exit uses the slide animation
     * instead of the default one.
     */
    public final void finishWithAnimation() {
        finish();
        overridePendingTransition(AnimationResources.slide_out_down, AnimationResources.slide_in_down);
    }

    public void showFragment(ViewType viewType, PassengerTypeLegacy type, ModalTypeEnum modalType, FlightOrderLine flightOrderLine) {
        listFragment = (NFSListBaseFragment) createFragmentForType(viewType, type, modalType, flightOrderLine);
        showFragments(listFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds3.nfs_modal_act);

            Bundle extra = getIntent().getExtras();

            // With no extras, no page is shown, the title is not set and no back callback is
            // registered.
            if (extra != null) {
                PassengerTypeLegacy passengerType = (PassengerTypeLegacy) extra.get(IntentExtraEnum.FS_PASSENGER_TYPE.key);
                ModalTypeEnum modalType = (ModalTypeEnum) extra.get(IntentExtraEnum.FS_MODAL_TYPE.key);
                FlightOrderLine orderLine = (FlightOrderLine) extra.get(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key);
                boolean isSummaryBarCall = extra.getBoolean(IntentExtraEnum.FS_AVAILABILITY_SUMMARY_BAR_CALL.key);
                boolean isInbound = extra.getBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key);

                // The passenger summary and the order-line-only pages keep this title; only the
                // modal branch replaces it.
                int title = StringResourceIds.ttl_fs_flight_details;

                // The order of the checks decides the page: extras holding a passenger type, a
                // modal type and an order line give the full summary, and the modal type is
                // ignored.
                if (passengerType != null && orderLine != null) {
                    showFragment(ViewType.FULL_FLIGHT_SUMMARY_VIEW, passengerType, null, orderLine);
                } else if (modalType != null) {
                    title = modalType.getTitle();
                    showFragment(ViewType.MODAL_VIEW, null, modalType, null);
                } else if (orderLine != null) {
                    // isInbound matters only for summary bar calls; when both flags are false the
                    // plain availability details are shown.
                    if (isSummaryBarCall && isInbound) {
                        showFragment(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND, orderLine);
                    } else if (isSummaryBarCall) {
                        showFragment(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND, orderLine);
                    } else {
                        showFragment(ViewType.AVAILABILITY_FLIGHT_DETAILS_VIEW, null, ModalTypeEnum.FLIGHT_DETAILS_AVAILABILITY, orderLine);
                    }
                }

                setToolbarTitle(getString(title));

                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finishWithAnimation();
                    }
                });
            }
        } catch (Exception e) {
            // A failing step, such as a cast of an extra, stops the rest of setup, so the title or
            // the back callback may be left unset.
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscRes.fs_full_flight_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Every menu item closes the modal.
            finishWithAnimation();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return super.onOptionsItemSelected(item);
    }
}
