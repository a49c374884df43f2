/*
 * Provides the shared base for the flight-select booking screens. It builds fragments from a
 * ViewType and places them in the fragment container, opens NFSModalActivity with intent extras
 * for modal and flight-details screens, and loads a full-screen background image. Navigation
 * callbacks from NFSNavigationListener mostly forward to protected hooks that are empty here, so
 * subclasses change behaviour by overriding those hooks. initBackgroundImage sets the image view
 * and URL that both background loaders later read, so it must run first, after the layout is set.
 * The progressBar field holds the latest progress indicator for showProgress and hideProgress.
 */
package com.ba.mobile.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.fragment.NFSAddOrEditPassengerFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityAboutYourFareFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityAnimationContainerFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityCalendarFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityFlightDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityLoadingFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityNoFlightsAvailableWarningFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityTaxWarningFragment;
import com.ba.mobile.activity.book.fragment.NFSAvailabilityTitleFragment;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSBillingAddressFragment;
import com.ba.mobile.activity.book.fragment.NFSBookingConfirmationFragment;
import com.ba.mobile.activity.book.fragment.NFSContactDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSFullFlightDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSModalFragment;
import com.ba.mobile.activity.book.fragment.NFSPassengerListFragment;
import com.ba.mobile.activity.book.fragment.NFSPaymentCardSelection;
import com.ba.mobile.activity.book.fragment.NFSPaymentDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSPriceQuoteFragment;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.BookingEnum;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.view.ViewType;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.GenericErrorListener;
import unnamed.ImageLoadRunnable;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.NFSNavigationListener;
import unnamed.PassengerInfo;
import unnamed.PaymentCardManager;
import unnamed.ResourceHelper;

/**
 * Base Flight Select activity implementation. Contains basic functionality for all Flight Select screens.
 *
 */
