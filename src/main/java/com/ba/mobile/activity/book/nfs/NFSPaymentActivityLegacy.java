/*
 * Runs the payment step of a booking flow. It loads the payment options, lets the user pick a
 * stored card or enter one, submits the booking, runs a 3-D Secure challenge when the server asks
 * for one, and ends on a confirmation screen. onCreate checks the availability session and calls
 * loadPaymentOptionsWhenLoggedIn, which goes through CaptchaGate to fetchPaymentOptions.
 * paymentOptionsCallback then stores the response, marks a card and swaps fragments through
 * showView. Pay actions build a parameter map for submitBooking, which passes CaptchaGate again
 * before createBooking. bookingCallback then confirms the PNR, starts an in-app or web challenge
 * whose result re-enters submitBooking with challenge params, or shows an error.
 * selectedPaymentMethod, paymentOptionsResponse, solpDetails, loadingDialog and the BookingSession
 * singleton hold the shared state.
 */
package com.ba.mobile.activity.book.nfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBillingAddressFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSConfirmVoucherBookingFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentCardSelection;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragmentLegacy;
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
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.view.ViewType;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

import unnamed.AccountSummary;
import unnamed.ServiceCallback;
import unnamed.AirportFilter;
import unnamed.AnimResources;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BookingSession;
import unnamed.BookingStrings;
import unnamed.CaptchaGate;
import unnamed.CaptchaResponse;
import unnamed.CaptchaServerCallback;
import unnamed.ListUtils;
import unnamed.ConnectionStrings;
import unnamed.ErrorLogger;
import unnamed.FareQuoteState;
import unnamed.DebugFlags;
import unnamed.ActionDestination;
import unnamed.DialogHelper;
import unnamed.DrawableResources;
import unnamed.LayoutResources;
import unnamed.AvailabilitySession;
import unnamed.LaunchIntentFactory;
import unnamed.NetworkMonitor;
import unnamed.RowCallbacks;
import unnamed.Psd2AuthenticationListener;
import unnamed.Psd2Authenticator;
import unnamed.Psd2Error;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.AppScreen;
import unnamed.ServerResponseCache;
import unnamed.TaskListener;
import unnamed.DebouncedClickListener;
import unnamed.AppSection;
import unnamed.ContextDataKey;
import unnamed.VoucherCache;
import unnamed.WebPageType;

/**
 * Payment screen of the booking flow.
 */
public class NFSPaymentActivityLegacy extends NFSBaseActivity implements Psd2AuthenticationListener, NFSBaseActivity.PaymentHost {

    /**
     * Shared continue button from the layout. Every tap is forwarded to
     * currentFragment.onContinue, and updateToolbarForFragment sets its label and visibility for
     * each fragment type.
     */
    public Button continueButton;
    /**
     * Set to BOOK in onCreate. Every interaction tracking call and the transaction log in
     * trackPaymentDetails use it as the app section.
     */
    public AppSection bookingType;

    /**
     * Latest payment options. It is written only through setPaymentOptionsResponse, so a
     * default-flagged stored card is already first in the list. It stays null until the first load
     * that passes the voucher and card-option checks, and buildPaymentParams, the selection
     * helpers and findDefaultPaymentMethod all read it.
     */
    public GetPaymentOptionsResponse paymentOptionsResponse;
    // 3DS details returned by the booking service
    public SecureOnlinePaymentDetails solpDetails;

    // Fragment currently shown in the container
    public RowCallbacks currentFragment;

    /**
     * Cancelled and cleared in onDestroy when non-null. No code in this class assigns it.
     */
    public Timer refreshTimer;
    /**
     * Parameters held while bookingCaptchaCallback waits. Its onSuccess hands them to
     * createBooking. They are null for a voucher-only booking.
     */
    public HashMap<String, Object> pendingBookingParams;
    /**
     * Captured from the search result on every fetchPaymentOptions call and passed as an extra to
     * the passenger type info screen.
     */
    public FlightOrderLine flightOrderLine;
    /**
     * Loader created by onPayClicked and onBookWithoutPayment. Several booking paths dismiss it
     * directly, so they rely on one of those pay actions having run first.
     */
    public DialogFragment loadingDialog;
    /**
     * Card used for the current booking attempt. onPayClicked sets it, and it is reset to null on
     * each fetchPaymentOptions and when the details keyboard is closed on back. buildPaymentParams
     * puts it into the request map, and applyValidationDetails and resetSelectedPaymentCard change
     * its card details in place.
     */
    public StoredPaymentMethod selectedPaymentMethod;
    /**
     * In-app challenge handler. It is initialised with the verification URL from the payment
     * options and reports to onAuthenticationSuccess and onAuthenticationFailure with this
     * activity as listener.
     */
    public Psd2Authenticator psd2Authenticator;
    /**
     * Supplies the environment passed to psd2Authenticator and the base URL used to build the web
     * challenge TermUrl. It is not assigned in this class.
     */
    public AppConfig appConfig;
    /**
     * Checked first by both failure callbacks, so an offline device gets the no-internet dialog
     * instead of server error handling.
     */
    public NetworkMonitor networkMonitor;


    /**
     * Plain explicit intent with no extras. The screen reads its booking data from the
     * AvailabilitySession and BookingSession singletons in onCreate.
     */
    public static Intent createStartIntent(Context context){
        return new Intent(context, NFSPaymentActivityLegacy.class);
    }

