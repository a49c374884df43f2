/*
 * Shows the final page of a booking for the outcome passed in the launch intent, together with any
 * payment error code. onCreate reads both extras and then builds the back navigation, title,
 * confirmation fragment and continue button from the outcome. Back press and the continue button
 * both end in openNextScreen, which differ only for an unknown outcome: back goes home, while
 * continue opens the contact web page. A confirmed booking also sets the Medallia screen
 * parameters on each resume.
 */
package com.ba.mobile.activity.book.nfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBookingConfirmationFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSRecyclerBaseFragment;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.ViewType;

import unnamed.AppScreen;
import unnamed.AnimResources;
import unnamed.LayoutResources;
import unnamed.ActionDestination;
import unnamed.DebouncedClickListener;
import unnamed.LaunchIntentFactory;
import unnamed.MedalliaScreenTracker;
import unnamed.NFSBookingManager;
import unnamed.AvailabilitySession;
import unnamed.WebPageType;
import unnamed.R_id;
import unnamed.StringResources;

public class NFSBookingConfirmationActivity extends NFSBaseActivity
{
    public NFSRecyclerBaseFragment fragment;

    public String paymentErrorCode;

    public BookingOutcomeEnum outcome;

    /**
     * The two extra keys must match the ones onCreate reads; the outcome goes in as a
     * Serializable.
     */
    public static Intent createIntent(Context context, BookingOutcomeEnum outcome, String paymentErrorCode)
    {
        Intent intent = new Intent(context, NFSBookingConfirmationActivity.class);
        intent.putExtra("BookingResponseOutcome", outcome);
        intent.putExtra("PaymentErrorCode", paymentErrorCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The error code is read only when the intent has extras; otherwise it stays null and is
        // passed on as such.
        if (bundle != null)
        {
            paymentErrorCode = bundle.getString("PaymentErrorCode");
        }
        // The outcome must be present, because onResume, the title, the back button and
        // openNextScreen all call equals on it.
        outcome = (BookingOutcomeEnum) getIntent().getSerializableExtra("BookingResponseOutcome");

        // The layout must be set before the action bar is set up and before continueButton is
        // looked up.
        setContentView(LayoutResources.nfs_list_act);
        initActionBar();

        configureBackButton();

        setScreenTitle(getResources().getString(getTitleResId()));
        showView(ViewType.CONFIRMATION_VIEW);

        Button button = findViewById(R_id.continueButton);
        setupContinueButton(button);

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so the screen parameters are set again each time a confirmed
        // booking returns to the front.
        if (outcome.equals(BookingOutcomeEnum.BOOKING_CONFIRMED))
        {
            MedalliaScreenTracker.INSTANCE.setScreenParameters(AppScreen.PAYMENT_CONFIRMATION.screenState);
        }
    }

    /**
     * Show Booking Confirmation screen
     *
     * @param viewType CONFIRMATION_VIEW
     */
    @Override
    public void showView(ViewType viewType)
    {
        fragment = (NFSRecyclerBaseFragment) createFragment(ViewType.CONFIRMATION_VIEW, outcome, paymentErrorCode);

        replaceFragment(fragment);
    }

    public final NFSBaseFragment createFragment(ViewType viewType, BookingOutcomeEnum outcome, String paymentErrorCode)
    {
        // This screen's page needs only the outcome and the error code.
        return NFSBookingConfirmationFragment.newInstance(outcome, paymentErrorCode);
    }

    /**
     * isBackPress changes the destination only for BOOKING_UNKNOWN. For example, BOOKING_UNKNOWN
     * with isBackPress false opens MobileWebActivity on the contact page, and the same outcome
     * from a back press goes home. Confirmed and failed bookings go home either way.
     */
    public void openNextScreen(boolean isBackPress)
    {
        Intent intent = new Intent();
        if (outcome.equals(BookingOutcomeEnum.BOOKING_CONFIRMED))
        {
            intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.HomeDestination.INSTANCE, this);
        } else if (outcome.equals(BookingOutcomeEnum.BOOKING_FAILED))
        {
            intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.HomeDestination.INSTANCE, this);
        } else if (outcome.equals(BookingOutcomeEnum.BOOKING_UNKNOWN) && isBackPress)
        {
            intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.HomeDestination.INSTANCE, this);
        } else if (outcome.equals(BookingOutcomeEnum.BOOKING_UNKNOWN) && !isBackPress)
        {

            intent = new Intent(this, MobileWebActivity.class);
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CONTACT.getId());
        }

        // CLEAR_TOP is added to whichever intent was chosen, so if the target is already in the
        // task, the activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final int getTitleResId()
    {
        int titleResId;

        // Only BOOKING_CONFIRMED gets the confirmation title; failed, unknown and any other
        // outcome get the booking error title.
        if (outcome.equals(BookingOutcomeEnum.BOOKING_CONFIRMED))
        {
            titleResId = StringResources.fs_confirmation;
        } else
        {
            titleResId = StringResources.fs_booking_error;
        }
        return titleResId;
    }

    // Back button

    @Override
    public void onBackPressed()
    {
        openNextScreen(true);
    }

    /**
     * Only a confirmed booking passes false as the first argument; every other outcome passes
     * true.
     */
    public final void configureBackButton()
    {
        if (outcome.equals(BookingOutcomeEnum.BOOKING_CONFIRMED))
        {
            setBackNavigation(false, false);
        } else
        {
            setBackNavigation(true, false);
        }
    }

    // Continue button

    public void setupContinueButton(Button continueButton)
    {
        // The button text comes from the booking manager and depends on the outcome.
        continueButton.setText(NFSBookingManager.getInstance().getContinueButtonText(outcome));
        continueButton.setVisibility(View.VISIBLE);

        continueButton.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                // Passes false so that an unknown outcome opens the contact page rather than going
                // home.
                openNextScreen(false);
            }
        });
    }

    @Override
    public void onFlowResult(String errorMessage, boolean outOfSync)
    {

    }

    @Override
    public void openModal(PassengerTypeLegacy type)
    {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
        // The flight order line is read from the availability session rather than from a field.
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine());
        startActivity(intent);
        overridePendingTransition(AnimResources.slide_in_up, AnimResources.slide_out_up);
    }
}
