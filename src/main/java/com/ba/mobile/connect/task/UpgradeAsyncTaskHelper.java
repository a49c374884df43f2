package com.ba.mobile.connect.task;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServiceTaskListener;
import com.ba.mobile.connect.json.nfs.createbooking.CreateBookingResponse;
import com.ba.mobile.connect.json.nfs.createbooking.response.AuthenticateCardAndCreateBookingResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptions;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeOfferDetailsResponse;
import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;

import java.util.HashMap;
import java.util.Map;

import unnamed.CrashReporter;
import unnamed.DebugFlags;
import unnamed.DebugLog;
import unnamed.LoadingDialog;
import unnamed.PaymentDataManager;
import unnamed.ServerResultListener;
import unnamed.ServiceRequest;
import unnamed.SessionHolder;
import unnamed.TaskListener;
import unnamed.UpgradeKeys;
import unnamed.UpgradeManager;
import unnamed.UpgradeResponseHelper;

/**
 * Helper class to create loaders for executing upgrade server calls.
 */
public class UpgradeAsyncTaskHelper {

    /**
     * Loader to send-receive the GetMobileUpgradeIncrementalPriceRequest server call.
     */
    public class UpgradeIncrementalPriceTaskLoader extends ServerAsyncTaskLoader {

        private ServiceTaskListener<GetMobileUpgradeIncrementalPriceResponse> taskListener;

        /**
         * Instantiates a new loader to send-receive the
         * GetMobileUpgradeIncrementalPriceRequest server call.
         *
         * @param context
         *            the context
         * @param serviceEnum
         *            the serviceEnum specifying the service to be called
         * @param serverArguments
         *            the map containing the request arguments
         * @param taskListener
         *            the listener to be called with response
         */
        public UpgradeIncrementalPriceTaskLoader(ServerResultListener context, ServerServiceEnum serviceEnum,
                                                 Map<String, Object> serverArguments,
                                                 ServiceTaskListener<GetMobileUpgradeIncrementalPriceResponse> taskListener) {
            super(context, serviceEnum, serverArguments);
            this.taskListener = taskListener;
        }

        /**
         * The super call sits outside the try, so an exception from it is not caught here and the
         * listener is not told.
         */
        @Override
        public void deliverResult(ServerCallHelper helper) {
            super.deliverResult(helper);

            // Any exception below, such as a failed cast or a missing body, becomes onFailure with
            // the same helper. If onSuccess itself throws, the listener gets onFailure after
            // onSuccess.
            try {
                if (helper != null && helper.hasValidResponse()) {

                    SoapEnvelope soapResponseObject = (SoapEnvelope) helper.getResponseData();
                    // The raw body response goes through UpgradeResponseHelper first. The
                    // processed result, not the raw one, is stored and delivered.
                    GetMobileUpgradeIncrementalPriceResponse priceResponse = UpgradeResponseHelper
                            .processIncrementalPriceResponse(soapResponseObject.getBody().getIncrementalPriceResponse());
                    // Stored before the listener is called, so the listener can read it back from
                    // UpgradeDataManager.
                    UpgradeManager.getInstance().setIncrementalPriceResponse(priceResponse);
                    taskListener.onSuccess(priceResponse);

                } else {
                    // A null helper reaches the listener as is.
                    taskListener.onError(helper);
                }
            } catch (Exception e) {
                taskListener.onError(helper);
                CrashReporter.logException(e);
            }
        }
    }

    /**
     * Loader to send-receive the GetMobileUpgradeOfferDetailsRequest server call.
     */
    public class UpgradeOfferDetailsTaskLoader extends ServerAsyncTaskLoader implements ServiceRequest {

        private UpgradeFlightSegment flight;
        private ServiceTaskListener<GetMobileUpgradeOfferDetailsResponse> taskListener;

        /**
         * Instantiates a new loader to send-receive the
         * GetMobileUpgradeOfferDetailsRequest server call.
         *
         * @param context
         *            the context
         * @param serviceEnum
         *            the serviceEnum specifying the service to be called
         * @param serverArguments
         *            the map containing the request arguments
         * @param flight
         *            the flight the user selected upgrade offers for
         * @param taskListener
         *            the listener to be called with the server response
         */
        public UpgradeOfferDetailsTaskLoader(ServerResultListener context, ServerServiceEnum serviceEnum,
                                             Map<String, Object> serverArguments, UpgradeFlightSegment flight,
                                             ServiceTaskListener<GetMobileUpgradeOfferDetailsResponse> taskListener) {
            super(context, serviceEnum, serverArguments);

            this.flight = flight;
            this.taskListener = taskListener;
            // Registered under its segment, so that a later request for it can cancel this one.
            SessionHolder.getInstance().register(UpgradeKeys.keyFor(flight), this);

            if (DebugFlags.isDebugEnabled()) {
                DebugLog.logLoader("UpgradeOfferDetailsTaskLoader");
            }
        }

        @Override
        public void clearListener(ServiceTaskListener listener) {
            this.taskListener = listener;
        }

        @Override
        public void cancel() {
            cancelLoad();
        }

