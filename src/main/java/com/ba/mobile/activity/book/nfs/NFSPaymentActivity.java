/*
 * Runs the payment step of either a new booking or an upgrade, picked by the FS_PAYMENT_FLOW
 * intent extra: it loads the payment options, shows the card fragments and submits the booking.
 * onCreate loads the options through CaptchaGate, and paymentOptionsCallback stores the response,
 * preselects a card and shows the pay view or the add-card view. Fragments report back through the
 * PaymentHost callbacks such as onPayClicked, which builds a parameter map from the stored
 * response and the selected card and creates the booking. bookingCallback either confirms a PNR or
 * receives validation details that start a 3DS challenge, either natively through threeDsHandler
 * or in a web view (SOLP). The challenge result rebuilds the params from securePaymentDetails and
 * sends the booking again, while the BookingSession singleton holds the shared billing country,
 * selected card type and id, and PNR.
 */
package com.ba.mobile.activity.book.nfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBillingAddressFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSConfirmVoucherBookingFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentCardSelection;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentLoadingFragment;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetailsRequest;
import com.ba.mobile.connect.json.nfs.createbooking.response.AuthenticateCardAndCreateBookingResponse;
import com.ba.mobile.connect.json.nfs.createbooking.response.CustomerPaymentValidationDetails;
import com.ba.mobile.connect.json.nfs.createbooking.response.PaymentSchemeOverrideDetails;
import com.ba.mobile.connect.json.nfs.createbooking.response.SecureOnlinePaymentDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.connect.json.nfs.paymentoptions.ThreeDSecure;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.task.AccountAsyncTaskHelper;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.connect.task.UpgradeAsyncTaskHelper;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.enums.PaymentFlowEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.view.ViewType;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

import unnamed.AdobeEvarsProvider;
import unnamed.AirportFilter;
import unnamed.Anims;
import unnamed.AppConfig;
import unnamed.AppSection;
import unnamed.BookingSession;
import unnamed.BookingStrings;
import unnamed.DebugFlags;
import unnamed.FareQuoteState;
import unnamed.ConnectStrings;
import unnamed.ContextDataKey;
import unnamed.CrashReporter;
import unnamed.DialogHelper;
import unnamed.Drawables;
import unnamed.AvailabilitySession;
import unnamed.LaunchIntentFactory;
import unnamed.Layouts;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.AccountSummary;
import unnamed.ActionDestination;
import unnamed.NetworkMonitor;
import unnamed.ServiceCallback;
import unnamed.CaptchaGate;
import unnamed.CaptchaResponse;
import unnamed.CaptchaServerCallback;
import unnamed.Psd2AuthenticationListener;
import unnamed.RowCallbacks;
import unnamed.PaymentStrings;
import unnamed.ServerResponseCache;
import unnamed.DebouncedClickListener;
import unnamed.AppScreen;
import unnamed.TaskListener;
import unnamed.UpgradeManager;
import unnamed.Psd2Error;
import unnamed.Psd2Authenticator;
import unnamed.ViewIds;
import unnamed.VoucherCache;

/**
 * Activity for the payment step of the booking flow
 */
public class NFSPaymentActivity extends NFSBaseActivity implements Psd2AuthenticationListener, NFSBaseActivity.PaymentHost
{
    /**
     * Supplies the environment passed to threeDsHandler.initialise and the base URL that the SOLP
     * TermUrl is built on.
     */
    public AppConfig urlProvider;
    /**
     * Runs the native challenge when canAuthenticate accepts the secure payment details; its
     * outcome comes back through this activity's Psd2AuthenticationListener methods.
     */
    public Psd2Authenticator threeDsHandler;
    /**
     * Checked first in both failure callbacks, so a lost connection shows the no-internet dialog
     * instead of a server error.
     */
    public NetworkMonitor networkMonitor;

    /**
     * The shared bottom button. updateToolbarForFragment sets its label and visibility for the
     * current fragment, and its click is forwarded to currentFragment.onContinue.
     */
    public Button           continueButton;
    public Timer            timer;
    /**
     * The progress dialog shown while a booking is being created. onPayClicked and
     * onBookWithoutPayment set it, and the failure and cancel paths dismiss it; after success
     * dismissAndFinish dismisses it.
     */
    public DialogFragment   loadingDialog;
    /**
     * Null for upgrades; otherwise the search result's order line, passed to the passenger type
     * info modal.
     */
    public FlightOrderLine  flightOrderLine;
    public GetPaymentOptionsResponse  paymentOptionsResponse;
    /**
     * Set from the validation details of a booking response that had no PNR. buildSolpParams and
     * buildThreeDsParams read it, so they only work after such a response has arrived.
     */
    public SecureOnlinePaymentDetails securePaymentDetails;
    /**
     * The fragment on screen, null until showView or onBackPressed sets it. The continue button,
     * payment detail changes and back handling all go through it.
     */
    public RowCallbacks         currentFragment;
    /**
     * The card that buildPaymentParams sends. Every options reload clears it, and onPayClicked
     * sets it again.
     */
    public StoredPaymentMethod        selectedPaymentMethod;
    /**
     * Booking params held while the captcha path runs; createBookingCaptchaCallback.onSuccess
     * reads them back.
     */
    public HashMap<String, Object>    pendingBookingParams;

    /**
     * The analytics section, derived from paymentFlow in onCreate: UPGRADE for the upgrade flow,
     * BOOK otherwise.
     */
    public AppSection trackingFlow;
    /**
     * The flow this screen pays for; isUpgrade compares against it to choose between the upgrade
     * services and the booking services.
     */
    public PaymentFlowEnum paymentFlow;


