package com.ba.mobile.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ba.mobile.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSListBaseFragment;
import com.ba.mobile.activity.web.MobileWebActivity;
import com.ba.mobile.enums.BookingEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.view.ViewType;

import unnamed.ButtonClickListener;
import unnamed.FlightOrderManager;
import unnamed.PaymentCardManager;

/**
 * Navigation Framework Confirmation activity.
 */
public class NFSBookingConfirmationActivity extends NFSBaseActivity {

    /**
     * Set once in onCreate from the FS_BOOKING_RESPONSE_OUTCOME extra. Every method calls equals
     * on it, so the launching intent must carry that extra or applyLayout throws
     * NullPointerException.
     */
    BookingEnum bookingOutcome; //The booking confirmation
    private NFSListBaseFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the additional intent params
        bookingOutcome = (BookingEnum) getIntent().getSerializableExtra(IntentExtraEnum.FS_BOOKING_RESPONSE_OUTCOME.key);
        setContentView(R.layout.nfs_list_act);
        //Clear the secure window flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Init the methods required to draw the screen
        applyLayout();
        setHomeEnabled(false);
        showTitle();
        // show the confirmation view
        showView(ViewType.CONFIRMATION_VIEW);
        View continueButton = findViewById(R.id.continueButton);
        //set listener and text to continue button
        setButtonTextAndListener(continueButton);
    }

    /**
     * The requested view type is ignored, and this screen always shows the confirmation view for
     * the stored outcome.
     */
    @Override
    public void showView(ViewType viewToDraw) {
        // Change the current view
        listFragment = (NFSListBaseFragment)
                createConfirmationFragment(ViewType.CONFIRMATION_VIEW, bookingOutcome);
        // Display it using the FragmentManager
        showFragments(listFragment);
    }

    /**
     * Display the appropriate ui title based on the confirmation message
     */
    public void showTitle() {
        // Every outcome other than BOOKING_CONFIRMED, including BOOKING_UNKNOWN, gets the error
        // title.
        if (bookingOutcome.equals(BookingEnum.BOOKING_CONFIRMED)) {
            setTitleRes(R.string.fs_confirmation);
        } else {
            setTitleRes(R.string.fs_booking_error);
        }
    }

    /**
     * Sending both the passenger type and the current order line makes NFSModalActivity show the
     * full flight summary.
     */
    @Override
    public void showPassengerModal(PassengerTypeEnum typeRated) {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, typeRated);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, FlightOrderManager.getInstance(false).getFlightOrder().getOrderLine());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Configure the layout required and download the appropriate background image
     */
    private void applyLayout() {
        // Outcomes that are not confirmed load the warning variant, and neither case sets the
        // static flag.
        if (bookingOutcome.equals(BookingEnum.BOOKING_CONFIRMED)) {
            //download a static background image
            initBackgroundImage(false, false);
        } else {
            //Download an image based on the warning configuration
            initBackgroundImage(true, false);
        }
    }

    /**
     * Create the flight select booking confirmation fragment
     *
     * @param bookingOutcome The booking outcome
     * @return The created Fragment
     */
    private NFSBaseFragment createConfirmationFragment(ViewType viewsCalled, BookingEnum bookingOutcome) {
        return buildFragment(viewsCalled, null, null, null, null, null, bookingOutcome);
    }

    /**
     * Populates the intent required to exit this screen
     *
     * @param launchHome A flag that define if landing page should be called
     */
    @Override
    public void navigateOnExit(boolean launchHome) {
        // Confirmed goes home and failed returns to BookFlightActivity. Unknown goes home when
        // launchHome is true and to the web contact page otherwise. Any other outcome leaves the
        // empty intent with no target.
        Intent intent = new Intent();
        if (bookingOutcome.equals(BookingEnum.BOOKING_CONFIRMED)) {
            intent = new Intent(this, LaunchActivity.class);
        } else if (bookingOutcome.equals(BookingEnum.BOOKING_FAILED)) {
            intent = new Intent(this, BookFlightActivity.class);
        } else if (bookingOutcome.equals(BookingEnum.BOOKING_UNKNOWN) && launchHome) {
            intent = new Intent(this, LaunchActivity.class);
        } else if (bookingOutcome.equals(BookingEnum.BOOKING_UNKNOWN) && !launchHome) {
            intent = new Intent(this, MobileWebActivity.class);
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.CONTACT.id);
        }
        // clear all activities on top of back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Set the text of the continueButton according to booking response value,
     * hide it and set its click listener
     */
    public void setButtonTextAndListener(View view) {
        // The view must be a Button. It is hidden here, so the text and listener take effect only
        // once something else makes it visible.
        Button button = (Button) view;
        button.setText(PaymentCardManager.getInstance().getButtonText(bookingOutcome));
        button.setVisibility(View.GONE);
        button.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Overrides back button. Upon clicking, exit the screen.
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so back never just finishes this screen. It always exits with
        // launchHome true, which sends an unknown outcome home.
        navigateOnExit(true);
    }
}
