/*
 * Runs the passenger-details step of a booking. It shows one list fragment at a time in the shared
 * container and keeps the continue button and title matched to the current fragment. onCreate
 * reads the order line from the session manager and starts the flow only when an order exists. The
 * flow either shows passenger selection at once or first runs a passenger-details load, and that
 * load's listener takes over. Fragment callbacks route back through showFragmentView, which
 * records the new fragment in currentFragment before setLoading and updateHeader read it. The
 * static accessors let the listener classes reach private state.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSAddOrEditPassengerFragment;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSContactDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSListBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSPassengerListFragment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.view.ViewType;

import java.util.HashMap;

import unnamed.ConfigManager;
import unnamed.NFSSessionManager;
import unnamed.PassengerContinueListener;
import unnamed.PassengerData;
import unnamed.PassengerDetailsTaskListener;
import unnamed.PaymentCardManager;
import unnamed.ServiceUtils;
import unnamed.SessionHolder;

public class NFSPassengerListActivity extends NFSBaseActivity {
    /**
     * The fragment last shown, or the one revealed by back navigation. setLoading, reloadContent,
     * onBackPressed and updateHeader all dereference it, so showFragmentView must have set it
     * first. When the session has no order it stays null.
     */
    private NFSListBaseFragment currentFragment;
    /**
     * Stored by handlePassengerSelected and passed to every later buildFragment call, so fragments
     * built after a selection receive it.
     */
    private PassengerData listener;
    private FlightOrderLine flightOrderLine;
    private Button continueButton;
    /**
     * Static, so one value is shared by all instances and outlives a single activity. It is read
     * and written only through the static accessors at the end of the class.
     */
    private static boolean passengerFlag = true;
    /**
     * Receives the result of the passenger-details load started in startPassengerFlow.
     */
    ServerTaskListener passengerDetailsListener = new PassengerDetailsTaskListener(this);

    /**
     * Static accessor that lets code holding the activity read its private current fragment.
     */
    public static NFSListBaseFragment getCurrentFragment(NFSPassengerListActivity activity) {
        return activity.currentFragment;
    }

    public static FlightOrderLine getFlightOrderLine(NFSPassengerListActivity activity) {
        return activity.flightOrderLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nfs_list_act);

        initBackgroundImage(true, false);
        setHomeVisible(false);
        setTitleResource(R.string.ttl_fs_pax_details);

        continueButton = (Button) findViewById(R.id.continueButton);
        // Taps are handled by PassengerContinueListener, which gets this activity to work with.
        continueButton.setOnClickListener(new PassengerContinueListener(this));

        // Gets the flight order and starts the passenger flow
        if (NFSSessionManager.get(false).getOrder() != null) {
            // Reached only when the session holds an order; otherwise no fragment is shown.
            flightOrderLine = NFSSessionManager.get(false).getOrder().getLine();
            startPassengerFlow();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // For the three named fragment types the outcome depends on refreshList(!loading) and
        // isRefreshing. If both are true, the button is enabled. If refresh succeeds but the
        // fragment is not refreshing, it is disabled. Otherwise, add/edit and contact fragments
        // stay tappable but look disabled. Example: loading false, an add/edit fragment,
        // refreshList(true) returns false → enabled with the disabled background.
        if (currentFragment instanceof NFSAddOrEditPassengerFragment || currentFragment instanceof NFSContactDetailsFragment || currentFragment instanceof NFSPassengerListFragment) {
            if (currentFragment.refreshList(!loading) && currentFragment.isRefreshing()) {
                setContinueEnabled(true);
            } else if (currentFragment.refreshList(!loading) && !currentFragment.isRefreshing()) {
                setContinueEnabled(false);
            } else if (currentFragment instanceof NFSAddOrEditPassengerFragment || currentFragment instanceof NFSContactDetailsFragment) {
                // The button stays clickable even though it is drawn as disabled, so taps still
                // reach the continue listener.
                getContinueButton().setEnabled(true);
                getContinueButton().setBackgroundResource(R.drawable.button_action_secondary_disabled);
            } else {
                setContinueEnabled(false);
            }
        } else {
            // Any other fragment type: the button simply follows the refreshList result.
            if (currentFragment.refreshList(!loading)) {
                setContinueEnabled(true);
            } else {
                setContinueEnabled(false);
            }
        }
    }

    /**
     * Keeps the background drawable and the enabled state paired in one place.
     */
    private void setContinueEnabled(boolean enabled) {
        getContinueButton().setBackgroundResource(enabled ? R.drawable.button_action_secondary_normal : R.drawable.button_action_secondary_disabled);
        getContinueButton().setEnabled(enabled);
    }

    @Override
    public void handlePassengerSelected(PassengerTypeEnum type, PassengerData listener) {
        this.listener = listener;
        // A non-null passenger type is passed, so showFragmentView also updates the header.
        showFragmentView(ViewType.PASSENGER_ADD_EDIT_VIEW, type, null, flightOrderLine);
    }

    @Override
    public void handleContactSaved(PassengerData listener, boolean payerFlag) {
        // Always uses type ALL, which updateHeader treats as the person-paying screen when the
        // fragment is a passenger list.
        showFragmentView(ViewType.PASSENGER_CONTACT_DETAILS_VIEW, PassengerTypeEnum.ALL, null, flightOrderLine);
    }

    @Override
    public void showPassengerModal(PassengerTypeEnum type) {
        // Opens the passenger modal with the type and order line as extras and a slide-up
        // transition.
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void showFragmentView(ViewType type, PassengerTypeEnum passType, ModalTypeEnum modalType, FlightOrderLine flightOrderLine1) {

        // With a passenger type, the fragment gets the order line and the header is refreshed.
        // Without one, it gets modalType instead, and the title and button are left as they were.
        if (passType != null) {
            // Create fragments
            currentFragment = (NFSListBaseFragment) buildFragment(type, passType, listener, null, flightOrderLine1, null, null);
            showFragments(new NFSBaseFragment[]{currentFragment});
            updateHeader(currentFragment, passType);
        } else {
            currentFragment = (NFSListBaseFragment) buildFragment(type, null, listener, modalType, null, null, null);
            showFragments(new NFSBaseFragment[]{currentFragment});
        }
    }

    @Override
    public void reloadContent() {
        currentFragment.submitForm();
    }

    @Override
    public void onBackPressed() {

        // With only one back-stack entry, back leaves the activity. Otherwise the revealed
        // fragment becomes current. Card selection is reset unless that fragment is contact
        // details, and the button and header are recomputed for it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            // Go back to the previous fragment
            getSupportFragmentManager().popBackStackImmediate();
            // popBackStackImmediate runs first so the container already holds the revealed
            // fragment; the cast assumes it is a list fragment.
            currentFragment = (NFSListBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            // The revealed fragment must carry a passenger-type argument for updateHeader to read.
            PassengerTypeEnum passengerType = (PassengerTypeEnum) currentFragment.getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);

            if (!(currentFragment instanceof NFSContactDetailsFragment)) {
                PaymentCardManager.getInstance().resetSelection();
            }
            setLoading(false);
            updateHeader(currentFragment, passengerType);
        }
    }

    public void showTitle(int id) {
        setTitleResource(id);
    }

    /**
     * @return The continue button.
     */
    public Button getContinueButton() {
        return continueButton;
    }

    public void updateHeader(NFSListBaseFragment currentFragment, PassengerTypeEnum passType) {
        // Passenger list with type ALL means choosing the payer: the button is hidden and the
        // person-paying title is shown. passType must be non-null whenever the fragment is a
        // passenger list. The contact-details branch leaves button visibility unchanged.
        if (currentFragment instanceof NFSPassengerListFragment && passType.equals(PassengerTypeEnum.ALL)) {
            getContinueButton().setVisibility(View.GONE);
            showTitle(R.string.ttl_fs_person_paying);
        } else if (currentFragment instanceof NFSPassengerListFragment || currentFragment instanceof NFSAddOrEditPassengerFragment) {
            showTitle(R.string.ttl_fs_pax_details);
            setContinueEnabled(false);
            getContinueButton().setVisibility(View.VISIBLE);
        } else if (currentFragment instanceof NFSContactDetailsFragment) {
            showTitle(R.string.ttl_fs_person_paying);
            setContinueEnabled(false);
        } else {
            getContinueButton().setVisibility(View.GONE);
            showTitle(R.string.ttl_fs_payment_details);
        }
    }

    /**
     * Without the config switch, or without a session, or with the service disabled, passenger
     * selection for ADULT is shown directly. Otherwise a progress indicator appears and a loader
     * with an empty parameter map runs; passengerDetailsListener continues the flow from there.
     */
    private void startPassengerFlow() {
        // Get Passenger Details service call if enabled in config, else go straight to passenger screen
        if (ConfigManager.getInstance().isPaxDetailsEnabled()) {
            // With no session or the service disabled, go straight to passenger selection; else load the passenger details.
            if (SessionHolder.getSession() == null || ServiceUtils.isServiceDisabled(ServerServiceEnum.FS_GET_PAX_DETAILS)) {
                // Saved cards are cleared on the direct path before selection is shown.
                PaymentCardManager.getInstance().clearSavedCards();

                showFragmentView(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeEnum.ADULT, null, flightOrderLine);
            } else {
                showProgress();
                new NFSAsyncTaskHelper().new GetPassengerDetailsTaskLoader(this, passengerDetailsListener, ServerServiceEnum.FS_GET_PAX_DETAILS, new HashMap<>(), null, R.string.please_wait, R.string.loading).execute();
            }
        } else {
            showFragmentView(ViewType.PASSENGER_SELECTION_VIEW, PassengerTypeEnum.ADULT, null, flightOrderLine);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NFSPassengerListActivity.class);
    }

    /**
     * Defaults to true until setPassengerFlag changes it.
     */
    public static boolean getPassengerFlag() {
        return passengerFlag;
    }

    public static void setPassengerFlag(boolean passFlag) {
        passengerFlag = passFlag;
    }
}