        /**
         * Unlike the price loader, the super call is inside the try, so its exceptions also end in
         * onFailure.
         */
        @Override
        public void deliverResult(ServerCallHelper helper) {

            try {
                super.deliverResult(helper);

                if (helper != null && helper.hasValidResponse()) {
                    SoapEnvelope soapResponseObject = (SoapEnvelope) helper.getResponseData();
                    GetMobileUpgradeOfferDetailsResponse offerResponse = soapResponseObject.getBody().getOfferDetailsResponse();
                    // The raw response is stored, and the offer list is updated from it, before
                    // the listener is notified. Listeners therefore see current data.
                    UpgradeManager.getInstance().setOfferDetailsResponse(offerResponse);
                    UpgradeManager.getInstance().updateUpgradeOffers(offerResponse);

                    // If this throws, the catch also calls onFailure, so both callbacks can fire.
                    taskListener.onSuccess(offerResponse);

                } else {
                    taskListener.onError(helper);
                }

            } catch (Exception e) {
                taskListener.onError(helper);
                CrashReporter.logException(e);
            }

        }
    }

    /**
     * Loader to send-receive the GetUpgradePaymentOptionsRequest server call.
     */
    public class UpgradePaymentOptionsTaskLoader extends ServerAsyncTaskLoader {

        private TaskListener<GetPaymentOptionsResponse> taskListener;

        /**
         * Instantiates a new loader to send-receive the
         * GetUpgradePaymentOptionsRequest server call.
         *
         * @param context
         *            the context
         * @param serviceEnum
         *            the serviceEnum specifying the service to be called
         * @param taskListener
         *            the listener to be called with the server response
         */
        public UpgradePaymentOptionsTaskLoader(ServerResultListener context, ServerServiceEnum serviceEnum,
                                               TaskListener<GetPaymentOptionsResponse> taskListener, LoadingDialog serviceTaskListener, int connectTimeout,
                                               int readTimeout) {
            // No request arguments are passed for this call. Only the timeouts and the extra
            // service listener go to the base loader.
            super(context, serviceEnum, null, serviceTaskListener, connectTimeout, readTimeout);
            this.taskListener = taskListener;

            if (DebugFlags.isDebugEnabled()) {
                DebugLog.logLoader("UpgradePaymentOptionsTaskLoader");
            }
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {

            try {
                super.deliverResult(helper);

                if (helper != null && helper.hasValidResponse()) { // success
                    // The JSON response must be a GetPaymentOptions; any other type throws
                    // ClassCastException and is reported as a failure.
                    GetPaymentOptionsResponse responseBody = ((GetPaymentOptions)helper.getFirstJsonElement()).parsePaymentOptionsResponse();
                    UpgradeManager.getInstance().setPaymentOptionsResponse(responseBody);
                    GetPaymentOptionsResponse paymentOptionsResponse = ((GetPaymentOptions)(helper.getFirstJsonElement())).parsePaymentOptionsResponse();
                    // Cards and types are copied into PaymentDataManager as well, before the
                    // listener hears of success.
                    PaymentDataManager.getInstance().setPaymentCards(paymentOptionsResponse.getPaymentMethods().getPaymentCards());
                    PaymentDataManager.getInstance().setPaymentTypes(paymentOptionsResponse.getPaymentMethods());
                    taskListener.onSuccess(paymentOptionsResponse);
                } else {
                    // The message is the server error description, or null when the helper or its
                    // error is absent.
                    taskListener.onFailure(null, helper != null && helper.getServerError() != null ? helper.getServerError().getServerMessage() : null);
                }
            } catch (Exception e) {
                taskListener.onFailure(null, helper != null && helper.getServerError() != null ? helper.getServerError().getServerMessage() : null);
                CrashReporter.logException(e);
            }
        }

        /**
         * Forces a new server call every time loading starts.
         */
        @Override
        public void onStartLoading() {
            forceLoad();
        }
    }

    /**
     * Loader to send-receive the server call that creates the upgrade booking.
     */
    public class CreateUpgradeTaskLoader extends ServerAsyncTaskLoader {

        private TaskListener<AuthenticateCardAndCreateBookingResponse> taskListener;

        /**
         * Instantiates a new loader to send-receive the
         * server call that creates the upgrade booking.
         *
         * @param context
         *            the context
         * @param serviceEnum
         *            the serviceEnum specifying the service to be called
         * @param serviceArguments
         *            the map containing the request arguments
         * @param taskListener
         *            the listener to be called with the server response
         */
        public CreateUpgradeTaskLoader(ServerResultListener context, ServerServiceEnum serviceEnum,
                                       HashMap<String, Object> serviceArguments,
                                       TaskListener<AuthenticateCardAndCreateBookingResponse> taskListener, LoadingDialog serviceTaskListener, int connectTimeout,
                                       int readTimeout) {
            super(context, serviceEnum, serviceArguments, serviceTaskListener, connectTimeout, readTimeout);
            this.taskListener = taskListener;

            if (DebugFlags.isDebugEnabled()) {
                DebugLog.logLoader("CreateUpgradeTaskLoader");
            }
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {

            try {
                super.deliverResult(helper);

                // A failed redirect is still parsed as a booking response and delivered through
                // onSuccess. The listener must inspect the body to tell the two apart.
                if (helper != null && (helper.hasValidResponse() || helper.isRedirectFailure())) { // success or failed redirect
                    AuthenticateCardAndCreateBookingResponse responseBody = ((CreateBookingResponse)helper.getFirstJsonElement()).parseCreateBookingResponse();
                    taskListener.onSuccess(responseBody);
                } else if (helper != null && helper.getServerError().getServerMessage() != null) {
                    taskListener.onFailure(null, helper.getServerError().getServerMessage());
                } else {
                    taskListener.onFailure(null, null);
                }
            } catch (Exception e) {
                taskListener.onFailure(null, null);
                CrashReporter.logException(e);
            }
        }

        /**
         * Forces a new booking call every time loading starts.
         */
        @Override
        public void onStartLoading() {
            forceLoad();
        }
    }
}
