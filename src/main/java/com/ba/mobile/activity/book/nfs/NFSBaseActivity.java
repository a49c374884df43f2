package com.ba.mobile.activity.book.nfs;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.dialog.BaggageAllowanceDialog;
import com.ba.mobile.activity.book.dialog.aboutflight.AboutFlightDialog;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityFlightDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditPassengerFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBillingAddressFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSConfirmVoucherBookingFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSContactDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSFullFlightDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSModalFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPassengerListFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentCardSelection;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragmentLegacy;
import com.ba.mobile.activity.book.nfs.fragment.NFSPriceQuoteFragment;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.ViewType;

import unnamed.ActionDestination;
import unnamed.AnimationResources;
import unnamed.AppLogger;
import unnamed.CachedImageLoader;
import unnamed.DialogHelper;
import unnamed.LaunchIntentFactory;
import unnamed.ModalListener;
import unnamed.PassengerData;
import unnamed.StyleIds2;
import unnamed.ViewIds;

/**
 * Base activity for the NFS screens; handles the {@link ModalListener} callbacks.
 */
public abstract class NFSBaseActivity extends MyActivity implements ModalListener {
    /**
     * Set by showProgressBar. Each call hides the previous bar and creates a new one, so this
     * field refers to the only bar shown.
     */
    public ProgressBar progressBar;

    /**
     * Does nothing here; {@link NFSAvailabilityActivity} overrides it to update its fragments.
     *
     * @param state loading state true or false
     */
    public void setLoadingState(boolean state) {
    }

    /**
     * The older payment screen's pages report what the customer did through these: pay with a
     * stored method (null: the default one), book with no payment, a billing country, a card
     * detail or a stored method chosen, continue, a new card, a passenger type's details, and
     * whether the pay button may be enabled. The payment host overrides them; other hosts ignore
     * them.
     */
    @Override
    public void onPayClicked(StoredPaymentMethod paymentMethod) {
    }

    @Override
    public void onBookWithoutPayment() {
    }

    @Override
    public void onBillingCountryChanged(CountryDetail countryDetail) {
    }

    @Override
    public void onPaymentDetailsChanged() {
    }

    @Override
    public void onStoredPaymentMethodSelected(int index) {
    }

    @Override
    public void onContinueClicked() {
    }

    @Override
    public void onAddNewCard() {
    }

    @Override
    public void showPassengerTypeInfo(PassengerTypeLegacy passengerType) {
    }

    @Override
    public void setPaymentDetailsEnabled(boolean enabled) {
    }

    /** What the card pages read from either payment host: its payment options, default method and continue button. */
    public interface PaymentHost {
        GetPaymentOptionsResponse getPaymentOptionsResponse();

        StoredPaymentMethod findDefaultPaymentMethod();

        Button getContinueButton();
    }

    /** The booking a page needs is gone (the app was restarted mid-booking): the flow is left. */
    public void handleMissingBookingData() {
        exitBooking();
    }

    public void showGenericError() {
        DialogHelper.showDefaultError(this, true);
    }