    /**
     * Receives the options load started by loadPaymentOptions. On success it checks the response,
     * primes 3DS, defaults the billing country and shows either the add-card view or the pay view
     * with a preselected card.
     */
    public TaskListener<GetPaymentOptionsResponse> paymentOptionsCallback = new TaskListener<GetPaymentOptionsResponse>()
    {
        @Override
        public void onSuccess(final GetPaymentOptionsResponse result)
        {
            // Read before setPaymentOptions replaces the field, so this is the previous response,
            // and it is null on the first load.
            GetPaymentOptionsResponse currentOptionsResponse = getPaymentOptions();
            // Carry over the payment identifiers of the previous response
            if (currentOptionsResponse != null && result != null)
            {
                result.setPaymentControlMethod(currentOptionsResponse.getPaymentControlMethod());
                result.setFsPaymentManagementID(currentOptionsResponse.getFsPaymentManagementID());
                result.setPaymentSessionId(currentOptionsResponse.getPaymentSessionId());
            }

            hideProgressBar();

            BookingSession session = BookingSession.getInstance();

            // A null result, or one without payment cards, shows a general error whose action
            // backs out of the screen through goBack.
            if (result == null)
            {
                DialogHelper.showActionAlert(
                        NFSPaymentActivity.this,
                        null,
                        getString(PaymentStrings.err_payment_option_general_error),
                        v -> goBack(v)
                );
                return;
            }

            // Stored before the card check, so the session holds the info even when the
            // missing-cards error follows.
            session.setPaymentOptionsInfo(result.getPaymentOptionsInfo());
            if (result.getPaymentMethods() == null || result.getPaymentMethods().getPaymentCards() == null)
            {
                DialogHelper.showActionAlert(
                        NFSPaymentActivity.this,
                        null,
                        getString(PaymentStrings.err_payment_option_general_error),
                        v -> goBack(v)
                );
                return;
            }

            // A non-empty verification URL initialises the 3DS handler for the current
            // environment; an absent or empty one leaves the handler as it was.
            if (result.getSolpVerification() != null)
            {
                String paRes = result.getSolpVerification().getUrl();
                if (StringUtils.isNotEmpty(paRes))
                {
                    threeDsHandler.initialise(paRes, urlProvider.getEnvironment());
                }
            }

            // Only fills in a country when none is set. onCreate clears it before the first load,
            // so the default country applies then, while a country picked through
            // onBillingCountryChanged survives the reload.
            if (session.getBillingCountryCode() == null)
            {
                session.setBillingCountryCode(session.getDefaultCountryCode());
                session.setBillingCountryName("");
            }

            // Reset on every load, then set only when the response has a default method and that
            // method is not usable.
            session.setStoredCardUnusable(false);
            StoredPaymentMethod paymentMethod = result.getDefaultPaymentMethod();
            if (paymentMethod != null && !paymentMethod.isUsable())
            {
                session.setStoredCardUnusable(true);
            }

            result.getPaymentSchemeOverrides();

            // Sorts the default card to the front before storing, so the positions later passed to
            // selectStoredPaymentMethod index the sorted list.
            setPaymentOptions(result);

            // With no stored methods the user has to enter a card. Otherwise the default method is
            // preselected if usable, falling back to the first stored one after sorting; for
            // example, an unusable default with stored [A, B] selects A. Only the selected flag
            // and card type change here, and selectedPaymentMethod stays null until onPayClicked.
            if (ListUtils.isNullOrEmpty(result.getStoredPaymentMethods()))
            {
                showView(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW);
            }
            else
            {
                StoredPaymentMethod selectedPaymentMethod1 = paymentMethod != null && paymentMethod.isUsable()
                        ? paymentMethod
                        : result.getStoredPaymentMethods().get(0);

                triggerSelectMethod(NFSPaymentActivity.this, selectedPaymentMethod1);
                showView(ViewType.PAYMENT_PAY_VIEW);
            }
        }

        @Override
        public void onFailure(String s, String s1)
        {
            hideProgressBar();
            triggerTrackScreen(NFSPaymentActivity.this, s);

            // Offline: any result from the no-internet dialog finishes the activity.
            if (!networkMonitor.isConnected())
            {
                NoInternetDlDialog.newInstance(NFSPaymentActivity.this).showSafely(getSupportFragmentManager(), (requestKey, result, data) -> onDialogResult(requestKey, result, data), NFSPaymentActivity.class.getSimpleName());
            }
            else if (ServerErrorEnum.errorCodeIsKnown(s1))
            {
                if (s != null && s.equals(ServerErrorEnum.BAFLT_BAFAD_9403.getErrorCode()))
                {
                    DialogHelper.showCustomActionAlert(
                            NFSPaymentActivity.this,
                            ServerErrorEnum.valueOf(s1).getErrorTitle(),
                            ServerErrorEnum.valueOf(s1).getErrorMessage(),
                            getString(BookingStrings.book_find_flights),
                            false,
                            v -> openHomeFromError(v));
                }
                else
                {
                    DialogHelper.showActionAlertDialog(
                            NFSPaymentActivity.this,
                            ServerErrorEnum.valueOf(s1).getErrorTitle(),
                            ServerErrorEnum.valueOf(s1).getErrorMessage(),
                            v -> openLoginOnError(s, v),
                            false
                    );
                }
            }
            else
            {
                // Unknown error: the raw message is shown and its action backs out.
                DialogHelper.showActionAlertDialog(NFSPaymentActivity.this, null, s1, v -> goBack(v), false);
            }
        }

        private void onDialogResult(int requestKey, int result, Bundle data)
        {
            finish();
        }

        private void goBack(View view)
        {
            NFSPaymentActivity.this.onBackPressed();
        }

    };

