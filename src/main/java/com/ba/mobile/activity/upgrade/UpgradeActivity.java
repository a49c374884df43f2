/*
 * Hosts the seat-upgrade flow as a single activity that swaps upgrade fragments into one container
 * and keeps shared upgrade data in the UpgradeManager singleton. onCreate inflates the layout,
 * then init reads the launch extras, shows the offer-details fragment first and sets the cabin
 * background. Later screens arrive through showFragment; fragmentTitles decides whether each swap
 * goes on the back stack, and onBackPressed pops or finishes. A timer started in onCreate shows a
 * timeout dialog that ends the flow, and onDestroy cancels it and clears the UpgradeManager state.
 */
package com.ba.mobile.activity.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.R;
import com.ba.mobile.activity.upgrade.fragment.UpgradeOfferDetailsFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradeOfferListingFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradePayeeDetailsFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradePayeeSelectionFragment;
import com.ba.mobile.activity.upgrade.fragment.UpgradeTicketChangeFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeCabinTypeEnum;
import com.ba.mobile.enums.UpgradeEnum;
import com.ba.mobile.enums.UpgradeModalTypeEnum;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.ResourceUtils;
import unnamed.SafeClickListener;
import unnamed.SessionTracker;
import unnamed.UpgradeFlight;
import unnamed.UpgradeManager;

/**
 * The Class UpgradeActivity.
 */
public class UpgradeActivity extends BaseActivity {

    /**
     * The handler.
     */
    public final Handler handler = new Handler();
    /**
     * The session tracker.
     */
    public SessionTracker sessionTracker;
    /**
     * The flight id.
     */
    public String flightId = "";
    /**
     * The booking reference.
     */
    public String bookingReference = "";
    /**
     * The upgrade flight.
     */
    public UpgradeFlight upgradeFlight;
    /**
     * The timeout timer.
     */
    public Timer timeoutTimer;
    /**
     * The fragment titles.
     */
    public HashMap<UpgradeEnum, String> fragmentTitles = new HashMap<>();
    /**
     * The upgrade from home.
     */
    public boolean upgradeFromHome;
    /**
     * The background image.
     */
    public ImageView backgroundImage;
    /**
     * Found in init; showSummary shows or hides it, and when it is shown looks up paxNumbersText
     * and totalPriceText inside it each time.
     */
    public RelativeLayout summaryHeader;
    public MyTextView paxNumbersText;
    public MyDynamicSizedTextView totalPriceText;

