/*
 * Lets the user pick a passenger for a single booking reference. It reads the group flag, surname
 * and reference from the intent extras and the passenger list from BookingSessionStore. It then
 * shows either the group or the normal selection fragment from the layout and hides the other.
 * When the activity's BookingsViewModel reports completion, the screen returns RESULT_OK and
 * finishes.
 */
package com.ba.mobile.activity.account;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.account.fragment.GroupBookingPaxSelectFragment;
import com.ba.mobile.activity.account.fragment.NormalBookingPaxSelectFragment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;

import java.util.ArrayList;

import unnamed.AccountBaseActivity;
import unnamed.BookingSessionStore;
import unnamed.BookingsViewModel;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.MiscRes;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Activity that lists the passenger for login for a single booking reference (Normal or group)
 */

public class SingleBookingPassengerSelectActivity extends AccountBaseActivity {

    /**
     * These fields are filled in onCreate only when the intent has extras. Otherwise they stay
     * null and false.
     */
    public ArrayList<FullName> passengers;
    public String lastName, bookingReference;
    public boolean isGroupBooking;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity. Any value posted to its completion LiveData
        // ends the screen with RESULT_OK. The observer follows this activity's lifecycle, so
        // values arrive only while it is started.
        new ViewModelProvider(this).get(BookingsViewModel.class).getCompletionLiveData().observe(this,result->{
            setResult(RESULT_OK);
            finish();
        });
        // This call is outside the try, so a failure here is not caught.
        setContentView(LayoutIds3.single_booking_pax_select_act);

        setNavigationItem(NavigationItemEnum.LOGIN);
        setToolbarTitle(getResources().getString(StringResourceIds.ttl_login));

        try {
            Bundle extras = getIntent().getExtras();
            // With no extras, isGroupBooking stays false and the other values stay null. The
            // normal fragment is then shown with null reference, surname and passengers.
            if (extras != null) {
                isGroupBooking = extras.getBoolean(IntentExtraEnum.IS_GROUP_BOOKING.key, false);
                // The passengers come from the session store singleton rather than the intent, and
                // are read only when extras exist.
                passengers =  BookingSessionStore.getInstance().getPassengers();
                lastName = extras.getString(IntentExtraEnum.SINGLE_BOOKING_LASTNAME.key);
                bookingReference = extras.getString(IntentExtraEnum.BOOKING_REFERENCE.key);
            }
            showPassengerSelectFragment(isGroupBooking, passengers, lastName, bookingReference);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscRes.empty, menu);
        return true;
    }

    public void showPassengerSelectFragment(boolean isGroupBooking, final ArrayList<FullName> passengers,
                                            final String lastName, final String bookingReference) {
        try {
            // Both fragments are declared in the layout set in onCreate and looked up by id, so
            // this method depends on setContentView having run.
            NormalBookingPaxSelectFragment normalBookingPaxSelectFragment = (NormalBookingPaxSelectFragment) (getSupportFragmentManager().findFragmentById(ViewIds.normalBookingSelect));
            GroupBookingPaxSelectFragment groupSelectFragment = (GroupBookingPaxSelectFragment) (getSupportFragmentManager().findFragmentById(ViewIds.groupBookingSelect));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // For example, true hides the normal fragment and gives the group fragment the
            // reference, surname and passengers. False does the reverse with
            // showPassengerSelection.
            if (isGroupBooking) {
                fragmentTransaction.hide(normalBookingPaxSelectFragment);
                fragmentTransaction.show(groupSelectFragment);
                groupSelectFragment.setPaxSelectionData(bookingReference, lastName, passengers);
            } else {
                fragmentTransaction.hide(groupSelectFragment);
                fragmentTransaction.show(normalBookingPaxSelectFragment);
                normalBookingPaxSelectFragment.showPassengerSelection(bookingReference, lastName, passengers);

            }
            // One commit applies the hide and show together. The data calls above reach the
            // fragments directly, before the commit.
            fragmentTransaction.commit();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }
}