    /**
     * Receives create-booking or create-upgrade responses. One payment can pass through it twice:
     * first with validation details that start 3DS, then, after the challenge, with a PNR.
     */
    public TaskListener<AuthenticateCardAndCreateBookingResponse> bookingCallback = new TaskListener<AuthenticateCardAndCreateBookingResponse>()
    {
        @Override
        public void onSuccess(final AuthenticateCardAndCreateBookingResponse result)
        {
            String pnr = null;
            String paRes = null;
            CustomerPaymentValidationDetails paymentValidationDetails = null;

            if (result != null)
            {
                pnr = result.getBookingReference();
                paRes = result.getResidualVoucherEmailAddress();
                paymentValidationDetails = result.getCustomerPaymentValidationDetails();
            }

            // Checked in order: a PNR means the booking exists; otherwise validation details mean
            // the card needs authenticating; anything else gets the generic error.
            if (StringUtils.isNotEmpty(pnr))
            {
                triggerBookingCreated(NFSPaymentActivity.this, pnr, paRes);
            }
            else if (paymentValidationDetails != null)
            {
                // Applied before the challenge, so the selected card already carries the returned
                // token and scheme overrides when the params are rebuilt after authentication.
                triggerApplyValidation(NFSPaymentActivity.this, paymentValidationDetails);

                // Start 3DS flow
                securePaymentDetails = paymentValidationDetails.getSecureOnlinePaymentDetails();

                if (threeDsHandler.canAuthenticate(securePaymentDetails))
                {
                    // Let the 3DS handler run the challenge
                    threeDsHandler.authenticate(securePaymentDetails.getSecureOnlinePaymentRequest(),
                            NFSPaymentActivity.this, NFSPaymentActivity.this);
                }
                else
                {
                    // Otherwise run the 3DS1 challenge in the web view
                    triggerSolpChallenge(NFSPaymentActivity.this, securePaymentDetails);
                }
            }
            else
            {
                // Neither a booking nor payment validation details, so show a generic error
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                showGenericError();
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage)
        {
            // Resets the selected card's scheme to the session default and empties its token
            // before any failure handling. This undoes applyPaymentValidation, so a retry starts
            // from the profile card.
            triggerApplyProfile(NFSPaymentActivity.this);
            if (!networkMonitor.isConnected())
            {
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                NoInternetDlDialog.newInstance(NFSPaymentActivity.this).showDialog(getSupportFragmentManager());
            }
            else if (errorMessage != null && BookingSession.getInstance().isBookingFailure(errorMessage))
            {
                triggerOpenConfirmation(NFSPaymentActivity.this, BookingOutcomeEnum.BOOKING_FAILED, errorMessage);
                triggerFinishAfterDelay(NFSPaymentActivity.this);
            }
            else if (errorMessage != null && ServerErrorEnum.errorCodeIsKnown(errorMessage) && !ServerErrorEnum.isGenericTimeoutError(errorMessage)
                    && !errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_1016.getErrorCode())
                    && !errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_9139.getErrorCode())
                    && !errorMessage.equals(ServerErrorEnum.STC502.getErrorCode()))

            {
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                DialogHelper.showAlertDialog(NFSPaymentActivity.this, null, ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), false);
            }
            else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_9139.getErrorCode()))
            {
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                DialogHelper.showActionAlertDialog(
                        NFSPaymentActivity.this,
                        null,
                        String.format(ServerErrorEnum.BAFLT_BAFAD_9139.getErrorMessage(), AirportFilter.getInstance().formatPrice(FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice()
                                .getTotalAmount().doubleValue())),
                        v -> e(v),
                        false
                );
            }
            else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_1016.getErrorCode()))
            {
                triggerSolpError(NFSPaymentActivity.this);
            }
            else if (errorMessage != null && errorMessage.equalsIgnoreCase("SSL Handshake Exception"))
            {
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                DialogHelper.showAlertDialog(NFSPaymentActivity.this, null, getString(ConnectStrings.err_connection_ssl_handshake_exception), false);
            }
            else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.STC502.getErrorCode()))
            {
                getLoadingDialog(NFSPaymentActivity.this).dismissAllowingStateLoss();
                DialogHelper.showAlertDialog(NFSPaymentActivity.this, ServerErrorEnum.valueOf(errorMessage).getErrorTitle(), ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), false);
            }
            else
            {
                trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                        getTrackingContext(NFSPaymentActivity.this).getInteractionData(AppSection.BOOK, ContextDataKey.BOOKING_UNKNOWN));
                triggerOpenConfirmation(NFSPaymentActivity.this, BookingOutcomeEnum.BOOKING_UNKNOWN, errorMessage);
                triggerFinishAfterDelay(NFSPaymentActivity.this);
            }
        }

        private void e(View view)
        {
            triggerOpenHome(NFSPaymentActivity.this);
        }
    };

    /**
     * Captcha gate callback for the options load. Success reloads the options directly, an error
     * shows a booking error whose action goes back, and a captcha request registers this callback
     * with OAuthCaptchaManager so it is called again.
     */
    public CaptchaServerCallback<CaptchaResponse> paymentOptionsCaptchaCallback = new CaptchaServerCallback<CaptchaResponse>()
    {
        @Override
        public void onSuccess(CaptchaResponse captchaResponse)
        {
            reloadPaymentOptions(NFSPaymentActivity.this);
        }

        @Override
        public void onError(String errorCode, String errorMessage)
        {
            triggerBookingError(NFSPaymentActivity.this, errorCode, errorMessage);
        }

        @Override
        public void onCaptchaRequired()
        {
            OAuthCaptchaManager.getInstance().registerCallback(NFSPaymentActivity.this, this);
        }
    };

    /**
     * The same pattern for booking creation. Success sends the params held in
     * pendingBookingParams, and an error dismisses the progress dialog, if any, and shows a
     * payment error.
     */
    public CaptchaServerCallback<CaptchaResponse> createBookingCaptchaCallback = new CaptchaServerCallback<CaptchaResponse>()
    {
        @Override
        public void onSuccess(CaptchaResponse captchaResponse)
        {
            triggerStartCreateBooking(NFSPaymentActivity.this, getPendingBookingParams(NFSPaymentActivity.this));
        }

        @Override
        public void onError(String errorCode, String errorMessage)
        {
            if (loadingDialog != null)
            {
                loadingDialog.dismissAllowingStateLoss();
            }
            triggerPaymentError(NFSPaymentActivity.this, errorCode, errorMessage);
        }

        @Override
        public void onCaptchaRequired()
        {
            OAuthCaptchaManager.getInstance().registerCallback(NFSPaymentActivity.this, this);
        }
    };

    private void openLoginOnError(final String errorCode, View view)
    {
        // Only 9140 and 9402 lead anywhere: the voucher cache is cleared, then login opens. For
        // other codes the dialog's action does nothing.
        if (errorCode != null && (errorCode.equals(ServerErrorEnum.BAFLT_BAFAD_9140.getErrorCode()) || errorCode
                .equals(ServerErrorEnum.BAFLT_BAFAD_9402.getErrorCode())))
        {
            VoucherCache.clear();
            Intent loginActivityIntent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LoginDestination.INSTANCE, NFSPaymentActivity.this);
            startActivity(loginActivityIntent);
        }
    }

    private void openHomeFromError(View view)
    {
        // Clears the voucher cache before leaving for home, as the login path does.
        VoucherCache.clear();
        triggerOpenHome(NFSPaymentActivity.this);
    }


    private void dismissAndFinish()
    {
        // Runs from finishAfterDelay; the null check covers flows in which no loading dialog was
        // shown.
        if (loadingDialog != null)
        {
            loadingDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    private void showVerificationError()
    {
        DialogHelper.showAlert(NFSPaymentActivity.this, null, getString(PaymentStrings.err_solp_verification_error));
    }

    private void startLoginTask()
    {
        // Clears the cached GET_BOOKINGS response, then logs in again with the stored account
        // credentials through the account loader.
        ServerServiceEnum service = ServerServiceEnum.GET_BOOKINGS;
        ServerResponseCache.clear(service);

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("username", AccountSummary.getInstance().getUsername());
        parameters.put("password",
                AccountSummary.getInstance().getPassword());

        new AccountAsyncTaskHelper.LoginTaskLoader(this, service, parameters).startLoading();
    }

    private void onSolpRetry(View view)
    {
        // Retry action of showSolpError: goes back through the captcha gate and reloads options,
        // which also clears the selected card.
        loadPaymentOptionsWithCaptcha();
    }

    private void onErrorBack(View view)
    {
        onBackPressed();
    }

    public final void createBookingWithCaptcha(HashMap<String, Object> paymentParams)
    {
        // When CaptchaGate.isCaptchaRequired() returns false, the params are stored and
        // createBookingCaptchaCallback is registered, so the booking starts from its onSuccess;
        // otherwise startCreateBooking runs at once. The field has to be set before registering,
        // because the callback reads it.
        if (!CaptchaGate.isCaptchaRequired())
        {
            pendingBookingParams = paymentParams;
            CaptchaGate.register(createBookingCaptchaCallback);
        }
        else
        {
            startCreateBooking(paymentParams);
        }
    }

    public final void scheduleLoginRetry()
    {
        // Only for logged-in users: startLoginTask runs 10 seconds (1000 * 10 ms) later, on the
        // looper of the thread that calls this.
        if (AccountSummary.getInstance().isLoggedIn())
        {
            new Handler().postDelayed(() -> startLoginTask(), 1000 * 10L);
        }
    }

    public final void loadPaymentOptionsWithCaptcha()
    {
        // The same captcha branching as createBookingWithCaptcha, but the options callback needs
        // no stored state. The progress bar is shown in both branches, and paymentOptionsCallback
        // hides it again.
        if (!CaptchaGate.isCaptchaRequired())
        {
            CaptchaGate.register(paymentOptionsCaptchaCallback);
        }
        else
        {
            loadPaymentOptions();
        }
        showProgressBar();
    }

    public final void applyProfileToSelectedCard()
    {
        // Runs after a failed or cancelled authentication and at the start of booking failure
        // handling; it needs the selected method's card details to be non-null.
        if (selectedPaymentMethod != null)
        {
            // This reverses the token, scheme code and scheme set by applyPaymentValidation (back
            // to the session's default card scheme). The country of issue and card type it set
            // are left as they are.
            // The selected method must have card details.
            selectedPaymentMethod.getPaymentCardDetails().setSchemeCode(BookingSession.getInstance().getDefaultCardScheme().getSchemeCode());
            selectedPaymentMethod.getPaymentCardDetails().setScheme(BookingSession.getInstance().getDefaultCardScheme().getSchemeName());
            selectedPaymentMethod.getPaymentCardDetails().setCardToken("");
        }
    }

    public final void trackPaymentDetailsScreen(String errorCode)
    {
        AppScreen screenStates = AppScreen.PERSON_PAYING_DETAILS;
        // Logs the payment details screen in the trackingFlow section, with the service error code
        // under SERVICE_ERROR.
        analytics.logTransaction(trackingFlow.appSection, screenStates.screenState, getScreenName(), Collections.<String, Object>singletonMap(ContextDataKey.SERVICE_ERROR.contextDataKey, errorCode));
    }

    public void setPaymentOptions(GetPaymentOptionsResponse paymentOptionsResponse)
    {
        // Sorts the response's list in place before keeping it.
        sortDefaultCardFirst(paymentOptionsResponse);
        this.paymentOptionsResponse = paymentOptionsResponse;
    }

    public GetPaymentOptionsResponse getPaymentOptions()
    {
        return paymentOptionsResponse;
    }

    /**
     * PaymentHost view of the current options response.
     */
    @Override
    public GetPaymentOptionsResponse getPaymentOptionsResponse()
    {
        return getPaymentOptions();
    }

    /**
     * PaymentHost view of getDefaultPaymentMethod, with the same null cases.
     */
    @Override
    public StoredPaymentMethod findDefaultPaymentMethod()
    {
        return getDefaultPaymentMethod();
    }

    /**
     * Marks the stored payment method at the given position as the only selected one and updates
     * the selected card type.
     *
     * @param selectedCardIndex position of the payment method in the stored payment methods list
     */
    public void selectStoredPaymentMethod(int selectedCardIndex)
    {
        try
        {
            // Every stored method is deselected first, so afterwards at most one is selected. An
            // index out of range throws after that reset, leaving none selected, and the exception
            // is only logged; a null list is logged the same way.
            if (paymentOptionsResponse != null)
            {
                List<StoredPaymentMethod> storedPaymentMethods = paymentOptionsResponse.getStoredPaymentMethods();
                if (!storedPaymentMethods.isEmpty())
                {
                    for (StoredPaymentMethod storedPaymentMethod : storedPaymentMethods)
                    {
                        storedPaymentMethod.setSelected(false);
                    }
                    StoredPaymentMethod selectedPaymentMethod = storedPaymentMethods.get(selectedCardIndex);
                    selectedPaymentMethod.setSelected(true);
                    updateSelectedCardType(selectedPaymentMethod);
                }
            }
        }
        catch (Exception e)
        {
            CrashReporter.logException(e);
        }
    }

    public final void selectPaymentMethod(StoredPaymentMethod paymentMethod)
    {
        // Unlike selectStoredPaymentMethod, the other methods keep their selected flags.
        paymentMethod.setSelected(true);
        updateSelectedCardType(paymentMethod);
    }

    @Override
    public void onPayClicked(StoredPaymentMethod payment)
    {
        // A null argument falls back to getDefaultPaymentMethod, which can itself be null.
        if (payment != null)
        {
            selectedPaymentMethod = payment;
            updateSelectedCardType(selectedPaymentMethod);
        }
        else
        {
            selectedPaymentMethod = getDefaultPaymentMethod();
            updateSelectedCardType(selectedPaymentMethod);
        }

        // The loading dialog is shown before the request, so it also covers the captcha step.
        loadingDialog = NFSPaymentLoadingFragment.newInstance(selectedPaymentMethod);
        loadingDialog.show(getSupportFragmentManager(), getString(PaymentStrings.PROGRESS_DIALOG));
        createBookingWithCaptcha(buildPaymentParams());
    }

    public final void updateSelectedCardId(StoredPaymentMethod payment)
    {
        // Looks up the card's scheme name in the options' card list and stores the matching scheme
        // code as the selected card id. If several cards share the name the last one wins; with no
        // match the previous id stays. The caller ensures the card details exist.
        GetPaymentOptionsResponse paymentOptionsResponse = getPaymentOptions();
        if (paymentOptionsResponse != null)
        {
            for (PaymentCard card : paymentOptionsResponse.getPaymentMethods().getPaymentCards().getPaymentCard())
            {
                if (card.getSchemeName().equals(payment.getPaymentCardDetails().getScheme()))
                {
                    BookingSession.getInstance().setSelectedCardId(card.getSchemeCode());
                }
            }
        }
    }

    public final void updateSelectedCardType(StoredPaymentMethod payment)
    {
        // Without card details the session's card type is cleared and a warning logged, and the
        // selected card id is left unchanged.
        if (payment != null && payment.getPaymentCardDetails() != null)
        {
            PaymentCardDetails paymentCardDetails = payment.getPaymentCardDetails();
            CardTypeEnum cardScheme = CardTypeEnum.getFromScheme(paymentCardDetails.getScheme());
            BookingSession.getInstance().setSelectedCardType(cardScheme);
            updateSelectedCardId(payment);
        }
        else
        {
            BookingSession.getInstance().setSelectedCardType(null);
            Logger.warn("Can't set selectedCardType. Missing card details on selected payment method. Selected payment method is: " + payment);
        }
    }

    public void sortDefaultCardFirst(GetPaymentOptionsResponse paymentOptionsResponse)
    {
        // Moves each default card to index 0. Removing at i and inserting at 0 shifts the earlier
        // items right, so index i then holds an item already checked. For example, [A, B, D] with
        // D default becomes [D, A, B], and [D1, X, D2] with both defaults becomes [D2, D1, X]. A
        // null list throws and is only logged.
        try
        {
            if (paymentOptionsResponse != null)
            {
                List<StoredPaymentMethod> paymentMethodList = paymentOptionsResponse.getStoredPaymentMethods();

                if (!paymentMethodList.isEmpty())
                {
                    for (int i = 0; i < paymentMethodList.size(); i++)
                    {
                        StoredPaymentMethod paymentMethod = paymentMethodList.get(i);
                        if (paymentMethod.isDefaultCard() && i > 0)
                        {
                            paymentMethodList.remove(paymentMethod);
                            paymentMethodList.add(0, paymentMethod);
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            CrashReporter.logException(e);
        }
    }


    public final HashMap<String, Object> buildPaymentParams()
    {
        // The base request body: the payment management id and the control method from the current
        // options response, plus the selected card. paymentOptionsResponse must be non-null here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("paymentManagementID",
                paymentOptionsResponse.getFsPaymentManagementID());
        params.put("selectedPaymentCard", selectedPaymentMethod);
        params.put("paymentControlmethod",
                paymentOptionsResponse.getPaymentControlMethod());
        return params;
    }

    public final HashMap<String, Object> buildSolpParams(String paRes)
    {
        // For the web 3DS1 result: the payment management id from the base map is replaced by the
        // one in securePaymentDetails, and paRes goes with the request's xid and no 3DS2 data.
        HashMap<String, Object> params = buildPaymentParams();
        params.put("paymentManagementID",
                securePaymentDetails.getPaymentManagementID());

        params.put("paymentReference", securePaymentDetails.getPaymentReference());
        SecureOnlinePaymentDetailsRequest solpDetails = new SecureOnlinePaymentDetailsRequest(paRes, securePaymentDetails.getSecureOnlinePaymentRequest()
                .getXid(), null);
        params.put("solpDetails", solpDetails);
        return params;
    }

    public final HashMap<String, Object> buildThreeDsParams(String paRes)
    {
        // For the native challenge: like buildSolpParams, but the request carries no paRes.
        HashMap<String, Object> params = buildPaymentParams();
        params.put("paymentManagementID",
                securePaymentDetails.getPaymentManagementID());
        params.put("paymentReference", securePaymentDetails.getPaymentReference());

        ThreeDSecure threeDSecure = securePaymentDetails.getSecureOnlinePaymentRequest().getThreeDSecure();
        // Copies the request's ThreeDSecure through its builder with paRes set as the JWT, so the
        // other fields go back as received.
        ThreeDSecure threeDSecureResponse = new ThreeDSecure.Builder(threeDSecure).setJwt(paRes).build();

        SecureOnlinePaymentDetailsRequest threeDs2Details = new SecureOnlinePaymentDetailsRequest(null,
                securePaymentDetails.getSecureOnlinePaymentRequest().getXid(), threeDSecureResponse);
        params.put("solpDetails", threeDs2Details);
        return params;
    }

    public final void loadPaymentOptions()
    {
        // Store the flight order line for modal Info
        flightOrderLine = isUpgrade() ? null : AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine();
        // Reset the previously selected card when loading list of payment options
        selectedPaymentMethod = null;
        // Upgrades use the POU service through the upgrade loader; both paths report to
        // paymentOptionsCallback. The booking path reads the search result without a null check,
        // and onCreate and onBillingCountryChanged check hasFlowData before starting a load.
        if (isUpgrade())
        {
            // The upgrade loader keeps the options in UpgradeManager as well.
            new UpgradeAsyncTaskHelper().new UpgradePaymentOptionsTaskLoader(this, ServerServiceEnum.POU_GET_PAYMENT_OPTIONS,
                    paymentOptionsCallback, null, PaymentStrings.please_wait, PaymentStrings.loading).startLoading();
            return;
        }
        new NFSAsyncTaskHelper().new GetPaymentOptionsTaskLoader(this, paymentOptionsCallback,
                ServerServiceEnum.FS_GET_PAYMENT_OPTIONS, null, PaymentStrings.please_wait, PaymentStrings.loading).startLoading();
    }

    public final boolean isUpgrade()
    {
        return paymentFlow == PaymentFlowEnum.PAYMENT_UPGRADE;
    }

    /**
     * The flow's data are there: the selected flights of a booking, or the quote of the chosen
     * offers of an upgrade.
     */
    public final boolean hasFlowData()
    {
        return isUpgrade() ? UpgradeManager.getInstance().getUpgradeOffer() != null
                : AvailabilitySession.getSession(false).getSearchResult() != null;
    }

    /**
     * Get default payment method from GetPaymentOptions response
     *
     * @return the saved payment method when there are no stored ones, otherwise the selected stored one
     */
    public StoredPaymentMethod getDefaultPaymentMethod()
    {
        try
        {
            // Any exception, such as a null stored list, is logged and yields null. With stored
            // methods but none selected, the result is also null.
            if (paymentOptionsResponse == null)
            {
                return null;
            }

            if (paymentOptionsResponse.getStoredPaymentMethods().isEmpty())
            {
                return paymentOptionsResponse.getDefaultPaymentMethod();
            }
            else
            {
                for (StoredPaymentMethod paymentMethod : paymentOptionsResponse.getStoredPaymentMethods())
                {
                    if (paymentMethod.isSelected())
                    {
                        return paymentMethod;
                    }
                }
            }
        }
        catch (Exception e)
        {
            CrashReporter.logException(e);
        }

        return null;
    }

    @Override
    public void onAddNewCard()
    {
        // Clears the session card type before the add-card view is created.
        BookingSession.getInstance().setSelectedCardType(null);
        showView(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW);
    }

    @Override
    public void onPaymentDetailsChanged()
    {
        // Like onContinueClicked, this assumes a fragment is already on screen.
        currentFragment.initRecycler();
    }

    @Override
    public void onContinueClicked()
    {
        currentFragment.onContinue();
    }

    @Override
    public void setPaymentDetailsEnabled(boolean isEnabled)
    {
        // The flag is inverted before it reaches checkFields. A true result sets the normal
        // background and enables the button; a false one only switches to the disabled background
        // and leaves the enabled state as it was.
        isEnabled = !isEnabled;
        if (currentFragment.checkFields(isEnabled))
        {
            continueButton.setBackgroundResource(Drawables.button_action_secondary_normal);
            continueButton.setEnabled(true);
        }
        else
        {
            continueButton.setBackgroundResource(Drawables.button_action_secondary_disabled);
        }
    }

    @Override
    public void showView(ViewType viewType)
    {
        // A new fragment instance is created on every call. It must implement RowCallbacks
        // and extend NFSBaseFragment.
        currentFragment = (RowCallbacks) createFragment(viewType);
        showFragments((NFSBaseFragment) currentFragment);
        // Sets the continue button and title for the new fragment.
        updateToolbarForFragment(currentFragment);
    }

    @Override
    public void onStoredPaymentMethodSelected(int position)
    {
        // The position indexes the sorted stored list.
        selectStoredPaymentMethod(position);
        showView(ViewType.PAYMENT_PAY_VIEW);
    }

    @Override
    public void onBillingCountryChanged(CountryDetail country)
    {
        // The new country goes into the session before the reload, and paymentOptionsCallback
        // keeps it because it is no longer null.
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.BILLING_COUNTRY_CHANGED));
        BookingSession.getInstance().setBillingCountryCode(country.getCountryCode());
        BookingSession.getInstance().setBillingCountryName(country.getCountryName());

        if (hasFlowData())
        {
            loadPaymentOptionsWithCaptcha();
        }
        else
        {
            handleMissingBookingData();
        }

    }

    public void startCardScan()
    {
        // shows the scan screen
        Intent intent = new Intent(this, CardIOActivity.class);
        // These card.io extras skip the expiry, the manual entry and the confirmation step. The
        // result comes back in onActivityResult under CARD_SCAN_REQUEST.
        intent.putExtra("io.card.payment.requireExpiry", false);
        intent.putExtra("io.card.payment.keepApplicationTheme", true);
        intent.putExtra("io.card.payment.hideLogo", true);
        intent.putExtra("io.card.payment.suppressManual", true);
        intent.putExtra("io.card.payment.suppressConfirmation", true);

        startActivityForResult(intent, ActivityForResultEnum.CARD_SCAN_REQUEST.id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if (requestCode == ActivityForResultEnum.CARD_SCAN_REQUEST.id)
        {
            if (data != null && data.hasExtra("io.card.payment.scanResult"))
            {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
                // A scan is delivered only while the add or edit card fragment is current;
                // otherwise it is dropped.
                if (currentFragment instanceof NFSAddOrEditCardFragment)
                {
                    ((NFSAddOrEditCardFragment)currentFragment).setScannedCard(scanResult);
                }
            }
        }
        else if (requestCode == ActivityForResultEnum.SOLP_CHALLENGE.id)
        {
            if (resultCode == RESULT_OK)
            {
                // On RESULT_OK the web view's "result" extra is passed on as paRes, so data must
                // not be null here.
                handleSolpResult(data.getStringExtra("result"));
            }
            else
            {
                // If the challenge was cancelled then there will be no verification result.
                if (loadingDialog != null)
                {
                    loadingDialog.dismissAllowingStateLoss();
                }

                // Reverts the selected card as the native cancel does, then tracks the SOLP
                // cancel.
                applyProfileToSelectedCard();
                trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.SOLP_CANCEL));
            }
        }
        else
        {
            // Any other request code is logged and passed to the base class.
            Logger.info("Returning from PSD2 challenge to Payment screen. Nothing to do");
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        int backStackCount;

        // Handled in order: an open keyboard is closed first, clearing the card type on add card
        // or the selected method on details. Card selection and billing address return to the pay
        // view. Otherwise the back stack pops when it holds more than one entry and the details
        // fragment is not showing; else the activity finishes.
        backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (currentFragment instanceof NFSAddOrEditCardFragment && ((NFSAddOrEditCardFragment)currentFragment).getKeyboardHelper().isShowing())
        {
            ((NFSAddOrEditCardFragment)currentFragment).getKeyboardHelper().hide();
            BookingSession.getInstance().setSelectedCardType(null);
        }
        else if (currentFragment instanceof NFSPaymentDetailsFragment && ((NFSPaymentDetailsFragment)currentFragment).getKeyboardHelper().isShowing())
        {
            ((NFSPaymentDetailsFragment)currentFragment).getKeyboardHelper().hide();
            selectedPaymentMethod = null;
        }
        else if (currentFragment instanceof NFSPaymentCardSelection || currentFragment instanceof NFSBillingAddressFragment)
        {
            // Go back to payment details if fragment is NFSBillingAddressFragment or PaymentCardSelection
            showView(ViewType.PAYMENT_PAY_VIEW);
        }
        else
        {
            if (backStackCount > 1 && !(currentFragment instanceof NFSPaymentDetailsFragment))
            {
                getSupportFragmentManager().popBackStackImmediate();
                // Checked before currentFragment is refreshed, so this tests the fragment just
                // popped.
                if (currentFragment instanceof NFSAddOrEditCardFragment)
                {
                    // Leaving the add card screen: reselect the default payment method
                    StoredPaymentMethod selectedPayment = getDefaultPaymentMethod();
                    if (selectedPayment != null)
                    {
                        selectPaymentMethod(selectedPayment);
                    }
                    else
                    {
                        BookingSession.getInstance().setSelectedCardType(null);
                    }
                }

                // The container now holds the earlier fragment, which must implement RowCallbacks
                // for this cast.
                currentFragment = (RowCallbacks)getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

                if (currentFragment != null)
                {
                    // Refreshes the continue button state and toolbar for the restored fragment.
                    setPaymentDetailsEnabled(false);
                    updateToolbarForFragment(currentFragment);
                }
            }
            else
            {
                BookingSession.getInstance().setSelectedCardType(null);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.nfs_list_act);

        continueButton = findViewById(ViewIds.continueButton);

        initActionBar();
        setBackNavigation(true, false);
        // Without the extra the screen runs the booking (NFS) flow.
        paymentFlow = getIntent().hasExtra(IntentExtraEnum.FS_PAYMENT_FLOW.key) ? (PaymentFlowEnum) getIntent().getSerializableExtra(IntentExtraEnum.FS_PAYMENT_FLOW.key) : PaymentFlowEnum.PAYMENT_NFS;
        trackingFlow = isUpgrade() ? AppSection.UPGRADE : AppSection.BOOK;

        // Change toolbar title
        setScreenTitle(getResources().getString(PaymentStrings.ttl_fs_payment_details));

        // Continue Button set onClickListener before fragment is loaded into activity
        continueButton.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                currentFragment.onContinue();
            }
        });

        if (hasFlowData())
        {
            // Cleared so that paymentOptionsCallback fills in the session's default country on the
            // first load.
            BookingSession.getInstance().setBillingCountryCode(null);

            // Fetch payment options upon activity creation.
            loadPaymentOptionsWithCaptcha();
        }
        else
        {
            // Without search results or an upgrade offer no load is started.
            handleMissingBookingData();
        }
    }

    @Override
    public void onDestroy()
    {
        // Cancel the timer.
        if (timer != null)
        {
            // Cancelled and cleared before the base teardown.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void updateToolbarForFragment(RowCallbacks currentFragment)
    {
        // The add or edit card fragment keeps the button's current visibility. The voucher
        // fragment chooses its title by whether a residual voucher issuance is cached, and unknown
        // fragments hide the button.
        if (currentFragment instanceof NFSPaymentDetailsFragment)
        {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_agree_pay);
            setToolbarTitle(getString(PaymentStrings.ttl_fs_payment_details));
        }
        else if (currentFragment instanceof NFSAddOrEditCardFragment)
        {
            setToolbarTitle(getString(PaymentStrings.ttl_fs_payment_details));
        }
        else if (currentFragment instanceof NFSPaymentCardSelection)
        {
            getContinueButton().setVisibility(View.GONE);
            setToolbarTitle(getString(PaymentStrings.ttl_fs_payment_details));
        }
        else if (currentFragment instanceof NFSBillingAddressFragment)
        {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_confirm_billing_address);
            setToolbarTitle(getString(PaymentStrings.ttl_fs_payment_details));
        }
        else if (currentFragment instanceof NFSConfirmVoucherBookingFragment)
        {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_agree_book);

            if (VoucherCache.INSTANCE.getResidualVoucherIssuance() == null)
            {
                setToolbarTitle(getString(BookingStrings.complete_booking));
            }
            else
            {
                setToolbarTitle(getString(BookingStrings.new_evoucher_details));
            }
        }
        else
        {
            getContinueButton().setVisibility(View.GONE);
        }
    }

    public final void startCreateBooking(HashMap<String, Object> paymentParams)
    {
        // Both paths report to bookingCallback, which sees the same outcomes for upgrades and
        // bookings; null params from onBookWithoutPayment are passed on unchanged.
        if (isUpgrade())
        {
            new UpgradeAsyncTaskHelper().new CreateUpgradeTaskLoader(this, ServerServiceEnum.POU_CREATE_UPGRADE,
                    paymentParams, bookingCallback, null, PaymentStrings.please_wait, PaymentStrings.loading).startLoading();
            return;
        }
        new NFSAsyncTaskHelper.CreateBookingTaskLoader(
                this,
                bookingCallback,
                ServerServiceEnum.FS_CREATE_BOOKING,
                paymentParams, null, PaymentStrings.please_wait, PaymentStrings.loading).startLoading();
    }

    public final void onBookingCreated(String pnr, String paRes)
    {
        // Stores the PNR in the session, opens the confirmation screen, finishes this activity
        // after 2 seconds and, for logged-in users, schedules a login refresh 10 seconds later.
        BookingSession.getInstance().setPnr(pnr);
        openBookingConfirmation(BookingOutcomeEnum.BOOKING_CONFIRMED, null);
        Logger.debug("PNR " + pnr + " created");

        // Finish this activity after 2 seconds.
        finishAfterDelay();
        scheduleLoginRetry();
    }

    @Override
    public void onAuthenticationSuccess(String paRes)
    {
        // Gets the challenge's result string from threeDsHandler and re-sends the booking.
        handlePsd2Success(paRes);
    }

    @Override
    public void onAuthenticationFailure(Psd2Error error)
    {
        handlePsd2Failure(error);
    }

    @Override
    public void onPsd2Cancelled()
    {
        // Mirrors the web challenge cancel: the dialog is dismissed, the card reverted and a PSD2
        // cancel tracked.
        if (loadingDialog != null)
        {
            loadingDialog.dismissAllowingStateLoss();
        }

        applyProfileToSelectedCard();
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.PSD2_CANCEL));
    }

    @Override
    public void onBookWithoutPayment()
    {
        // Sends a booking with null params; the loading dialog still gets selectedPaymentMethod,
        // which may be null.
        loadingDialog = NFSPaymentLoadingFragment.newInstance(selectedPaymentMethod);
        loadingDialog.show(getSupportFragmentManager(), getString(PaymentStrings.PROGRESS_DIALOG));

        createBookingWithCaptcha(null);
    }

    public final void handlePsd2Success(String paRes)
    {
        // paRes here is the JWT from the native challenge, which buildThreeDsParams wraps; the
        // booking goes through the captcha gate again.
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.PSD2_SUCCESS));
        createBookingWithCaptcha(buildThreeDsParams(paRes));
    }

    public final void handlePsd2Failure(final Psd2Error error)
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismissAllowingStateLoss();
        }

        applyProfileToSelectedCard();
        // The alert is posted with runOnUiThread, so it is shown on the main thread whichever
        // thread calls this method.
        runOnUiThread(() -> showVerificationError());
        Map<String, Object> contextData = adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.PSD2_FAILURE);
        // The error code and message are tracked together under FORM_ERROR as "code:message".
        contextData.put(ContextDataKey.FORM_ERROR.contextDataKey, error.getCode() + ":" + error.getMessage());
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, contextData);

        Logger.error("PSD2 authentication did not succeed. Error : %s", error.getMessage());
    }

    public final void finishAfterDelay()
    {
        // Posts dismissAndFinish 2000 ms later on the looper of the calling thread.
        new Handler().postDelayed(() -> dismissAndFinish(), 2000);
    }

    public final void showPaymentError(String errorCode, String errorMessage)
    {
        // A non-null message is shown with the code as its title; otherwise DialogHelper chooses a
        // message for the code.
        if (errorMessage != null)
        {
            DialogHelper.showAlert(NFSPaymentActivity.this, errorCode,
                    errorMessage);
        }
        else
        {
            DialogHelper.showErrorForCode(errorCode,  NFSPaymentActivity.this);
        }
        hideProgressBar();
    }
    public final void showBookingError(String errorCode, String errorMessage)
    {
        // Same as showPaymentError, except that the alert's action backs out of the screen.
        if (errorMessage != null)
        {
            DialogHelper.showActionAlert(
                    NFSPaymentActivity.this,
                    errorCode,
                    errorMessage,
                    v -> onErrorBack(v)
            );
        }
        else
        {
            DialogHelper.showErrorForCode(errorCode, NFSPaymentActivity.this);
        }
        hideProgressBar();
    }
    public final void showSolpError()
    {
        // Assumes a loading dialog was set when the booking started.
        loadingDialog.dismissAllowingStateLoss();
        DialogHelper.showActionAlertDialog(this, null, getString(PaymentStrings.err_solp_verification_error), v -> onSolpRetry(v), true);
    }

    public final void openSolpChallenge(SecureOnlinePaymentDetails securePaymentDetails)
    {
        try
        {
            // Builds a form POST for the web view, e.g. "PaReq=<encoded
            // pareq>&MD=BA&TermUrl=<encoded base URL + response path>", with HTML accept and form
            // content headers. The ACS URL is written into UrlEnum.SOLP_LINK, shared state that
            // stays set after this call. Any exception, such as a null request, is logged and
            // shows the generic error.
            Intent intent = new Intent(this, MobileWebActivity.class);
            UrlEnum.SOLP_LINK.setUrl(securePaymentDetails.getSecureOnlinePaymentRequest().getAcsurl());
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                    MobileWebEnum.SOLP.id);

            String postParams;
            postParams = "PaReq=" + URLEncoder.encode(securePaymentDetails.getSecureOnlinePaymentRequest().getPareq(), StandardCharsets.UTF_8.name());
            postParams += "&MD=BA";
            String termUrl = urlProvider.getBaseUrl().concat(UrlEnum.SOLP_RESP_LINK.getUrl());
            postParams += "&TermUrl=" + URLEncoder.encode(termUrl, StandardCharsets.UTF_8.name());
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_POST_PARAMETERS.key,
                    postParams);

            HashMap<String, String> httpHeaders = new HashMap<>();
            httpHeaders.put("Accept", "text/html");
            httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_HTTP_HEADERS.key,
                    httpHeaders);

            startActivityForResult(intent, ActivityForResultEnum.SOLP_CHALLENGE.id);
        }
        catch (Exception e)
        {
            CrashReporter.logException(e);
            showGenericError();
        }
    }

    public final void handleSolpResult(String paRes)
    {
        // An empty paRes only changes what is logged and tracked; both branches then send the
        // booking with buildSolpParams. The paRes itself is logged only when debug flags are on.
        if (StringUtils.isEmpty(paRes))
        {
            Logger.error("3DS1 Challenge Failure: No paRes returned");
            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.SOLP_FAILURE));
        }
        else
        {
            if (DebugFlags.isDebugEnabled())
            {
                Logger.debug("3DS1 Challenge Success: Payment paRes= %s", paRes);
            }
            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(trackingFlow, ContextDataKey.SOLP_SUCCESS));
        }

        createBookingWithCaptcha(buildSolpParams(paRes));
    }

    /**
     * Opens confirmation activity with booking status
     *
     * @param bookingOutcome outcome of the booking
     * @param msg message passed to the confirmation screen
     */
    public final void openBookingConfirmation(BookingOutcomeEnum bookingOutcome, String msg)
    {
        // The fade transition replaces the default animation for the confirmation screen.
        Intent i = NFSBookingConfirmationActivity.createIntent(this, bookingOutcome, msg);
        startActivity(i);
        overridePendingTransition(Anims.fade_in, Anims.fade_out);
    }

    public final void openHomeScreen()
    {
        Intent intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.HomeDestination.INSTANCE, this);
        // CLEAR_TOP removes the activities above an existing home instance instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void applyPaymentValidation(CustomerPaymentValidationDetails paymentValidationDetails)
    {
        // Requires the selected method to have card details. A non-empty token replaces the card
        // and sets the card number to null; an empty one leaves both as they were.
        if (paymentValidationDetails != null)
        {
            if (selectedPaymentMethod != null)
            {
                PaymentCardDetails paymentCardDetails = selectedPaymentMethod.getPaymentCardDetails();

                PaymentSchemeOverrideDetails psdOverrideDetails = paymentValidationDetails.getPaymentSchemeOverrideDetails();

                if (!TextUtils.isEmpty(paymentValidationDetails.getCardToken()))
                {
                    paymentCardDetails.setCardToken(paymentValidationDetails.getCardToken());
                    paymentCardDetails.setCardNumber(null);
                }

                if (psdOverrideDetails != null)
                {
                    // The country of issue is overwritten only when it is non-empty. Scheme,
                    // scheme code and card type are always overwritten, even with null.
                    if (!TextUtils.isEmpty(psdOverrideDetails.getCountryOfIssue()))
                    {
                        paymentCardDetails.setCountryOfIssue(psdOverrideDetails.getCountryOfIssue());
                    }

                    paymentCardDetails.setScheme(psdOverrideDetails.getScheme());
                    paymentCardDetails.setSchemeCode(psdOverrideDetails.getSchemeCode());
                    paymentCardDetails.setCardType(psdOverrideDetails.getCardType());
                }
            }
        }
    }

    public Button getContinueButton()
    {
        return continueButton;
    }


    /**
     * Opens the passenger type info modal (Slides up from bottom of screen)
     * @param type the passenger Type for which to display info
     */
    @Override
    public void showPassengerTypeInfo(PassengerTypeLegacy type)
    {
        // flightOrderLine is null in the upgrade flow, so the modal gets no order line then.
        Intent paxTypeIntent = new Intent(NFSPaymentActivity.this, NFSModalActivity.class);
        paxTypeIntent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key,
                type);
        paxTypeIntent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key,
                flightOrderLine);
        startActivity(paxTypeIntent);
        overridePendingTransition(Anims.slide_in_up, Anims.slide_out_up);
    }

    public static Intent createIntent(Context context)
    {
        // With no flow extra, onCreate chooses the PAYMENT_NFS flow.
        return new Intent(context, NFSPaymentActivity.class);
    }

    /**
     * Starts the payment step of the given flow: a booking (as createIntent(Context)) or an
     * upgrade, paid through the upgrade services with the upgrade flow's state.
     */
    public static Intent createIntent(Context context, PaymentFlowEnum paymentFlow)
    {
        return createIntent(context).putExtra(IntentExtraEnum.FS_PAYMENT_FLOW.key, paymentFlow);
    }

    public static AdobeEvarsProvider getTrackingContext(NFSPaymentActivity activity)
    {
        // The static accessors and triggers below let the anonymous callbacks reach this
        // activity's members; each just forwards to the given instance.
        return activity.adobeEvarsProvider;
    }

    public static void triggerFinishAfterDelay(NFSPaymentActivity activity)
    {
        activity.finishAfterDelay();
    }

    public static void triggerBookingCreated(NFSPaymentActivity activity, String pnr, String paRes)
    {
        activity.onBookingCreated(pnr, paRes);
    }

    public static void triggerBookingError(NFSPaymentActivity activity, String errorCode, String errorMessage)
    {
        activity.showBookingError(errorCode,  errorMessage);
    }

    public static void triggerStartCreateBooking(NFSPaymentActivity activity, HashMap<String, Object> params)
    {
        activity.startCreateBooking(params);
    }

    public static void triggerApplyProfile(NFSPaymentActivity activity)
    {
        activity.applyProfileToSelectedCard();
    }

    public static void triggerTrackScreen(NFSPaymentActivity activity, String errorCode)
    {
        activity.trackPaymentDetailsScreen(errorCode);
    }

    public static void triggerSelectMethod(NFSPaymentActivity activity, StoredPaymentMethod selectedPaymentMethod1)
    {
        activity.selectPaymentMethod(selectedPaymentMethod1);
    }

    public static RowCallbacks getCurrentFragment(NFSPaymentActivity activity)
    {
        return activity.currentFragment;
    }

    public static void triggerOpenConfirmation(NFSPaymentActivity activity, BookingOutcomeEnum bookingFailed, String errorMessage)
    {
        activity.openBookingConfirmation(bookingFailed, errorMessage);
    }

    public static void triggerOpenHome(NFSPaymentActivity activity)
    {
        activity.openHomeScreen();
    }

    public static SecureOnlinePaymentDetails getSecurePaymentDetails(NFSPaymentActivity activity)
    {
        return activity.securePaymentDetails;
    }

    public static void setSecurePaymentDetails(NFSPaymentActivity activity, SecureOnlinePaymentDetails value)
    {
        // Shares the same field that bookingCallback sets and the param builders read.
        activity.securePaymentDetails = value;
    }

    public static void triggerSolpChallenge(NFSPaymentActivity activity, SecureOnlinePaymentDetails securePaymentDetails)
    {
        activity.openSolpChallenge(securePaymentDetails);
    }

    public static void triggerSolpError(NFSPaymentActivity activity)
    {
        activity.showSolpError();
    }

    public static void triggerPaymentError(NFSPaymentActivity activity, String errorCode, String errorMessage)
    {
        activity.showPaymentError(errorCode,  errorMessage);
    }

    public static DialogFragment getLoadingDialog(NFSPaymentActivity activity)
    {
        return activity.loadingDialog;
    }

    public static HashMap getPendingBookingParams(NFSPaymentActivity activity)
    {
        // Returns the raw map set by createBookingWithCaptcha, which is null if no captcha path
        // has run.
        return activity.pendingBookingParams;
    }

    public static void reloadPaymentOptions(NFSPaymentActivity activity)
    {
        // Calls loadPaymentOptions directly, without going through the captcha gate again.
        activity.loadPaymentOptions();
    }

    public static void triggerApplyValidation(NFSPaymentActivity activity, CustomerPaymentValidationDetails paymentValidationDetails)
    {
        // Runs before the challenge starts, so the card carries the token and overrides into the
        // rebuilt params.
        activity.applyPaymentValidation(paymentValidationDetails);
    }
}