    /**
     * Show timeout dialogue
     */
    public final void showTimeoutDialog() {
        // The dialog's only action ends the whole upgrade flow and reports RESULT_CANCELED to the
        // caller; any failure while finishing is logged, not thrown.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } catch (final Exception ex) {
                    ErrorLogger.log(ex);
                }
            }
        };

        DialogUtils.showDialog(this, "", ResourceUtils.getString(R.string.upgrade_timeout_message), listener, false);
    }

    /**
     * This method replaces the content of the fragment container with new fragment
     *
     * @param fragment    the fragment
     * @param upgradeEnum the fragment enum
     */
    public final void replaceFragment(final Fragment fragment, final UpgradeEnum upgradeEnum) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its UpgradeEnum name, so a fragment can be found later by
        // that name.
        transaction.replace(R.id.upgrade_fragment_container, fragment, upgradeEnum.getName());
        // showFragment records the enum before calling here, so the first screen makes the size 1
        // and stays off the back stack. A second distinct screen makes it 2 and is stacked, so
        // Back returns to the first. Showing an already-recorded enum leaves the size unchanged.
        if (fragmentTitles.size() > 1) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * This method is responsible for the initialization
     */
    public final void init() {
        //summary Header
        summaryHeader = findViewById(R.id.upgradeSummaryHeaderLL);
        // Emptying the map first keeps the offer-details screen shown below off the back stack, so
        // Back from it finishes the activity.
        fragmentTitles.clear();
        // Extras must be read before any fragment is created, because fragments may ask the
        // activity for the flight and the home flag.
        readIntentExtras();
        backgroundImage = findViewById(R.id.upgradeBgImageView);

        showFragment(UpgradeEnum.OFFER_DETAILS);
        // Runs after backgroundImage is found; otherwise the cabin image could not be set and the
        // error would only be logged.
        updateCabinType(UpgradeManager.getInstance().getSelectedCabinType());
    }

    /**
     * Gets the upgrade flight.
     *
     * @return the upgrade flight
     */
    public UpgradeFlight getUpgradeFlight() {
        return upgradeFlight;
    }

    public boolean isUpgradeFromHome() {
        return upgradeFromHome;
    }

    public void setBackgroundImage(int resId) {
        try {
            backgroundImage.setImageDrawable(ResourceUtils.getDrawable(resId));
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void updateCabinType(UpgradeCabinTypeEnum cabinType) {
        try {
            UpgradeManager.getInstance().setCabinType(cabinType);
            // The image comes from the cabin type read back from UpgradeManager after the set, not
            // from the argument directly.
            backgroundImage.setImageResource(UpgradeManager.getInstance().getCabinType().getBgImgId());
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void showSummary(boolean showSummary) {
        try {
            if (!showSummary) {
                //hide Header
                summaryHeader.setVisibility(View.GONE);
            } else {
                summaryHeader.setVisibility(View.VISIBLE);
                // The child views are looked up again on every show, so the header text always
                // reflects the manager's current passenger count and price.
                paxNumbersText = summaryHeader.findViewById(R.id.paxNumbers);
                totalPriceText = summaryHeader.findViewById(R.id.totalPrice);
                // The price text may shrink down to a minimum size of 12 and wrap onto two lines
                // before it is cut off.
                totalPriceText.setMinTextSize(this, 12);
                totalPriceText.setMaxLines(2);
                totalPriceText.setAutoResize(true);
                paxNumbersText.setText(UpgradeManager.getInstance().getPaxNumbersText());
                totalPriceText.setText(UpgradeManager.getInstance().getTotalPriceText());

                // A tap opens the summary modal and slides it up; UpgradeModalActivity slides it
                // back down when it closes.
                summaryHeader.setOnClickListener(new SafeClickListener(2000) {
                    @Override
                    public void onSafeClick(View v) {
                        Intent intent = new Intent(UpgradeActivity.this, UpgradeModalActivity.class);
                        intent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, UpgradeModalTypeEnum.SUMMARY);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    }
                });
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onBackPressed() {
        // The first fragment is never on the back stack, so Back from it ends the activity; from
        // later screens Back goes to the previous fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.upgrade_act);
            setToolbarTitle(getResources().getString(R.string.ttl_upgrade));
            init();

            // The timeout is set only after init succeeds. It fires once, 300000 ms after
            // creation, whichever screen is showing.
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimeoutTask(), 300000);
        } catch (final Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending TimeoutTask from posting a dialog to a destroyed
        // activity.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        super.onDestroy();
        // The shared upgrade state is cleared only when this activity is destroyed, so the modal
        // activity opened on top of it can still read that state.
        UpgradeManager.getInstance().clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Session tracking runs only when a tracker has been set.
        if (sessionTracker != null) {
            sessionTracker.trackStart(this);
        }
    }

    /**
     * This method reads the extra passed from previous intent
     */
    public final void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, which replaces the empty default.
            flightId = extras.getString(IntentExtraEnum.FLIGHT_ID.key);
            bookingReference = extras.getString(IntentExtraEnum.BOOKING_REFERENCE.key);
            // The flight object is taken from UpgradeManager, not from the extras.
            upgradeFlight = UpgradeManager.getInstance().getUpgradeFlight();
            // If the flag is absent, the flow is treated as started from home.
            upgradeFromHome = extras.getBoolean(IntentExtraEnum.UPGRADE_FROM_HOME.key, true);
        }
    }

    /**
     * Show a fragment based on the enum passed
     *
     * @param upgradeEnum the upgrade enum
     */
    public void showFragment(final UpgradeEnum upgradeEnum) {
        showFragment(upgradeEnum, null);
    }

    /**
     * This method replaces the content of the fragment container with new fragment based on the type of fragment requested by the called
     *
     * @param upgradeEnum the fragment enum
     * @param bundle      the bundle
     */
    public void showFragment(final UpgradeEnum upgradeEnum, final Bundle bundle) {
        if (upgradeEnum != null) {
            // The enum is recorded before the swap so the size check in replaceFragment counts it.
            // Types with no case below are recorded too, but no fragment is shown for them.
            fragmentTitles.put(upgradeEnum, upgradeEnum.getName());

            switch (upgradeEnum) {
                case OFFER_DETAILS:
                    replaceFragment(UpgradeOfferDetailsFragment.newInstance(), UpgradeEnum.OFFER_DETAILS);
                    break;

                case OFFER_LISTINGS:
                    replaceFragment(UpgradeOfferListingFragment.newInstance(), UpgradeEnum.OFFER_LISTINGS);
                    break;

                case TICKET_CHANGE:
                    // Only ticket-change and payee-details receive the caller's bundle; the other
                    // screens are built without arguments.
                    replaceFragment(UpgradeTicketChangeFragment.newInstance(bundle), UpgradeEnum.TICKET_CHANGE);
                    break;

                case PAYEE_SELECTOR:
                    replaceFragment(UpgradePayeeSelectionFragment.newInstance(), UpgradeEnum.PAYEE_SELECTOR);
                    break;

                case PAYEE_DETAILS:
                    replaceFragment(UpgradePayeeDetailsFragment.newInstance(bundle), UpgradeEnum.PAYEE_DETAILS);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Class TimeoutTask.
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's background thread, so the dialog is posted to the main-thread
            // handler rather than shown here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showTimeoutDialog();
                }
            });

            // The field is copied to a local, cancelled and set to null, so a later onDestroy does
            // not cancel it again.
            final Timer timer = timeoutTimer;
            if (timer != null) {
                timer.cancel();
                timeoutTimer = null;
            }
        }
    }
}