    @Override
    public void onCancel() {
        startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.SettingsDestination.INSTANCE, this));
    }

    @Override
    public void showMessage(String amount) {
    }

    @Override
    public void onDismiss() {
        BaggageAllowanceDialog.newInstance(null).show(getSupportFragmentManager(),
                BaggageAllowanceDialog.TAG);
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onTrackEvent(String event, boolean state) {
        // Only a true state triggers the load, and the event string is handed to the loader as is.
        if (state) {
            CachedImageLoader.getInstance().loadFullScreenImage(event, this, null, 0, true);
        }
    }

    @Override
    public void showModal(ModalTypeEnum type) {
        openModal(type);
    }

    @Override
    public void onRetry() {
        AboutFlightDialog.newInstance().show(getSupportFragmentManager(), AboutFlightDialog.TAG);
    }

    @Override
    public void showFlightLine(FlightOrderLine flightOrderLine, boolean isSummaryBarCall, boolean isInbound) {
        openFlightDetailsModal(flightOrderLine, isSummaryBarCall, isInbound);
    }

    /**
     * @param flightOrderLine  outbound or inbound
     * @param isFromSummaryBar if the call is fired from {@link NFSAvailabilitySummaryBarFragment}
     * @param isInbound        if the call is for the inbound summary
     */
    public void openFlightDetailsModal(FlightOrderLine flightOrderLine, Boolean isFromSummaryBar, boolean isInbound) {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        // Passed boxed. NFSModalActivity reads it with getBoolean, which yields false when it is
        // null.
        intent.putExtra(IntentExtraEnum.FS_AVAILABILITY_SUMMARY_BAR_CALL.key, isFromSummaryBar);
        intent.putExtra(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key, isInbound);
        startActivity(intent);
        overridePendingTransition(AnimationResources.slide_in_up, AnimationResources.slide_out_up);
    }

    @Override
    public void setLoading(boolean state) {
        setLoadingState(state);
    }

    /**
     * Replaces the container content with the first fragment and adds the rest in the order passed in.
     * The transaction goes on the back stack when the first fragment asks for it.
     *
     * @param fragments {@link NFSBaseFragment}
     */
    public void showFragments(NFSBaseFragment... fragments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Both branches replace with the first fragment, which removes whatever the container
        // held. The rest are added on top in array order. An empty array throws at fragments[0].
        if (fragments.length == 1) {
            fragmentTransaction.replace(ViewIds.fragment_container, fragments[0]);
        } else {
            //Replace the first one.
            fragmentTransaction.replace(ViewIds.fragment_container, fragments[0]);

            // Add the rest of the fragments
            for (int i = 1; i < fragments.length; i++) {
                NFSBaseFragment fragment = fragments[i];
                fragmentTransaction.add(ViewIds.fragment_container, fragment);
            }
        }

        // Whether the whole transaction goes on the back stack depends on the first fragment
        // alone. handleBackNavigation decides between popping and finishing from the resulting
        // entry count.
        if (fragments[0].shouldShowLoading()) {
            fragmentTransaction.addToBackStack(null);
        }

        // Commits even after state was saved. The change is then lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Create a fragment based on {@link ViewType}
     *
     * @param viewType the type of fragment to create
     * @return {@link NFSBaseFragment}
     */
    public NFSBaseFragment createFragment(ViewType viewType) {
        return createFragmentForType(viewType, null, null, null);
    }

    /**
     * The older booking flow's passenger pages: a passenger type's list (showing the legal route
     * restrictions when asked), the add/edit form for the given passenger (a new one when null) and
     * the person paying's contact details; any other type as the four-argument form makes it.
     */
    public NFSBaseFragment createFragmentForType(ViewType viewType, PassengerTypeLegacy passengerType, PassengerData passenger, ModalTypeEnum modalType, FlightOrderLine orderLine, boolean showLegalMessages) {
        switch (viewType) {
            case PASSENGER_SELECTION_VIEW:
                return NFSPassengerListFragment.newInstance(passengerType, showLegalMessages);
            case PASSENGER_ADD_EDIT_VIEW:
                return NFSAddOrEditPassengerFragment.newInstance(passengerType, passenger);
            case PASSENGER_CONTACT_DETAILS_VIEW:
                return NFSContactDetailsFragment.newInstance(passengerType);
            default:
                return createFragmentForType(viewType, passengerType, modalType, orderLine);
        }
    }

    /**
     * Only the arguments the chosen type uses are read, and the others may be null. An
     * unrecognised type logs a warning and returns null, which callers must not add or cast
     * blindly.
     */
    public NFSBaseFragment createFragmentForType(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine orderLine) {
        NFSBaseFragment fragment;

        switch (viewType) {
            case AVAILABILITY_FLIGHT_DETAILS_VIEW:
                fragment = NFSAvailabilityFlightDetailsFragment.newInstance(orderLine, modalType);
                break;
            case MODAL_VIEW:
                fragment = NFSModalFragment.newInstance(modalType);
                break;
            case FULL_FLIGHT_SUMMARY_VIEW:
                fragment = NFSFullFlightDetailsFragment.newInstance(passengerType, orderLine);
                break;
            case AVAILABILITY_FLIGHT_SUMMARY_BAR_VIEW:
                // Uses fixed flags that differ from those setupViewTransition passes.
                fragment = NFSAvailabilitySummaryBarFragment.newInstance(false, true, false);
                break;
            case FARE_QUOTE:
                fragment = NFSPriceQuoteFragment.newInstance();
                break;
            case PAYMENT_PAY_VIEW:
                // The newer payment host shows its own payment page.
                fragment = this instanceof NFSPaymentActivity ? NFSPaymentDetailsFragment.newInstance() : NFSPaymentDetailsFragmentLegacy.newInstance();
                break;
            case PAYMENT_ADD_EDIT_CARD_VIEW:
                fragment = NFSAddOrEditCardFragment.newInstance(null);
                break;
            case PAYMENT_CARD_SELECTION_VIEW:
                fragment = NFSPaymentCardSelection.newInstance();
                break;
            case BILLING_ADDRESS_VIEW:
                fragment = NFSBillingAddressFragment.newInstance(viewType);
                break;
            case PAYMENT_NO_CARD_INPUT:
                fragment = NFSConfirmVoucherBookingFragment.newInstance();
                break;
            default:
                fragment = null;
                AppLogger.warn("Unrecognised fragment.");
        }
        return fragment;
    }

    /**
     * Leaves the booking flow, back to the screen that started it.
     */
    public void exitBooking() {
        finish();
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String message) {
    }

    public void openModal(ModalTypeEnum modalType) {
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
        startActivity(intent);
        overridePendingTransition(AnimationResources.slide_in_up, AnimationResources.slide_out_up);
    }

    /**
     * The older booking flow's hosts (passenger list, payment, confirmation) show their pages
     * through these: a page in place of the current one and the up navigation. The page requests
     * below do nothing unless the host handles them.
     */
    public void replaceFragment(NFSBaseFragment fragment) {
        showFragments(fragment);
    }

    public void setBackNavigation(boolean enabled, boolean closeOnBack) {
        setNavigationEnabled(enabled);
    }

    @Override
    public void showView(ViewType viewType) {
    }

    @Override
    public void openModal(PassengerTypeLegacy passengerType) {
    }

    @Override
    public void onFlowResult(String errorMessage, boolean outOfSync) {
    }

    @Override
    public void showFragmentDefault(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderLine) {
    }

    @Override
    public void showFragment(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderLine, boolean showPassengerTypeList) {
    }

    @Override
    public void onEditPassenger(PassengerTypeLegacy passengerType, PassengerData passenger) {
    }

    @Override
    public void onContactDetailsSaved(PassengerData passengerDetails, boolean segmentEnd) {
    }

    @Override
    public void updateContinueButton(boolean resetButtonState) {
    }

    @Override
    public void submitCurrentFragment() {
    }

    @Override
    public void onClose() {
        startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.BookingsDestination.INSTANCE, this));
    }

    /**
     * Adds a centred progress spinner to the content view.
     *
     * @return progressBar
     */
    public ProgressBar showProgressBar() {
        // Themed through ContextThemeWrapper. FrameLayout params with CENTER gravity centre it
        // inside the content view.
        hideProgressBar();
        progressBar = new ProgressBar(new ContextThemeWrapper(this, StyleIds2.nfsProgressSpinner));
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ViewGroup innerContainer = findViewById(android.R.id.content);
        // Without a content view the bar is still stored and returned, but it is never shown.
        if (innerContainer != null) {
            innerContainer.addView(progressBar);
        }
        return progressBar;
    }
}