public class NFSBaseActivity extends MyActivity implements
        NFSNavigationListener {
    //the background image
    private MyImageView backgroundImageView;
    //the progress bar shown in front of the screen content
    private ProgressBar progressBar;
    //the background image url
    private String imageUrl;
    /**
     * Empty hook reached through onLoadingChanged; subclasses override it to react when a fragment
     * reports that loading started or stopped.
     */
    protected void setLoading(boolean isLoading) {

    }

    /**
     * Called upon PassengerTypeEnum selection.
     *
     * @param passengerType The passenger type
     * @param data          The passenger info
     */
    protected void handlePassengerSelected(PassengerTypeEnum passengerType, PassengerInfo data) {

    }

    /**
     * Called when the passenger contact data are saved.
     *
     * @param passengersInfo The passengers info
     * @param onExit         The exit flag passed on by the listener
     */
    protected void handleContactSaved(PassengerInfo passengersInfo, boolean onExit) {

    }


    /**
     * Called when a passenger type is selected.
     *
     * @param typeRated The passenger type
     */
    protected void showPassengerModal(PassengerTypeEnum typeRated) {

    }

    /**
     * Opens NFSModalActivity with only FS_MODAL_TYPE set. With no passenger type in the extras,
     * that activity takes its modal-type branch and shows MODAL_VIEW. The slide-up animation is
     * reversed by the slide-down used when the modal closes.
     */
    protected void showModal(ModalTypeEnum modalType) {

            Intent intent = new Intent(this, NFSModalActivity.class);
            intent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }


    /**
     * Shows the requested fragment view.
     *
     * @param viewsCalled     The view type to show
     * @param typeRated       The passenger type
     * @param modalType       The modal type
     * @param flightOrderLine The flight details for booking flow
     */
    protected void showFragmentView(ViewType viewsCalled,
                                    PassengerTypeEnum typeRated, ModalTypeEnum modalType, FlightOrderLine flightOrderLine) {

    }

    /**
     * Empty hook with the same pattern as the others: a subclass overrides it to show a payment
     * view for a stored payment method.
     */
    protected void showPaymentMethod(ViewType viewsToShow,
                                     StoredPaymentMethod savedPaymentMethod) {

    }

    /**
     * Empty hook that onViewRequested forwards to; a screen that shows a single view, such as the
     * confirmation screen, overrides it.
     */
    protected void showView(ViewType viewToShow) {

    }

    /**
     * Empty hook that onAvailabilityDetails forwards to, taking the availability details and
     * parameter array unchanged.
     */
    protected void showAvailabilityDetails(AvailabilityDetails availabilityDetails, int[] params) {

    }

    /**
     * Empty hook that onReload forwards to. NFSModalActivity overrides onReload itself, so this
     * hook is not called there.
     */
    protected void reloadContent() {

    }

    /**
     * Sends the order line and both flags but no passenger type or modal type. NFSModalActivity
     * therefore takes its order-line-only branch and uses the two flags to choose the
     * ModalTypeEnum for the availability flight details view.
     */
    protected void showFlightDetailsModal(FlightOrderLine flightOrderLine, Boolean availabilitySummaryBarCall, boolean isInboundSummary) {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        intent.putExtra(IntentExtraEnum.FS_AVAILABILITY_SUMMARY_BAR_CALL.key, availabilitySummaryBarCall);
        intent.putExtra(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key, isInboundSummary);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }


    /**
     * Shortcut for views that need only their type: every other argument is passed as null, so a
     * factory that takes parameters gets nulls.
     */
    protected NFSBaseFragment createFragment(ViewType viewsCalled) {
        return buildFragment(viewsCalled, null, null, null, null, null, null);
    }

    /**
     * Maps each handled ViewType to the static factory of its fragment class and passes on only
     * the arguments that fragment uses. A ViewType with no case leaves the result null, and a null
     * viewsCalledParam makes the enum switch throw NullPointerException.
     */
    protected NFSBaseFragment buildFragment(
            ViewType viewsCalledParam, PassengerTypeEnum typeRatedParam, PassengerInfo passengersInfoParam, ModalTypeEnum modalTypeParam, FlightOrderLine flightOrderLineParam, StoredPaymentMethod storedPaymentMethodParam, BookingEnum bookingOutcomeParam) {
        NFSBaseFragment fragment = null;

        switch (viewsCalledParam) {

            case AVAILABILITY_FLIGHT_DETAILS_VIEW:
                fragment = NFSAvailabilityFlightDetailsFragment.a(flightOrderLineParam, modalTypeParam);
                break;
            case MODAL_VIEW:
                fragment = NFSModalFragment.a(modalTypeParam);
                break;
            case FULL_FLIGHT_SUMMARY_VIEW:
                fragment = NFSFullFlightDetailsFragment.a(typeRatedParam, flightOrderLineParam);
                break;
            case AVAILABILITY_ANIMATION_VIEW:
                fragment = NFSAvailabilityAnimationContainerFragment.c();
                break;
            case AVAILABILITY_FLIGHT_SUMMARY_BAR_VIEW:
                // The summary bar fragment is always built with the fixed flags false, true,
                // false; no caller argument reaches it.
                fragment = NFSAvailabilitySummaryBarFragment
                        .a(false, true, false);
                break;
            case AVAILABILITY_LOADING_VIEW:
                fragment = NFSAvailabilityLoadingFragment.c();
                break;
            case AVAILABILITY_CALENDER_VIEW:
                fragment = NFSAvailabilityCalendarFragment.c();
                break;
            case AVAILABILITY_TAX_WARNING_VIEW:
                fragment = NFSAvailabilityTaxWarningFragment.c();
                break;
            case AVAILABILITY_NO_FLIGHTS_AVAILABLE_WARNING_VIEW:
                fragment = NFSAvailabilityNoFlightsAvailableWarningFragment
                        .c();
                break;
            case AVAILABILITY_ABOUT_YOUR_FARE_VIEW:
                fragment = NFSAvailabilityAboutYourFareFragment.c();
                break;
            case AVAILABILITY_TITLE_VIEW:
                fragment = NFSAvailabilityTitleFragment.c();
                break;
            case FARE_QUOTE:
                fragment = NFSPriceQuoteFragment.g();
                break;
            case PASSENGER_ADD_EDIT_VIEW:
                fragment = NFSAddOrEditPassengerFragment.a(typeRatedParam, passengersInfoParam);
                break;
                case PASSENGER_SELECTION_VIEW:
                fragment = NFSPassengerListFragment.a(typeRatedParam);
                break;
            case PASSENGER_CONTACT_DETAILS_VIEW:
                fragment = NFSContactDetailsFragment.a(typeRatedParam);
                break;
            case PAYMENT_PAY_VIEW:
                fragment = NFSPaymentDetailsFragment.g();
                break;
            case PAYMENT_CARD_SELECTION_VIEW:
                fragment = NFSPaymentCardSelection.g();
                break;
            case PAYMENT_ADD_EDIT_CARD_VIEW:
                fragment = NFSAddOrEditCardFragment.a(storedPaymentMethodParam);
                break;
            case CONFIRMATION_VIEW:
                fragment = NFSBookingConfirmationFragment.a(bookingOutcomeParam);
                break;
            case BILLING_ADDRESS_VIEW:
                // The billing address fragment receives the view type itself rather than any of
                // the booking arguments.
                fragment = NFSBillingAddressFragment.a(viewsCalledParam);
                break;
        }
        return fragment;
    }

    /**
     * Needs at least one fragment, because fragments[0] is read whether or not it exists. The
     * first fragment replaces whatever the container holds, and the rest are added above it in
     * array order. Only the first fragment decides whether the whole transaction goes on the back
     * stack. For example, with three fragments where the first allows back, pressing back undoes
     * all three together.
     */
    protected void showFragments(NFSBaseFragment... fragments) {
        // Start creating a new fragment transactions
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Replace whichever fragment exists based on the container Id
        if (fragments.length == 1) {
            ft.replace(R.id.fragment_container, fragments[0]);
        } else {
            ft.replace(R.id.fragment_container, fragments[0]);
            // add Fragments in your View to the container.
            for (int i = 1; i < fragments.length; i++) {
                // Each extra fragment goes into the same container id, so later ones are drawn
                // over earlier ones.
                ft.add(R.id.fragment_container, fragments[i]);
            }
        }
        // Add it to the back stack if it needs to be
        boolean isBackAllowed = fragments[0].isBackAllowed();
        if (isBackAllowed) {
            ft.addToBackStack(null);
        }
        // Commit even if the activity state has already been saved
        ft.commitAllowingStateLoss();
    }

    /**
     * Must run after setContentView, because it looks up fsBackgroundImage in the current layout.
     */
    protected void initBackgroundImage(boolean isWarning, boolean isStaticImage) {
        backgroundImageView = (MyImageView) findViewById(R.id.fsBackgroundImage);
        // Registers this activity for image callbacks; loadBackgroundImageDelayed removes the
        // registration when it runs in error mode.
        backgroundImageView.setContextualImageListener(this);
        // The URL comes from the PaymentCardManager singleton's payment settings and is stored so
        // that both loaders use the same image.
        imageUrl = PaymentCardManager.getInstance().getPaymentSettings().getImageUrl();
        loadBackgroundImage(isWarning, isStaticImage);
    }

    /**
     * This callback and the others below forward to protected hooks so that subclasses need only
     * override the hook. onDataReady, onPaymentMethodChanged, onPaymentMethodSelected and onCancel
     * do nothing here.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void onPassengerSelected(PassengerTypeEnum passengerType, PassengerInfo data) {
        handlePassengerSelected(passengerType, data);
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onContactSaved(PassengerInfo passengerData, boolean onExit) {
        handleContactSaved(passengerData, onExit);
    }

    @Override
    public void onPaymentMethodChanged(int paymentMethodType, StoredPaymentMethod newStoredPaymentMethod) {
    }

    @Override
    public void onPaymentMethodSelected(StoredPaymentMethod storedPaymentMethod) {
    }

    /**
     * Called when a passenger type is selected.
     *
     * @param passengersContactType The passenger type
     */
    @Override
    public void onPassengerTypeSelected(PassengerTypeEnum passengersContactType) {
        showPassengerModal(passengersContactType);
    }

    @Override
    public void onModalSelected(ModalTypeEnum modalType) {
        showModal(modalType);
    }

    public void handleAvailability(boolean requestNow, AvailabilityDetails availabilityDetails, int[] params) {
    }

    public void setBusy(boolean isBusy) {
    }

    /**
     * Called when a fragment view is requested.
     *
     * @param viewsCalled     The view type to show
     * @param typeRated       The passenger type
     * @param modalType       The modal type
     * @param flightOrderLine The flight details for booking flow
     */
    @Override
    public void onFragmentViewRequested(ViewType viewsCalled,
                                        PassengerTypeEnum typeRated, ModalTypeEnum modalType, FlightOrderLine flightOrderLine) {
        showFragmentView(viewsCalled, typeRated, modalType, flightOrderLine);
    }

    @Override
    public void onViewRequested(ViewType viewToShow) {
        showView(viewToShow);
    }

    @Override
    public void onAvailabilityDetails(AvailabilityDetails availabilityDetails, int[] params) {
        showAvailabilityDetails(availabilityDetails, params);
    }

    @Override
    public void onReload() {
        reloadContent();
    }

    /**
     * Chooses the ImageRequest constructor by isInError: only the error case passes the flag on to
     * the request. Any exception is logged through AnalyticsTracker and not rethrown, so the
     * screen stays usable without its background.
     */
    public void loadBackgroundImage(boolean isInError, boolean isStaticImage) {
        try {
            ImageRequest imageRequest;
            if (isInError) {
                imageRequest = new ImageRequest(imageUrl,
                        ImageSizeEnum.FULL_SCREEN, backgroundImageView, isInError);
            } else {
                imageRequest = new ImageRequest(imageUrl,
                        ImageSizeEnum.FULL_SCREEN, backgroundImageView);
            }
            imageRequest.setAnimated(isStaticImage);
            // Marks the request as cacheable, so a later load of the same URL can be served by the
            // loader's cache.
            imageRequest.setCacheable(true);
            ImageLoader.getInstance().loadImage(getContextForImage(), imageRequest);
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    /**
     * Starts a full-screen load of imageUrl at once, then posts an ImageLoadRunnable on a Handler
     * bound to the calling thread. The delay is 1500 ms when in error and 0 otherwise. Even a zero
     * delay runs after the current message finishes, never inside this call.
     */
    @Override
    protected void loadBackgroundImageDelayed(int loadCounter, boolean isInError) {
        ImageLoader.getInstance().loadImage(this, imageUrl, 1, ImageSizeEnum.FULL_SCREEN);
        // delay the follow-up work when in error
        int delay = isInError ? 1500 : 0;
        new Handler().postDelayed(new ImageLoadRunnable(this), delay);
        if (isInError) {
            // In error mode the activity stops receiving contextual image callbacks from the
            // background view.
            backgroundImageView.setContextualImageListener(null);
        }
    }

    @Override
    public void onFlightDetailsRequested(FlightOrderLine flightOrderLine, boolean availabilitySummaryBarCall, boolean isInboundSummary) {
        showFlightDetailsModal(flightOrderLine, availabilitySummaryBarCall, isInboundSummary);
    }

    @Override
    public void onCancel() {
    }

    public void resetState() {
    }

    @Override
    public void navigateOnExit(boolean exit) {

    }

    /**
     * Each call hides the previous bar and adds a new indeterminate bar centred over the content
     * root. Only the newest is kept in progressBar, and that is the one hideProgress acts on.
     */
    @Override
    public ProgressBar showProgress() {
        // Calling hideProgress first means an earlier bar is hidden before the field is
        // overwritten, so it cannot stay visible with nothing referring to it.
        hideProgress();
        progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setIndeterminate(true);
        ((ViewGroup) findViewById(android.R.id.content)).addView(progressBar);
        return progressBar;
    }

    @Override
    public void hideProgress() {
        // progressBar stays null until the first showProgress, so hideProgress does nothing before
        // then.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With CLEAR_TOP, if a BookFlightActivity is already in the task, every activity above it is
     * finished and that instance comes to the front.
     */
    public void returnToBookFlight() {
        Intent intent = new Intent(this, BookFlightActivity.class);
        //clear all activities that are in front of the BookFlightActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right_entry, R.anim.left_to_right_exit);
    }

    /**
     * Returns this activity for callers that hold only the listener interface and need an
     * Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * shows a dialog with the generic error message
     */
    public void showGenericError() {
        // The dialog has no title (null) and shows the generic flight-select error string;
        // GenericErrorListener is given this activity to handle the dialog's button.
        GenericErrorListener listener = new GenericErrorListener(this);
        String message = ResourceHelper.getString(R.string.err_generic_nfs_error);
        AlertDialogHelper.showDialog(this, null, message, listener);
    }
}
