/*
 * Runs the payment step. It fetches payment options for the session's order and lets the user
 * pick, add or edit a card, one fragment at a time, then submits a create-booking request.
 * Listener classes built with this activity call back through its public methods and static
 * wrappers, which expose private state and methods. openSolpPage opens a web activity with a form
 * POST; when it returns, onActivityResult repeats the booking call with the returned result and
 * the stored solpDetails. The card type on the shared PaymentCardManager singleton follows the
 * chosen method and is cleared when leaving card entry.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSBillingAddressFragment;
import com.ba.mobile.activity.book.fragment.NFSListBaseFragment;
import com.ba.mobile.activity.book.fragment.NFSPaymentCardSelection;
import com.ba.mobile.activity.book.fragment.NFSPaymentDetailsFragment;
import com.ba.mobile.activity.book.fragment.NFSPaymentLoadingFragment;
import com.ba.mobile.activity.web.MobileWebActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.createbooking.CustomerPaymentValidationDetails;
import com.ba.mobile.connect.json.nfs.createbooking.response.SecureOnlinePaymentDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.BookingEnum;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.view.ViewType;

import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.CreateBookingTaskListener;
import unnamed.DebugConfig;
import unnamed.NFSSessionManager;
import unnamed.OptionsTaskListener;
import unnamed.PaymentCardManager;
import unnamed.PaymentContinueListener;
import unnamed.PostSolpRunnable;

public class NFSPaymentActivity extends NFSBaseActivity {
    /**
     * Used as the log tag and exposed through getTag.
     */
    private static final String TAG = NFSPaymentActivity.class.getSimpleName();
    private Button continueButton;
    private NFSListBaseFragment currentFragment;
    private GetPaymentOptionsResponse paymentOptions;
    /**
     * Set through the static setSolpDetails. onActivityResult dereferences it on success, so it
     * must be set before the web activity returns.
     */
    private SecureOnlinePaymentDetails solpDetails;
    /**
     * Method sent with the booking request. It is reset in onCreate and on back while the details
     * keyboard is up, and set by confirmPaymentMethod; applyValidationDetails writes into its
     * card.
     */
    private StoredPaymentMethod selectedPaymentMethod;
    private FlightOrderLine flightOrderLine;
    /**
     * Shown by confirmPaymentMethod and dismissed on the failure paths of onActivityResult.
     */
    public DialogFragment loadingDialog;
    ServerTaskListener paymentOptionsListener = new OptionsTaskListener(this);
    ServerTaskListener createBookingListener = new CreateBookingTaskListener(this);

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    public static SecureOnlinePaymentDetails setSolpDetails(NFSPaymentActivity activity, SecureOnlinePaymentDetails solpDetails) {
        activity.solpDetails = solpDetails;
        return solpDetails;
    }

    /**
     * These static wrappers let listener classes, which hold the activity, call its private
     * methods.
     */
    public static void postSolpRedirect(NFSPaymentActivity activity) {
        activity.postSolpRedirect();
    }

    public static void applyValidationDetails(NFSPaymentActivity activity, CustomerPaymentValidationDetails details) {
        activity.applyValidationDetails(details);
    }

    public static void markPaymentMethod(NFSPaymentActivity activity, StoredPaymentMethod paymentMethod) {
        activity.markPaymentMethod(paymentMethod);
    }

    public static void showBookingConfirmation(NFSPaymentActivity activity, BookingEnum outcome) {
        activity.showBookingConfirmation(outcome);
    }

    public static NFSListBaseFragment getCurrentFragment(NFSPaymentActivity activity) {
        return activity.currentFragment;
    }

    /**
     * Copies the validated card details onto the selected payment method.
     */
    private void applyValidationDetails(CustomerPaymentValidationDetails details) {
        // Does nothing if either value is null. A non-empty token replaces the card number, which
        // is then cleared, so the card carries only the token.
        if (details != null && selectedPaymentMethod != null) {
            if (!TextUtils.isEmpty(details.getCardToken())) {
                selectedPaymentMethod.getCard().setCardToken(details.getCardToken());
                selectedPaymentMethod.getCard().setCardNumber(null);
            }
            if (details.getCardDetails() != null) {
                if (!TextUtils.isEmpty(details.getCardDetails().getCardHolderName())) {
                    selectedPaymentMethod.getCard().setCardHolderName(details.getCardDetails().getCardHolderName());
                }
                // Unlike the holder name, expiry and issue number are copied even when empty or
                // null.
                selectedPaymentMethod.getCard().setExpiryMonth(details.getCardDetails().getExpiryMonth());
                selectedPaymentMethod.getCard().setExpiryYear(details.getCardDetails().getExpiryYear());
                selectedPaymentMethod.getCard().setIssueNumber(details.getCardDetails().getIssueNumber());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nfs_list_act);
        // FLAG_SECURE stops screenshots and screen recording of the window while card details are
        // on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        initBackgroundImage(true, false);
        setHomeVisible(false);
        setTitleResource(R.string.ttl_fs_payment_details);

        continueButton = (Button) findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new PaymentContinueListener(this));

        // Gets the flight order and starts the payment flow if order is valid
        if (NFSSessionManager.get(false).getOrder() != null) {
            flightOrderLine = NFSSessionManager.get(false).getOrder().getLine();

            // Reset the selected payment method.
            selectedPaymentMethod = null;

            // Make service call to getPaymentOptions
            new NFSAsyncTaskHelper().new GetPaymentOptionsTaskLoader(this, paymentOptionsListener, ServerServiceEnum.FS_GET_PAYMENT_OPTIONS, null, R.string.please_wait, R.string.loading).execute();
            // The loader's result arrives through paymentOptionsListener.
            showProgress();
        } else {
            // No valid order, so return to flight booking
            returnToBookFlight();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // On a successful refresh the button is restyled and enabled. Otherwise only the
        // background changes, and the enabled state stays as it was.
        if (currentFragment.refreshList(!loading)) {
            continueButton.setBackgroundResource(R.drawable.button_action_secondary_normal);
            continueButton.setEnabled(true);
        } else {
            continueButton.setBackgroundResource(R.drawable.button_action_secondary_disabled);
        }
    }

    @Override
    public void showView(ViewType type) {
        // createFragment picks the fragment for the view type; updateButtonForFragment then sets
        // the button and title for it.
        currentFragment = (NFSListBaseFragment) createFragment(type);
        showFragments(new NFSBaseFragment[]{currentFragment});
        updateButtonForFragment(currentFragment);
    }

    @Override
    public void showPassengerModal(PassengerTypeEnum type) {
        // Same modal launch as the passenger screen: type and order line as extras, with a
        // slide-up transition.
        Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void reloadContent() {
        currentFragment.submitForm();
    }

    @Override
    public void onBackPressed() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Back first closes an open keyboard. On add/edit card it also clears the card type; on
        // payment details it also clears the selected method. Neither case navigates. Otherwise
        // back leaves the activity at one entry or fewer, or pops to the previous fragment.
        if (currentFragment instanceof NFSAddOrEditCardFragment && ((NFSAddOrEditCardFragment) currentFragment).getKeyboard().isShowing()) {
            ((NFSAddOrEditCardFragment) currentFragment).getKeyboard().hide();
            PaymentCardManager.getInstance().setCardType(null);
        } else if (currentFragment instanceof NFSPaymentDetailsFragment && ((NFSPaymentDetailsFragment) currentFragment).getKeyboard().isShowing()) {
            ((NFSPaymentDetailsFragment) currentFragment).getKeyboard().hide();
            selectedPaymentMethod = null;
        } else {
            if (stackCount <= 1) {
                PaymentCardManager.getInstance().setCardType(null);
                finish();
            } else {
                // Go back to the previous fragment.
                getSupportFragmentManager().popBackStackImmediate();
                // Reset PaymentCardManager type when leaving the add or edit card fragment.
                if (currentFragment instanceof NFSAddOrEditCardFragment) {
                    // currentFragment still refers to the fragment being left here, because it is
                    // reassigned only afterwards, so this test must come before the reassignment.
                    PaymentCardManager.getInstance().setCardType(null);
                }
                currentFragment = (NFSListBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // The container may be empty after the pop, so the button is refreshed only when a
                // fragment is found.
                if (currentFragment != null) {
                    setLoading(false);
                    updateButtonForFragment(currentFragment);
                }
            }
        }
    }

    /**
     * @return The continue button.
     */
    public Button getContinueButton() {
        return continueButton;
    }

    /**
     * Pay and billing screens show the button with their own label. Card selection hides it.
     * Add/edit card keeps its visibility and label and only sets the title. Any other fragment
     * hides the button and leaves the title.
     */
    public void updateButtonForFragment(NFSListBaseFragment currentFragment) {
        if (currentFragment instanceof NFSPaymentDetailsFragment) {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(R.string.fs_agree_pay);
            setTitleResource(R.string.ttl_fs_payment_details);
        } else if (currentFragment instanceof NFSAddOrEditCardFragment) {
            setTitleResource(R.string.ttl_fs_payment_details);
        } else if (currentFragment instanceof NFSPaymentCardSelection) {
            getContinueButton().setVisibility(View.GONE);
            setTitleResource(R.string.ttl_fs_payment_details);
        } else if (currentFragment instanceof NFSBillingAddressFragment) {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(R.string.fs_confirm_billing_address);
            setTitleResource(R.string.ttl_fs_payment_details);
        } else {
            getContinueButton().setVisibility(View.GONE);
        }
    }

    public GetPaymentOptionsResponse getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * Sorting before storing means the indices used by selectPaymentMethodAt refer to the sorted
     * order.
     */
    public void setPaymentOptions(GetPaymentOptionsResponse paymentOptions) {
        // Sort the methods to ensure that default card always appears at index position 0.
        sortPaymentMethods(paymentOptions);
        this.paymentOptions = paymentOptions;
    }

    /**
     * @return The StoredPaymentMethod to use when the user didn't specify one themselves.
     */
    public StoredPaymentMethod findDefaultPaymentMethod() {
        // Null options give null. An empty method list gives the fallback method. Otherwise the
        // first method flagged selected is returned, or null if none is. Any exception is logged
        // and yields null.
        try {
            if (paymentOptions == null) {
                return null;
            }
            if (paymentOptions.getMethods().isEmpty()) {
                return paymentOptions.getFallbackMethod();
            } else {
                for (StoredPaymentMethod paymentMethod : paymentOptions.getMethods()) {
                    if (paymentMethod.isSelected()) {
                        return paymentMethod;
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.logError(e, false);
        }
        return null;
    }

    /**
     * All flags are cleared before index i is selected. If i is out of range, the exception is
     * logged after the clearing, so no method stays selected.
     */
    public void selectPaymentMethodAt(int i) {
        try {
            if (paymentOptions == null || paymentOptions.getMethods().isEmpty()) {
                return;
            }
            for (StoredPaymentMethod paymentMethod : paymentOptions.getMethods()) {
                paymentMethod.setSelected(false);
            }
            StoredPaymentMethod method = paymentOptions.getMethods().get(i);
            method.setSelected(true);
            updateCardType(method);
        } catch (Exception e) {
            AnalyticsTracker.logError(e, false);
        }
    }

    /**
     * This method sets the card type on the PaymentCardManager based on the incoming stored card details.
     *
     * @param method Card details to extract the scheme and then assign the CardTypeEnum.
     */
    private void updateCardType(StoredPaymentMethod method) {
        // Maps the card's scheme string to a CardTypeEnum and stores it on the shared manager.
        CardTypeEnum cardType = CardTypeEnum.getFromScheme(method.getCard().getScheme());
        PaymentCardManager.getInstance().setCardType(cardType);
    }

    /**
     * This method moves the default payment methods to the front of the list.
     */
    public void sortPaymentMethods(GetPaymentOptionsResponse response) {
        // Each default method found after index 0 is moved to the front. Example: [A, B*, C]
        // becomes [B*, A, C] at index 1. Index 2 still holds C because only earlier entries
        // shifted. With two defaults, [A, D1, D2] ends as [D2, D1, A], so the last default wins. A
        // null method list throws and is logged.
        try {
            // Ensure that we have a valid list to work on.
            if (response == null || response.getMethods().isEmpty()) {
                return;
            }
            // Check through list for default card and move it to top.
            for (int index = 0; index < response.getMethods().size(); index++) {
                // Find default card in list.
                StoredPaymentMethod method = response.getMethods().get(index);
                if (method.isDefault()) {
                    if (index > 0) {
                        response.getMethods().remove(method);
                        response.getMethods().add(0, method);
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.logError(e, false);
        }
    }

    @Override
    public void onAddNewCard() {
        // The card type is cleared so the new-card form starts without the previous card's type.
        PaymentCardManager.getInstance().setCardType(null);
        showView(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW);
    }

    @Override
    public void onPaymentMethodSelected(int index, StoredPaymentMethod paymentMethod) {
        // A non-null method opens that card in the add/edit view. Null means a stored method
        // chosen by position: it is selected and the pay view is shown.
        if (paymentMethod != null) {
            showPaymentMethod(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW, paymentMethod);
        } else {
            selectPaymentMethodAt(index);
            showView(ViewType.PAYMENT_PAY_VIEW);
        }
    }

    @Override
    public void showPaymentMethod(ViewType type, StoredPaymentMethod paymentMethod) {
        // Create fragments
        currentFragment = (NFSListBaseFragment) buildFragment(type, null, null, null, flightOrderLine, paymentMethod, null);
        showFragments(new NFSBaseFragment[]{currentFragment});
    }

    @Override
    public void confirmPaymentMethod(StoredPaymentMethod paymentMethod) {
        // Precedence: the method passed in, then an earlier selection, then
        // findDefaultPaymentMethod. Payment options must already be loaded, because their control
        // method is read below.
        if (paymentMethod != null) {
            selectedPaymentMethod = paymentMethod;
            updateCardType(paymentMethod);
        }

        selectedPaymentMethod = (selectedPaymentMethod != null) ? selectedPaymentMethod : findDefaultPaymentMethod();
        loadingDialog = NFSPaymentLoadingFragment.newInstance(selectedPaymentMethod);
        loadingDialog.show(getSupportFragmentManager(), "progressDialog");

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("selectedPaymentCard", selectedPaymentMethod);
        dataMap.put("paymentControlmethod", getPaymentOptions().getControlMethod());
        createBooking(dataMap);
    }

    private void markPaymentMethod(StoredPaymentMethod paymentMethod) {
        // Sets the flag without clearing the others, unlike selectPaymentMethodAt.
        paymentMethod.setSelected(true);
        updateCardType(paymentMethod);
    }

    public void openSolpPage(SecureOnlinePaymentDetails solpDetails) {
        try {
            Intent intent = new Intent(this, MobileWebActivity.class);
            // The redirect URL is stored on the shared SOLP_LINK constant; the intent carries only
            // the enum id.
            UrlEnum.SOLP_LINK.setUrl(solpDetails.getRedirect().getUrl());
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.SOLP.id);
            // Construct the POST parameters ready to pass to the WebView
            String postParams = "PaReq=" + URLEncoder.encode(solpDetails.getRedirect().getPaReq(), "UTF-8") + "&MD=BA&TermUrl=" + URLEncoder.encode(UrlEnum.SOLP_RESP_LINK.getUrl(), "UTF-8");
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_POST_PARAMETERS.key, postParams);
            // Construct the HTTP header parameters ready to pass to the WebView
            HashMap<String, String> header = new HashMap<>();
            header.put("Accept", "text/html");
            header.put("Content-Type", "application/x-www-form-urlencoded");
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_HTTP_HEADERS.key, header);
            // The request code lets onActivityResult pick out this result.
            startActivityForResult(intent, ActivityForResultEnum.SOLP_SUCCESS.id);
            // Send analytics for SOLP.
            AnalyticsTracker.logEvent(ContextDataKey.NFS_SOLP_SCREEN_SHOWN);
        } catch (Exception e) {
            // Any failure, such as a missing redirect, is logged and handed to handleSolpError
            // instead of opening the page.
            AnalyticsTracker.logError(e, false);
            handleSolpError();
        }
    }

    /**
     * The paRes parameter from 3D secure (SOLP) will either be returned via an Intent or not returned at all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the booking is resent with the "result" extra. That request also carries
        // the merchant data, management id and reference from solpDetails, plus the same card and
        // control-method entries as the first call. Any other result code, or any other request
        // code, just dismisses the loading dialog.
        if (requestCode == ActivityForResultEnum.SOLP_SUCCESS.id) {
            // If the result was successful then repeat the create booking call with the 3D secure result.
            if (resultCode == RESULT_OK) {
                String paRes = data.getStringExtra("result");
                if (DebugConfig.isDebug()) {
                    // The value is logged only in debug builds.
                    Log.d(TAG, "Payment paRes=" + paRes);
                }
                HashMap<String, Object> dataMap = new HashMap<>();
                // Fully qualified because this request type shares its simple name with the
                // imported response type.
                dataMap.put("solpDetails", new com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetails(paRes, solpDetails.getRedirect().getMerchantData()));
                dataMap.put("paymentManagementID", solpDetails.getManagementId());
                dataMap.put("paymentReference", solpDetails.getReference());
                dataMap.put("selectedPaymentCard", selectedPaymentMethod);
                dataMap.put("paymentControlmethod", getPaymentOptions().getControlMethod());
                createBooking(dataMap);
            } else {
                // 3D Secure failed for whatever reason (no paRes returned etc.)
                if (loadingDialog != null) {
                    // dismissAllowingStateLoss avoids the exception plain dismiss throws after the
                    // activity state has been saved, which can be the case when a result is
                    // delivered.
                    loadingDialog.dismissAllowingStateLoss();
                }
                Log.d(TAG, "No paRes returned");
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    private void createBooking(HashMap<String, Object> dataMap) {
        // The outcome arrives through createBookingListener; the map keys are the only parameters
        // passed.
        NFSAsyncTaskHelper.CreateBookingTaskLoader createBookingTaskLoader = new NFSAsyncTaskHelper().new CreateBookingTaskLoader(
                this,
                createBookingListener,
                ServerServiceEnum.FS_CREATE_BOOKING,
                dataMap,
                null,
                R.string.please_wait,
                R.string.loading);
        createBookingTaskLoader.execute();
    }

    private void showBookingConfirmation(BookingEnum outcome) {
        // Passes the booking outcome to the confirmation screen, with a fade transition.
        Intent intent = new Intent(this, NFSBookingConfirmationActivity.class);
        intent.putExtra(IntentExtraEnum.FS_BOOKING_RESPONSE_OUTCOME.key, outcome);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void postSolpRedirect() {
        // Runs PostSolpRunnable 2000 ms (2 s) later on the calling thread's looper; new Handler()
        // needs that thread to have one.
        new Handler().postDelayed(new PostSolpRunnable(this), 2000);
    }

    public static String getTag() {
        return TAG;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NFSPaymentActivity.class);
    }
}