    //Callbacks for payment service and booking service calls
    public TaskListener<GetPaymentOptionsResponse> paymentOptionsCallback = new TaskListener<GetPaymentOptionsResponse>() {

        /**
         * onSuccess: the response is stored in {paymentOptionsResponse}. If stored payment methods
         * exist, one of them is selected and the pay view is shown; otherwise the add or edit card
         * view is shown. If the response or its card options are missing, the user is alerted and
         * sent back to the previous screen.
         *
         * onError: an alert matching the error is shown.
         */

        @Override
        public void onSuccess(final GetPaymentOptionsResponse paymentOptionsResponse) {

            // Reuse the payment ids of a previously loaded response
            GetPaymentOptionsResponse fargoPaymentOptions = getPaymentOptionsResponse();
            // When a response is already stored (for example, a reload after a billing country
            // change), its control method, management id and session id are copied onto the new
            // one. This keeps the ids that buildPaymentParams sends the same across reloads.
            if(fargoPaymentOptions != null && paymentOptionsResponse != null) {
                paymentOptionsResponse.setPaymentControlMethod(fargoPaymentOptions.getPaymentControlMethod());
                paymentOptionsResponse.setFsPaymentManagementID(fargoPaymentOptions.getFsPaymentManagementID());
                paymentOptionsResponse.setPaymentSessionId(fargoPaymentOptions.getPaymentSessionId());
            }
            // Remove loading spinner on success
            hideProgressBar();
            final BookingSession session = BookingSession.getInstance();

            // A null response goes to the final else, which shows the same general error dialog
            // and goes back.
            if (paymentOptionsResponse != null) {
                session.setPaymentOptionsInfo(paymentOptionsResponse.getPaymentOptionsInfo());

                // When a voucher covers the whole balance, no card is needed. The card-free view
                // is shown and no further setup runs, so paymentOptionsResponse keeps its earlier
                // value, which is null on a first load.
                if(VoucherCache.isVoucherCoveringBalance()) {
                    showView(ViewType.PAYMENT_NO_CARD_INPUT);
                }
                else if (paymentOptionsResponse.getPaymentMethods() == null
                        || paymentOptionsResponse.getPaymentMethods().getPaymentCards() == null) {
                    // Options arrived without card data. The dialog's action presses back and
                    // leaves this screen.
                    DialogHelper.showActionDialog(NFSPaymentActivityLegacy.this, null,
                            NFSPaymentActivityLegacy.this.getString(R_string.err_payment_option_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackClicked(v);
                                }
                            });
                }
                else {

                    // Only a non-empty verification URL initialises the authenticator. Otherwise
                    // it is left as it was, and bookingCallback may fall back to the web
                    // challenge.
                    if (paymentOptionsResponse.getSolpVerification() != null) {
                        String solpVerificationUrl = paymentOptionsResponse.getSolpVerification().getUrl();
                        if (StringUtils.isNotEmpty(solpVerificationUrl)) {
                            psd2Authenticator.initialise(solpVerificationUrl, appConfig.getEnvironment());
                        }
                    }

                    // onCreate clears the billing country before the first load, so the first load
                    // falls back to the session's default country with an empty name. After
                    // onBillingCountryChanged the chosen code is non-null and is kept.
                    if (session.getBillingCountryCode() == null) {
                        session.setBillingCountryCode(session.getDefaultCountryCode());
                        session.setBillingCountryName("");
                    }
                    // The new-card flag is reset on every load. It becomes true only when a
                    // default method exists and is not a saved card.
                    session.setNewCardPayment(false);

                    final StoredPaymentMethod defaultPaymentMethod = paymentOptionsResponse.getDefaultPaymentMethod();
                    if (defaultPaymentMethod != null && !defaultPaymentMethod.isSavedCard()) {
                        session.setNewCardPayment(true);
                    }

                    paymentOptionsResponse.getPaymentSchemeOverrides();

                    // Stored after the error checks and before selection, so the sorted list is
                    // what selectStoredPaymentMethod and findDefaultPaymentMethod later index
                    // into.
                    setPaymentOptionsResponse(paymentOptionsResponse);

                    // With no stored methods, the user has to enter a card on the add or edit
                    // view.
                    if (ListUtils.isNullOrEmpty(paymentOptionsResponse.getStoredPaymentMethods())) {
                        showView(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW);
                    } else {
                        // Uses the default method when it is a saved card, otherwise the first
                        // stored entry, which after sorting is a default-flagged card if one
                        // exists. For example, if the default is a new card and the stored list is
                        // [A, B], A is picked.
                        StoredPaymentMethod selectedPaymentMethod = defaultPaymentMethod != null && defaultPaymentMethod.isSavedCard() ?
                                defaultPaymentMethod : paymentOptionsResponse.getStoredPaymentMethods().get(0);
                        // Sets the selected flag and the session card type and id only.
                        // selectedPaymentMethod itself stays null until a pay action assigns it.
                        selectPaymentMethod(selectedPaymentMethod);
                        showView(ViewType.PAYMENT_PAY_VIEW);
                    }
                }

            } else {
                DialogHelper.showActionDialog(NFSPaymentActivityLegacy.this, null,
                        NFSPaymentActivityLegacy.this.getString(R_string.err_payment_option_general_error),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackClicked(v);
                            }
                        });
            }
        }

        @Override
        public void onFailure(final String errorCode, String errorMessage) {
            // Every failure is logged as a transaction with the server error code before any
            // dialog is shown.
            hideProgressBar();
            trackPaymentDetails(errorCode);
            // When offline, the no-internet dialog's result callback finishes the activity,
            // whatever result it reports.
            if (!networkMonitor.isConnected()) {
                NoInternetDlDialog.newInstance(NFSPaymentActivityLegacy.this)
                        .showSafely(getSupportFragmentManager(),
                                (resultCode, requestCode, data) -> onNoInternetDialogResult(resultCode, requestCode, data),
                                NFSPaymentActivityLegacy.class.getSimpleName());
            } else {
                // Here errorMessage is the enum key looked up with ServerErrorEnum.valueOf, while
                // errorCode is compared separately against specific codes.
                if (ServerErrorEnum.errorCodeIsKnown(errorMessage)) {
                    if (errorCode != null && errorCode.equals(ServerErrorEnum.BAFLT_BAFAD_9403.getErrorCode())) {
                        // Code 9403 offers a find-flights button, which clears the voucher cache
                        // and returns to home with the back stack cleared.
                        DialogHelper.showButtonDialog(NFSPaymentActivityLegacy.this, ServerErrorEnum.valueOf(errorMessage).getErrorTitle(),
                                ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), getString(BookingStrings.book_find_flights), false,
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        onFindFlightsClicked(v);
                                    }
                                });
                    }else{
                        // Other known errors use one alert. Its action navigates to login only for
                        // codes 9140 and 9402, so for any other code the user stays on this
                        // screen.
                        DialogHelper.showActionAlert(NFSPaymentActivityLegacy.this, ServerErrorEnum.valueOf(errorMessage).getErrorTitle(),
                                ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), new
                                        View.OnClickListener() {
                                            public void onClick(@NonNull final View v) {
                                                onLoginRequired(errorCode, v);
                                            }
                                        }, false);

                    }

                } else {
                    // Unknown keys show the raw server message, and the action goes back.
                    DialogHelper.showActionAlert(NFSPaymentActivityLegacy.this, null, errorMessage, new
                            View.OnClickListener() {
                                public void onClick(@NonNull final View v) {
                                    onBackClicked(v);
                                }
                            }, false);
                }
            }
        }

        private void onFindFlightsClicked(View v) {
            VoucherCache.clear();
            returnToHome();
        }

        private void onBackClicked(View v) {
            NFSPaymentActivityLegacy.this.onBackPressed();
        }
        
        // For the two login codes, the voucher cache is cleared before the login destination
        // opens. A null or different code does nothing.
        private void onLoginRequired(String errorCode, @NonNull final View v) {
            //Login Again
            if (errorCode != null && (errorCode.equals(ServerErrorEnum.BAFLT_BAFAD_9140.getErrorCode())
            || errorCode.equals(ServerErrorEnum.BAFLT_BAFAD_9402.getErrorCode()))) {
                VoucherCache.clear();
                final Intent i = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LoginDestination.INSTANCE, NFSPaymentActivityLegacy.this);
                NFSPaymentActivityLegacy.this.startActivity(i);
            }
        }

        // Closes the payment screen for any result code or data the dialog returns.
        private void onNoInternetDialogResult(int resultCode, int requestCode, Bundle data) {
            finish();
        }
    };

    public TaskListener<AuthenticateCardAndCreateBookingResponse> bookingCallback = new TaskListener
            <AuthenticateCardAndCreateBookingResponse>() {

        /**
         * onSuccess: if we have a PNR, display the confirmation screen; otherwise if we have 3DS
         * credentials, launch the 3DS challenge; otherwise display a generic error alert dialog.
         *
         * onError: the server has returned an error response. Determine the cause of the error here,
         * take the appropriate action. Display alert dialog with appropriate message from here.
         */
        @Override
        public void onSuccess(@Nullable final AuthenticateCardAndCreateBookingResponse bookingResponse) {
            // The checks run in a fixed order: a booking reference first, then validation details,
            // then a generic error. A null response is also treated as a generic error.
            if (bookingResponse != null) {
                final String bookingReference = bookingResponse.getBookingReference();
                final String residualEmail = bookingResponse.getResidualVoucherEmailAddress();
                final CustomerPaymentValidationDetails paymentValidationDetails = bookingResponse.getCustomerPaymentValidationDetails();
                // A non-empty booking reference means the booking exists, so the confirmation flow
                // starts.
                if (StringUtils.isNotEmpty(bookingReference)) {
                    handleBookingCreated(bookingReference, residualEmail);
                } else if (paymentValidationDetails != null) {

                    // Copies the returned token and scheme overrides onto the selected card before
                    // the challenge. The map later rebuilt by buildPaymentParams holds that same
                    // object, so the resubmission carries the new values.
                    applyValidationDetails(paymentValidationDetails);

                    // Kept in a field because buildChallengeResponseParams and buildThreeDsParams
                    // read it when the challenge result comes back, after this callback has
                    // returned.
                    solpDetails = paymentValidationDetails.getSecureOnlinePaymentDetails();

                    // When the authenticator accepts the details, the challenge runs in the app.
                    // Otherwise launchSolpChallenge opens the web page, and its result arrives in
                    // onActivityResult. In both branches the loading dialog stays visible.
                    if (psd2Authenticator.canAuthenticate(solpDetails)) {
                        psd2Authenticator.authenticate(solpDetails.getSecureOnlinePaymentRequest(), NFSPaymentActivityLegacy.this, NFSPaymentActivityLegacy.this);
                    } else {
                        launchSolpChallenge(solpDetails);
                    }

                } else {
                    // Neither a reference nor validation details came back. Only these error
                    // branches dismiss the loader here.
                    loadingDialog.dismissAllowingStateLoss();
                    showGenericError();
                }
            } else {
                loadingDialog.dismissAllowingStateLoss();
                showGenericError();
            }
        }

        @Override
        public void onFailure(@Nullable final String errorCode, @Nullable final String errorMessage) {
            // Each failure first restores the selected card's scheme to the session default and
            // blanks its token, undoing applyValidationDetails before any retry.
            resetSelectedPaymentCard();
            if (!networkMonitor.isConnected()) {
                // Remove loading spinner on error
                loadingDialog.dismissAllowingStateLoss();
                NoInternetDlDialog.newInstance(NFSPaymentActivityLegacy.this)
                        .showDialog(getSupportFragmentManager());
            } else if (errorMessage != null && BookingSession.getInstance().isBookingFailure(errorMessage)) {
                openBookingConfirmation(BookingOutcomeEnum.BOOKING_FAILED, errorMessage);
                finishAfterDelay();
            }
            else if (errorMessage != null && ServerErrorEnum.errorCodeIsKnown(errorMessage)
                    && !ServerErrorEnum.isGenericTimeoutError(errorMessage) &&
                    !(errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_1016.getErrorCode()))
                    && !(errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_9139.getErrorCode()))
                    && !(errorMessage.equals(ServerErrorEnum.STC502.getErrorCode()))) {
                // Remove loading spinner on error
                // Show server error alert
                loadingDialog.dismissAllowingStateLoss();
                // Reached for known keys other than timeouts and the three codes handled below.
                // Those three are known keys too, so the exclusions keep the specific branches
                // reachable.
                DialogHelper.showAlert(NFSPaymentActivityLegacy.this, null,
                        ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), false);
            } else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_9139.getErrorCode())) {
                loadingDialog.dismissAllowingStateLoss();
                // Formats the quote's total amount with formatPrice and substitutes it into the
                // 9139 message template with String.format. The alert's action returns to home.
                final String dateFormatted = AirportFilter.getInstance().formatPrice(FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote()
                        .getTotalPrice().getTotalAmount().doubleValue());
                DialogHelper.showActionAlert(NFSPaymentActivityLegacy.this, null, String.format(ServerErrorEnum.BAFLT_BAFAD_9139
                        .getErrorMessage(), dateFormatted),
                        new View.OnClickListener() {
                            public void onClick(@NonNull final View v) {
                                onHomeClicked(v);
                            }
                        }, false);
            } else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.BAFLT_BAFAD_1016.getErrorCode())) {
                // Code 1016 dismisses the loader and offers to reload the payment options through
                // the retry alert.
                showSolpVerificationFailure();
            } else if (errorMessage != null && errorMessage.equalsIgnoreCase("SSL Handshake Exception")) {
                loadingDialog.dismissAllowingStateLoss();
                DialogHelper.showAlert(NFSPaymentActivityLegacy.this, null, NFSPaymentActivityLegacy.this.getString
                        (ConnectionStrings.err_connection_ssl_handshake_exception), false);
            } else if (errorMessage != null && errorMessage.equals(ServerErrorEnum.STC502.getErrorCode())) {
                // STC502 is the only specific branch that shows both the enum title and message.
                loadingDialog.dismissAllowingStateLoss();
                DialogHelper.showAlert(NFSPaymentActivityLegacy.this, ServerErrorEnum.valueOf(errorMessage).getErrorTitle()
                        ,ServerErrorEnum.valueOf(errorMessage).getErrorMessage(), false);
            } else {
                // Every other case lands here, including a null message and generic timeouts. It
                // is tracked as an unknown outcome, and the unknown-outcome confirmation opens
                // before the delayed finish.
                trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                        adobeEvarsProvider.getInteractionData(AppSection.BOOK, ContextDataKey.BOOKING_UNKNOWN));
                openBookingConfirmation(BookingOutcomeEnum.BOOKING_UNKNOWN, errorMessage);
                finishAfterDelay();
            }

        }

        private void onHomeClicked(View v) {
            returnToHome();
        }

    };

    /**
     * Token callback for loading the payment options: loads them on success and shows an
     * error alert on failure.
     */
    public CaptchaServerCallback<CaptchaResponse> paymentOptionsCaptchaCallback = new CaptchaServerCallback<CaptchaResponse>() {
        @Override
        public void onError(@Nullable final String errorCode, @Nullable final String errorMessage) {
            // A failure to get a token before loading options shows the message with a back
            // action, or a lookup by code.
            showPaymentError(errorCode, errorMessage);
        }

        @Override public void onCaptchaRequired() {
            // When a captcha is needed, this same callback is registered with the captcha manager.
            // Solving it comes back into onSuccess or onError here.
            OAuthCaptchaManager.getInstance().registerCallback(NFSPaymentActivityLegacy.this, this );
        }

        @Override public void onSuccess(@NonNull final CaptchaResponse captchaResponse) {
            // With a token in place, the payment options request is sent.
            fetchPaymentOptions();
        }
    };

    /**
     * Token callback for creating the booking: creates it with the pending params on success
     * and shows an error alert on failure.
     */
    public CaptchaServerCallback<CaptchaResponse> bookingCaptchaCallback = new CaptchaServerCallback<CaptchaResponse>() {
        @Override
        public void onError(@Nullable final String errorCode, @Nullable final String errorMessage) {
            // Dismisses the loader only if a pay action created one, then shows the message or the
            // code-based error and hides the progress bar.
            if(loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            showAuthenticationError(errorCode, errorMessage);
        }

        @Override public void onCaptchaRequired() {
            OAuthCaptchaManager.getInstance().registerCallback(NFSPaymentActivityLegacy.this, this );
        }

        @Override public void onSuccess(@NonNull final CaptchaResponse captchaResponse) {
            // Sends the parameters submitBooking saved before registering this callback. They are
            // null on the voucher-only path.
            createBooking(pendingBookingParams);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.nfs_list_act);
        continueButton = (Button) findViewById(R_id.continueButton);
        initActionBar();
        setBackNavigation(true, false);
        bookingType = AppSection.BOOK;
        setScreenTitle(getResources().getString(R_string.ttl_fs_payment_details));
        // Each tap is passed to the current fragment, so showView must have set currentFragment
        // before the user can tap.
        continueButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                currentFragment.onContinue();
            }
        });

        // Payment options load only when the availability session holds a search result. The
        // billing country is cleared first so the load falls back to the default country. Without
        // a result, the inherited missing-data handler runs.
        if(AvailabilitySession.getSession(false).getSearchResult() != null){
            BookingSession.getInstance().setBillingCountryCode(null);
            loadPaymentOptionsWhenLoggedIn();
        }
        else {
            handleMissingBookingData();
        }
    }

    /**
     * When isCaptchaRequired returns false, the token callback is registered and loading waits for
     * its onSuccess. When it returns true, options are fetched at once. Both branches show the
     * progress bar, which the callbacks hide.
     */
    public final void loadPaymentOptionsWhenLoggedIn(){
        if (!CaptchaGate.isCaptchaRequired()) {
            CaptchaGate.register(paymentOptionsCaptchaCallback);
        } else {
            fetchPaymentOptions();
        }
        showProgressBar();
    }

    /**
     * Target of finishAfterDelay. It dismisses the loader if one exists, then closes the activity.
     */
    private void dismissPaymentDialogAndFinish(){
        if(loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    /**
     * Posted through runOnUiThread from onPsd2Failure.
     */
    private void showSolpError(){
        DialogHelper.showMessage(NFSPaymentActivityLegacy.this, null , getString(R_string.err_solp_verification_error));
    }

    /**
     * Clears the cached GET_BOOKINGS response and starts a login loader with the stored account
     * credentials. scheduleLoginRefresh runs it ten seconds after a booking succeeds.
     */
    private void startLoginTask(){
        final ServerServiceEnum serviceEnum = ServerServiceEnum.GET_BOOKINGS;
        ServerResponseCache.clear(serviceEnum);
        final HashMap<String, Object> loadParams = new HashMap<>();
        loadParams.put("username", AccountSummary
                .getInstance().getUsername());
        loadParams.put("password", AccountSummary
                .getInstance().getPassword());
        new AccountAsyncTaskHelper.LoginTaskLoader(NFSPaymentActivityLegacy.this
                , serviceEnum, loadParams).startLoading();
    }

    /**
     * Sorts the default payment method to the front and stores the response.
     *
     * @param paymentOptionsResponse
     */
    public void setPaymentOptionsResponse(GetPaymentOptionsResponse paymentOptionsResponse) {
        // Sorts before assigning, so readers of the field never see an unsorted list.
        sortDefaultPaymentMethodFirst(paymentOptionsResponse);
        this.paymentOptionsResponse = paymentOptionsResponse;
    }

    public GetPaymentOptionsResponse getPaymentOptionsResponse(){
        return paymentOptionsResponse;
    }


    /**
     * Clears the selected flag on every stored method, then sets the one at position and updates
     * the session card type and id. A null list or out-of-range position throws and is logged. An
     * out-of-range position leaves every flag cleared.
     */
    public void selectStoredPaymentMethod(final int position) {
        try {
            if (paymentOptionsResponse != null) {
                final List<StoredPaymentMethod> storedPaymentMethodList = paymentOptionsResponse.getStoredPaymentMethods();
                if (!storedPaymentMethodList.isEmpty()) {
                    for (final StoredPaymentMethod paymentMethod : storedPaymentMethodList) {
                        paymentMethod.setSelected(false);
                    }
                    final StoredPaymentMethod method = storedPaymentMethodList.get(position);
                    method.setSelected(true);
                    applySelectedCardType(method);
                }
            }
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }

    /**
     * Sets the flag without clearing other methods' flags, unlike selectStoredPaymentMethod. It
     * also updates the session card type and id.
     */
    public final void selectPaymentMethod(final StoredPaymentMethod method) {
        method.setSelected(true);
        applySelectedCardType(method);
    }

    /**
     * Looks for the card option whose scheme name equals the method's scheme and stores its scheme
     * code as the session card id. The last match wins, and no match leaves the previous id. The
     * nested card lists must be non-null.
     */
    public final void applySelectedCardId(final StoredPaymentMethod paymentMethod) {
        if(paymentOptionsResponse != null){
            for(final PaymentCard paymentCard : paymentOptionsResponse.getPaymentMethods().getPaymentCards().getPaymentCard()){
                if(paymentCard.getSchemeName().equals(paymentMethod.getPaymentCardDetails().getScheme())){
                    BookingSession.getInstance().setSelectedCardId(paymentCard.getSchemeCode());
                }
            }
        }
    }


    public final void applySelectedCardType(final StoredPaymentMethod paymentMethod) {
        // A null method or missing card details clears the session card type and logs a warning.
        // The session card id is left unchanged.
        if(paymentMethod == null || paymentMethod.getPaymentCardDetails() == null){
            BookingSession.getInstance().setSelectedCardType(null);
            AppLogger.warn("Can't set selectedCardType. Missing card details on " +
                    "selected payment method. Selected payment method is: " + paymentMethod);
        }else {
            // The card type comes from the scheme name, and only then is the card id resolved from
            // the options list.
            final CardTypeEnum selectedCardType = CardTypeEnum.getFromScheme(paymentMethod.getPaymentCardDetails().getScheme());
            BookingSession.getInstance().setSelectedCardType(selectedCardType);
            applySelectedCardId(paymentMethod);
        }
    }

    /**
     * Moves a default-flagged card to index 0 while scanning forward. For example, [A, B(default),
     * C] becomes [B, A, C] at i=1. With two defaults, [A, B(d), C(d)] ends as [C, B, A], because
     * the later default is moved last. Exceptions are logged and leave the list as it is.
     */
    public void sortDefaultPaymentMethodFirst(final GetPaymentOptionsResponse paymentOptionsResponse){
        if (paymentOptionsResponse != null) {
            try {
                final List<StoredPaymentMethod> storedPaymentMethodList = paymentOptionsResponse.getStoredPaymentMethods();
                if (!storedPaymentMethodList.isEmpty()) {

                    StoredPaymentMethod paymentMethod;
                    for (int i = 0; i < storedPaymentMethodList.size(); i++) {
                        paymentMethod = storedPaymentMethodList.get(i);
                        if (paymentMethod.isDefaultCard()) {
                            final int index = 0;
                            if (i > index) {
                                storedPaymentMethodList.remove(paymentMethod);
                                storedPaymentMethodList.add(index, paymentMethod);
                            }
                        }
                    }
                }
            }catch (Exception e){
                ErrorLogger.logException(e);
            }
        }
    }

    @Override public void onBookWithoutPayment() {
        // Voucher-only booking: the loader is built with selectedPaymentMethod, which may be null
        // here, and submitBooking gets null parameters.
        loadingDialog = NFSPaymentLoadingFragment.newInstance(selectedPaymentMethod);
        loadingDialog.show(getSupportFragmentManager(), getString(R_string.PROGRESS_DIALOG));
        submitBooking(null);
    }

    @Override public void onPsd2Cancelled() {
        // A cancelled in-app challenge dismisses the loader, resets the card and records the
        // cancel. No booking is resubmitted.
        if(loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        resetSelectedPaymentCard();
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.PSD2_CANCEL));
    }

    public final void openBookingConfirmation(final BookingOutcomeEnum bookingOutcome, final String message) {
        // Opens the confirmation activity with the outcome and an optional message, using a fade
        // transition. The caller decides whether this screen finishes.
        final Intent bookingConfirmationIntent = NFSBookingConfirmationActivity.createIntent(this
                , bookingOutcome, message);
        startActivity(bookingConfirmationIntent);
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out);
    }

    public final void returnToHome() {
        final LaunchIntentFactory reg = LaunchIntentFactory.getInstance();
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing home instance instead
        // of stacking a new one on top.
        final Intent i = reg.createIntent(ActionDestination.HomeDestination.INSTANCE, this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public final void applyValidationDetails(CustomerPaymentValidationDetails paymentValidationDetails) {
        // Needs both the details and a selected method. The method's card details are assumed to
        // be non-null.
        if(paymentValidationDetails != null && selectedPaymentMethod != null) {
            final PaymentCardDetails detailsToUpdate = selectedPaymentMethod.getPaymentCardDetails();
            final PaymentSchemeOverrideDetails overrideDetails = paymentValidationDetails.getPaymentSchemeOverrideDetails();

            // A non-empty token replaces the card number, which is set to null, so the later
            // request carries the token instead of the number.
            if (!TextUtils.isEmpty(paymentValidationDetails.getCardToken())) {
                detailsToUpdate.setCardToken(paymentValidationDetails.getCardToken());
                detailsToUpdate.setCardNumber(null);
            }

            // Country of issue is copied only when it is non-empty. Scheme, scheme code and card
            // type are always overwritten whenever override details exist, even with empty values.
            if (overrideDetails != null) {
                if (!TextUtils.isEmpty(overrideDetails.getCountryOfIssue())) {
                    detailsToUpdate.setCountryOfIssue(overrideDetails.getCountryOfIssue());
                }

                detailsToUpdate.setScheme(overrideDetails.getScheme());
                detailsToUpdate.setSchemeCode(overrideDetails.getSchemeCode());
                detailsToUpdate.setCardType(overrideDetails.getCardType());
            }
        }
    }

    public final void finishAfterDelay() {
        // Waits 2000 ms on a Handler bound to the calling thread's looper, then dismisses the
        // loader and finishes. This gives the confirmation activity time to appear first.
        new Handler().postDelayed(() -> dismissPaymentDialogAndFinish(), 2000);
    }

    public final void createBooking(final HashMap<String, Object> paymentParams) {
        // Each call starts a new loader, and its result always goes to bookingCallback.
        new NFSAsyncTaskHelper.CreateBookingTaskLoader(this, bookingCallback,
                ServerServiceEnum.FS_CREATE_BOOKING, paymentParams, null,
                R_string.please_wait, R_string.loading).startLoading();
    }

    public void updateToolbarForFragment(RowCallbacks fragment) {

        // Sets the continue button and title by fragment type. The add or edit card branch leaves
        // the button's visibility and text as they were.
        if (fragment instanceof NFSPaymentDetailsFragmentLegacy) {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_agree_pay);
            setToolbarTitle(getString(R_string.ttl_fs_payment_details));

        }

        else if (fragment instanceof NFSAddOrEditCardFragment) {
            setToolbarTitle(getString(R_string.ttl_fs_payment_details));
        }

        else if (fragment instanceof NFSPaymentCardSelection) {

            getContinueButton().setVisibility(View.GONE);
            setToolbarTitle(getString(R_string.ttl_fs_payment_details));
        }

        else if (fragment instanceof NFSBillingAddressFragment) {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_confirm_billing_address);
            setToolbarTitle(getString(R_string.ttl_fs_payment_details));
        }

        else if (fragment instanceof NFSConfirmVoucherBookingFragment) {
            getContinueButton().setVisibility(View.VISIBLE);
            getContinueButton().setText(BookingStrings.fs_agree_book);
            // The voucher confirmation title depends on whether a residual voucher will be issued.
            if(VoucherCache.INSTANCE.getResidualVoucherIssuance() == null) {
                setToolbarTitle(getString(BookingStrings.complete_booking));
            } else {
                setToolbarTitle(getString(BookingStrings.new_evoucher_details));
            }
        }

        else {
            // Any other fragment, including the card-free view or null, hides the continue button
            // and keeps the current title.
            getContinueButton().setVisibility(View.GONE);
        }
    }

    /**
     * Requires paymentOptionsResponse to be non-null. The selected card is stored in the map by
     * reference, and both challenge builders start from this base map.
     */
    public final HashMap<String, Object> buildPaymentParams(){
        final HashMap<String, Object> paymentParams = new HashMap<>();

        paymentParams.put("paymentManagementID", paymentOptionsResponse.getFsPaymentManagementID());
        paymentParams.put("selectedPaymentCard", selectedPaymentMethod);
        paymentParams.put("paymentControlmethod", paymentOptionsResponse.getPaymentControlMethod());
        return paymentParams;
    }

    public final HashMap<String, Object> buildChallengeResponseParams(String pares) {
        HashMap<String, Object> paymentParams = buildPaymentParams();
        // Replaces the management id with the one from the challenge details and adds the payment
        // reference. It also adds a 3DS1 request made of the PaRes and the original XID. It
        // requires solpDetails from bookingCallback.
        paymentParams.put("paymentManagementID", solpDetails.getPaymentManagementID());
        paymentParams.put("paymentReference", solpDetails.getPaymentReference());
        paymentParams.put("solpDetails", new SecureOnlinePaymentDetailsRequest(pares, solpDetails.getSecureOnlinePaymentRequest().getXid(), null));
        return paymentParams;
    }

    public final HashMap<String, Object> buildThreeDsParams(String threeDSecureToken) {
        HashMap<String, Object> paymentParams = buildPaymentParams();
        paymentParams.put("paymentManagementID", solpDetails.getPaymentManagementID());
        paymentParams.put("paymentReference", solpDetails.getPaymentReference());

        // Copies the original 3-D Secure block with the returned token set as its JWT. The request
        // is sent with a null PaRes and the original XID.
        ThreeDSecure threeDSecure = solpDetails.getSecureOnlinePaymentRequest().getThreeDSecure();
        ThreeDSecure fullThreeDSecure = new ThreeDSecure.Builder(threeDSecure)
                .setJwt(threeDSecureToken).build();
        paymentParams.put("solpDetails", new SecureOnlinePaymentDetailsRequest(null, solpDetails.getSecureOnlinePaymentRequest().getXid(), fullThreeDSecure));
        return paymentParams;
    }

    public final void fetchPaymentOptions() {
        // Assumes the availability session still has a search result. Clearing
        // selectedPaymentMethod stops a card chosen against older options from being sent.
        flightOrderLine = AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine();
        selectedPaymentMethod = null;
        new NFSAsyncTaskHelper().new GetPaymentOptionsTaskLoader(this,
                paymentOptionsCallback,
                ServerServiceEnum.FS_GET_PAYMENT_OPTIONS, null,
                R_string.please_wait, R_string.loading).startLoading();
    }

    public StoredPaymentMethod findDefaultPaymentMethod() {

        try {
            // Decision order: no response returns null, and an empty stored list returns the
            // response's default method. Otherwise the first method flagged selected is returned,
            // or null if none is flagged. A null stored list throws, is logged and returns null.
            if (paymentOptionsResponse == null) {
                return null;
            }

            if (paymentOptionsResponse.getStoredPaymentMethods().isEmpty()) {
                return paymentOptionsResponse.getDefaultPaymentMethod();
            }

            for (StoredPaymentMethod paymentMethod : paymentOptionsResponse.getStoredPaymentMethods()) {
                if (paymentMethod.isSelected()) {
                    return paymentMethod;
                }
            }
        }catch (Exception e){
            ErrorLogger.logException(e);
        }

        return null;
    }

    // Opens the 3DS1 challenge page in a web view, posting the PaReq to the challenge URL
    public final void launchSolpChallenge(SecureOnlinePaymentDetails solpDetails) {
        try {
            Intent intent = new Intent(this, MobileWebActivity.class);
            // Sets the shared SOLP link URL to the issuer's ACS URL before MobileWebActivity opens
            // with the SOLP page id. The POST body carries the UTF-8 URL-encoded PaReq, a fixed MD
            // value and a TermUrl made from the base URL plus the response path. Any exception
            // shows the generic error instead of the page.
            UrlEnum.SOLP_LINK.setUrl(solpDetails.getSecureOnlinePaymentRequest().getAcsurl());
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.SOLP.getId());
            String postParams = "PaReq=" + URLEncoder.encode(solpDetails.getSecureOnlinePaymentRequest().getPareq(), StandardCharsets.UTF_8.name())
                    + "&MD=BA&TermUrl=" + URLEncoder.encode(appConfig.getBaseUrl().concat(UrlEnum.SOLP_RESP_LINK.getUrl()), StandardCharsets.UTF_8.name());
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_POST_PARAMETERS.key, postParams);
            final HashMap<String, String> httpHeaders = new HashMap<String, String>();
            httpHeaders.put("Accept", "text/html");
            httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_HTTP_HEADERS.key, httpHeaders);
            startActivityForResult(intent, ActivityForResultEnum.SOLP_CHALLENGE.id);
        } catch (Exception e){
            ErrorLogger.logException(e);
            showGenericError();
        }
    }

    public final void onSolpChallengeResult(String pares) {
        // An empty PaRes is still submitted. Only the tracked outcome differs, and the server's
        // reply decides what follows.
        if (StringUtils.isEmpty(pares)) {
            AppLogger.error("3DS1 Challenge Failure: No paRes returned");
            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                    adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.SOLP_FAILURE));
        } else {
            if(DebugFlags.isDebugEnabled()) {
                AppLogger.debug("3DS1 Challenge Success: paRes received");
            }
            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                    adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.SOLP_SUCCESS));
        }
        submitBooking(buildChallengeResponseParams(pares));
    }

    public final void showSolpVerificationFailure() {
        // Dismisses the loader and shows the verification error. Its action reloads the payment
        // options from the start.
        loadingDialog.dismissAllowingStateLoss();
        DialogHelper.showActionAlert(this, null, getString(R_string.err_solp_verification_error),
                new View.OnClickListener() {
                    public void onClick(@NonNull final View v) {
                        onRetryLoadPaymentOptions(v);
                    }
                }, true);
    }

    private void onRetryLoadPaymentOptions(View v) {
        loadPaymentOptionsWhenLoggedIn();
    }

    public final void showAuthenticationError(@Nullable final String errorCode, @Nullable final String errorMessage) {
        // Shows the message when present, otherwise looks up an alert by code, and hides the
        // progress bar either way.
        if (errorMessage != null) {
            DialogHelper.showMessage(this, errorCode, errorMessage);
        } else {
            DialogHelper.showErrorForCode(errorCode, this);
        }
        hideProgressBar();
    }

    public final void handleBookingCreated(final String bookingReference, final String residualEmail) {
        // The PNR is stored in the session before the confirmation opens. The screen then finishes
        // after two seconds, and a logged-in user's bookings are refreshed after ten.
        BookingSession.getInstance().setPnr(bookingReference);
       
        openBookingConfirmation(BookingOutcomeEnum.BOOKING_CONFIRMED, null);

        AppLogger.debug("PNR " + bookingReference + " created");

        finishAfterDelay();
        scheduleLoginRefresh();
    }

    public final void scheduleLoginRefresh() {
       // Only a logged-in account schedules startLoginTask, 10,000 ms later on this thread's
       // looper.
       if(AccountSummary
                .getInstance().isLoggedIn()){
            new Handler().postDelayed(() -> startLoginTask(), 10000);
        }
    }

    public final void showPaymentError(@Nullable final String errorCode, @Nullable final String errorMessage) {
        // Remove loading spinner on error and show alert dialog
        if (errorMessage != null) {
            // The alert's action presses back. Without a message, a code-based alert is shown
            // instead, and the progress bar is hidden in both cases.
            DialogHelper.showActionDialog(this, errorCode, errorMessage,
                    new View.OnClickListener() {
                        public void onClick(@NonNull final View v) {
                            onBackPressedFromDialog(v);
                        }
                    });
        } else {
            DialogHelper.showErrorForCode(errorCode, this);
        }
        hideProgressBar();
    }

    private void onBackPressedFromDialog(View v) {
        onBackPressed();
    }

    @Override
    public void onPayClicked(final StoredPaymentMethod paymentMethod) {
        // Without a given payment method the default one is used
        if (paymentMethod != null) {
            selectedPaymentMethod = paymentMethod;
            applySelectedCardType(paymentMethod);
        } else {
            final StoredPaymentMethod method = findDefaultPaymentMethod();
            selectedPaymentMethod = method;
            applySelectedCardType(method);
        }

        // The loader is shown before submission. Challenge and failure paths dismiss it later.
        loadingDialog = NFSPaymentLoadingFragment.newInstance(selectedPaymentMethod);
        loadingDialog.show(getSupportFragmentManager(), getString(R_string.PROGRESS_DIALOG));

        submitBooking(buildPaymentParams());
    }

    public final void submitBooking(HashMap<String, Object> params) {
        // When isCaptchaRequired returns false, params are saved and sent later by
        // bookingCaptchaCallback. When it returns true, the booking is created at once and
        // pendingBookingParams is left unchanged.
        if (!CaptchaGate.isCaptchaRequired()) {
            pendingBookingParams = params;
            CaptchaGate.register(bookingCaptchaCallback);
        } else {
            createBooking(params);
        }
    }

    @Override
    public void onBillingCountryChanged(CountryDetail countryDetail){

        // User has changed the billing country: store it and reload the payment options
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.BILLING_COUNTRY_CHANGED));
        // Stored before the reload, so paymentOptionsCallback sees a non-null code and keeps it
        // instead of the default country.
        BookingSession.getInstance().setBillingCountryCode(countryDetail.getCountryCode());
        BookingSession.getInstance().setBillingCountryName(countryDetail.getCountryName());
        if(AvailabilitySession.getSession(false).getSearchResult() != null) {
            loadPaymentOptionsWhenLoggedIn();
        }
        else{
            handleMissingBookingData();
        }
    }

    @Override
    public void setPaymentDetailsEnabled (boolean enabled) {
        // The fragment's field check gets the inverse of the flag. A passing check enables the
        // button with the normal background. A failing check only switches the background and does
        // not call setEnabled.
        if (currentFragment.checkFields(!enabled)) {
            continueButton.setBackgroundResource(DrawableResources.button_action_secondary_normal);
            continueButton.setEnabled(true);
        } else {
            continueButton.setBackgroundResource(DrawableResources.button_action_secondary_disabled);
        }
    }



    public Button getContinueButton(){
        return continueButton;
    }

    /**
     * Logs a payment details transaction whose context carries the service error code, which may
     * be null.
     */
    public final void trackPaymentDetails(final String errorCode){
        final AppScreen pageType = AppScreen.PERSON_PAYING_DETAILS;
        final Map<String, Object> contextData = new HashMap<>();
        contextData.put(ContextDataKey.SERVICE_ERROR.contextDataKey, errorCode);
        analytics.logTransaction(bookingType.appSection, pageType.screenState, getScreenName(), contextData);
    }

    @Override public void onPaymentDetailsChanged() {
        // Asks the current fragment to rebuild its list after the payment details change.
        currentFragment.initRecycler();
    }

    @Override public void onContinueClicked() {
        currentFragment.onContinue();
    }

    @Override
    public void onStoredPaymentMethodSelected(final int index) {
        // The index refers to the sorted stored list. After selection, the pay view is shown
        // again.
        selectStoredPaymentMethod(index);
        showView(ViewType.PAYMENT_PAY_VIEW);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Three cases. A card scan result is passed on only when the add or edit card fragment is
        // current. For the web challenge, OK reads the "result" extra as the PaRes.
        if (requestCode == ActivityForResultEnum.CARD_SCAN_REQUEST.id) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                final CreditCard scanResult =
                        data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                if (currentFragment instanceof NFSAddOrEditCardFragment) {
                    ((NFSAddOrEditCardFragment) currentFragment).setScannedCard(scanResult);
                }
            }
        }else if (requestCode == ActivityForResultEnum.SOLP_CHALLENGE.id) {
            if (resultCode == RESULT_OK) {
                final String pares = data.getStringExtra("result");
                onSolpChallengeResult(pares);
            } else {
                // A cancelled or failed web challenge dismisses the loader, resets the card and
                // records the cancel, without resubmitting.
                if(loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                resetSelectedPaymentCard();
                trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                        adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.SOLP_CANCEL));
            }
        } else {
            AppLogger.info("Returning from PSD2 challenge to Payment screen. Nothing to do");
            // Any other request code goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Back handling order: an open keyboard on the add card view or the details view is hidden
        // first. Card selection and billing address return to the pay view. Otherwise the back
        // stack is popped when it has more than one entry and the details view is not current. In
        // all remaining cases the card type is cleared and the activity finishes.
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (currentFragment instanceof NFSAddOrEditCardFragment && ((NFSAddOrEditCardFragment) currentFragment).getKeyboardHelper().isShowing()) {
            ((NFSAddOrEditCardFragment) currentFragment).getKeyboardHelper().hide();
            BookingSession.getInstance().setSelectedCardType(null);
        } else if (currentFragment instanceof NFSPaymentDetailsFragmentLegacy
                && ((NFSPaymentDetailsFragmentLegacy) currentFragment).getKeyboardHelper().isShowing()) {
            ((NFSPaymentDetailsFragmentLegacy) currentFragment).getKeyboardHelper().hide();
            selectedPaymentMethod = null;
        } else if (currentFragment instanceof NFSPaymentCardSelection ||
                currentFragment instanceof NFSBillingAddressFragment) {
            showView(ViewType.PAYMENT_PAY_VIEW);
        } else if (backStackEntryCount > 1 && !(currentFragment instanceof NFSPaymentDetailsFragmentLegacy)) {
            getSupportFragmentManager().popBackStackImmediate();
            // currentFragment still points to the fragment just popped. Leaving the add card view
            // therefore re-marks the default card, or clears the card type when there is none.
            if (currentFragment instanceof NFSAddOrEditCardFragment) {
                final StoredPaymentMethod defaultMethod = findDefaultPaymentMethod();
                if (defaultMethod != null) {
                    selectPaymentMethod(defaultMethod);
                } else {
                    BookingSession.getInstance().setSelectedCardType(null);
                }
            }
            // After the pop, the current fragment is re-read from the container. The button state
            // and toolbar are refreshed only when a fragment remains.
            currentFragment = (RowCallbacks) getSupportFragmentManager()
                    .findFragmentById(R_id.fragment_container);
            if (currentFragment != null) {
                setPaymentDetailsEnabled(false);
                updateToolbarForFragment(currentFragment);
            }
        } else {
            BookingSession.getInstance().setSelectedCardType(null);
            finish();
        }
    }

    public void startCardScan() {
        // Starts card scanning with no expiry, manual entry or confirmation step, keeping the app
        // theme and hiding the logo. The result returns to onActivityResult under
        // CARD_SCAN_REQUEST.
        final Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        startActivityForResult(scanIntent, ActivityForResultEnum.CARD_SCAN_REQUEST.id);
    }

    @Override
    public void showView(ViewType viewType) {
        // Every call builds a new fragment and assigns it to currentFragment before showing it, so
        // the toolbar update and later callbacks act on the new view.
        showFragments((NFSBaseFragment) (currentFragment = (RowCallbacks) createFragment(viewType)));
        updateToolbarForFragment(currentFragment);
    }

    public final void resetSelectedPaymentCard(){
        // Restores the session's default scheme code and name and blanks the token. This undoes
        // applyValidationDetails so the next attempt starts from the default scheme.
        if(selectedPaymentMethod != null) {
            selectedPaymentMethod.getPaymentCardDetails().setSchemeCode(BookingSession.getInstance().getDefaultCardScheme().getSchemeCode());
            selectedPaymentMethod.getPaymentCardDetails().setScheme(BookingSession.getInstance().getDefaultCardScheme().getSchemeName());
            selectedPaymentMethod.getPaymentCardDetails().setCardToken("");
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the superclass teardown so that none of its tasks run
        // after destruction.
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        super.onDestroy();

    }

    @Override public void showPassengerTypeInfo(final PassengerTypeLegacy passengerType) {
        // Opens the modal with the passenger type and the flight order line from the last options
        // load, sliding up.
        final Intent intent = new Intent(this, NFSModalActivity.class);
        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, passengerType);
        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        startActivity(intent);
        overridePendingTransition(AnimResources.slide_in_up, AnimResources.slide_out_up);
    }

    @Override
    public void onAuthenticationFailure(final Psd2Error psd2Failure) {
        // Listener entry point. It forwards to onPsd2Failure.
        onPsd2Failure(psd2Failure);
    }

    @Override
    public void onAuthenticationSuccess(final String pares) {
        // Listener entry point. It forwards the token to onPsd2Success.
        onPsd2Success(pares);
    }

    public final void onPsd2Success(String pares) {
        // Records success, then resubmits through submitBooking, so the captcha gate applies again
        // before the 3DS2 parameters are sent.
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.PSD2_SUCCESS));
        submitBooking(buildThreeDsParams(pares));
    }

    public final void onPsd2Failure(Psd2Error psd2Failure) {
        // Dismisses the loader and resets the card. The error dialog goes through runOnUiThread
        // because this listener callback may run off the main thread.
        if(loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        resetSelectedPaymentCard();
        runOnUiThread(() -> showSolpError());
        final Map<String, Object> tagValues = adobeEvarsProvider.getInteractionData(bookingType, ContextDataKey.PSD2_FAILURE);
        // The failure tag joins the error code and message with a colon before tracking and
        // logging.
        tagValues.put(ContextDataKey.FORM_ERROR.contextDataKey, psd2Failure.getCode() + ":" + psd2Failure.getMessage());
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, tagValues);
        AppLogger.error("PSD2 authentication did not succeed. Error : %s", psd2Failure.getMessage());
    }

    @Override
    public void onAddNewCard() {
        // The session card type is cleared so the add or edit view does not start with the
        // previous card's type.
        BookingSession.getInstance().setSelectedCardType(null);
        showView(ViewType.PAYMENT_ADD_EDIT_CARD_VIEW);
    }
}
