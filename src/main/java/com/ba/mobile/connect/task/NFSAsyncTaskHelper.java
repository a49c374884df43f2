/*
 * Groups loaders for the booking flow: one that reports a call's raw body, plus passenger details,
 * payment options and booking creation, with a helper that saves a web search. Each server loader
 * first lets the base class deliver the result, then maps the outcome onto its task listener's
 * onSuccess or onFailure. Any exception raised during that mapping is caught and logged. Passenger
 * details and payment options are parsed in onServerCallCreated and stored on the shared booking
 * session. Booking creation parses during delivery instead.
 */
package com.ba.mobile.connect.task;

import android.content.Context;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.createbooking.CreateBookingResponse;
import com.ba.mobile.connect.json.nfs.createbooking.response.AuthenticateCardAndCreateBookingResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptions;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.model.ServerError;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountSummary;
import unnamed.AppStrings;
import unnamed.BookingSession;
import unnamed.ErrorLogger;
import unnamed.LegacyCustomerStorage;
import unnamed.LoadingDialog;
import unnamed.RssUpdateState;
import unnamed.ServerCallListener;
import unnamed.ServiceCallback;
import unnamed.StringRes4;
import unnamed.TaskListener;
import unnamed.WebRecentSearchesEntryPointKt;

public class NFSAsyncTaskHelper
{
    public static class SolpTaskLoader extends ServerAsyncTaskLoader
    {
        TaskListener<String> taskListener;

        public SolpTaskLoader(ServerCallListener listener, TaskListener<String> taskListener, ServerServiceEnum key, Map<String, Object> requestParameters, LoadingDialog serverCallProgressHandler, int maxRetryAttempts, int retryInterval)
        {
            super(listener, key, requestParameters, serverCallProgressHandler, maxRetryAttempts, retryInterval);
            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper)
        {
            // Exceptions from the base delivery or the listener are logged and not rethrown, so
            // the listener may never hear of the outcome.
            try
            {
                super.deliverResult(serverCallHelper);

                if((serverCallHelper != null) && (serverCallHelper.hasValidResponse()))
                {
                    // On success the listener gets the raw response body, with no parsing.
                    taskListener.onSuccess(serverCallHelper.getResponseBody());
                }
                else if((serverCallHelper != null) && (serverCallHelper.getServerError().getCode() != null))
                {
                    taskListener.onFailure(serverCallHelper.getServerError().getCode(), serverCallHelper.getServerError().getServerMessage());
                }
                else
                {
                    taskListener.onFailure(null, null);
                }
            }
            catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Saves the search that the user ran on the web pages (the request's RssObject) as a recent
     * search through the screen's recent searches saver; the listener then hears the service key.
     */
    public class RssUpdateSearchTaskLoader
    {
        final Context context;
        final ServiceCallback<String> taskListener;
        final ServerServiceEnum key;
        final Map<String, Object> requestParameters;

        public RssUpdateSearchTaskLoader(Context context, ServiceCallback<String> taskListener, ServerServiceEnum key, Map<String, Object> requestParameters)
        {
            this.context = context;
            this.taskListener = taskListener;
            this.key = key;
            this.requestParameters = requestParameters;
        }

        /**
         * The RssObject entry is cast to RecentSearchData, so it must hold that type. The shared
         * updating flag is cleared before the listener hears the service key's name.
         */
        public void startLoading()
        {
            WebRecentSearchesEntryPointKt.saveWebSearch(MyActivity.getActivityFromContext(context),
                    (RecentSearchData) requestParameters.get("RssObject"), () -> {
                        RssUpdateState.getInstance().setUpdating(false);
                        taskListener.onSuccess(key.name());
                    });
        }
    }

    public class GetPassengerDetailsTaskLoader extends ServerAsyncTaskLoader
    {
        Context context;
        TaskListener<String> taskListener;

        public GetPassengerDetailsTaskLoader(ServerCallListener listener, TaskListener<String> taskListener, ServerServiceEnum key, Map<String, Object> requestParameters, LoadingDialog serverCallProgressHandler, int maxRetryAttempts, int retryInterval)
        {
            super(listener, key, requestParameters, serverCallProgressHandler, maxRetryAttempts, retryInterval);
            // The listener must also be a Context, since it is cast here and later used to load
            // the fallback error string.
            context = (Context) listener;
            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper)
        {
            try
            {
                super.deliverResult(serverCallHelper);

                if((serverCallHelper != null) && (serverCallHelper.hasValidResponse()))
                {
                    // Success carries an empty string; the passenger data itself is stored by
                    // onServerCallCreated.
                    taskListener.onSuccess("");
                }
                else if((serverCallHelper != null) && (serverCallHelper.getServerError().isSslHandshakeError()))
                {
                    taskListener.onFailure(null, serverCallHelper.getServerError().getServerMessage());
                }
                else
                {
                    taskListener.onFailure(null, context.getString(AppStrings.err_pax_detail_general_error));

                    // Clear out stored data for users whose session has expired
                    if(serverCallHelper != null && serverCallHelper.isRetryableError())
                    {
                        AccountSummary.getInstance().clear();
                        BookingSession.reset();
                    }
                }
            }
            catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onServerCallCreated(ServerCallHelper result)
        {
            if((result != null) && result.hasValidResponse())
            {
                // Save the passenger details from the response
                LegacyCustomerStorage.storeFsPassenger(result.getFirstJsonElement().getJsonDataAsString());
                BookingSession.getInstance().notifyPassengerDetailsUpdated();
            }
        }

        @Override
        public void onStartLoading()
        {
            // Skips the base start logic and forces a load every time the loader is started.
            forceLoad();
        }
    }

    public class GetPaymentOptionsTaskLoader extends ServerAsyncTaskLoader
    {
        /**
         * Filled by onServerCallCreated for a valid reply and handed to onSuccess in
         * deliverResult; it stays null otherwise.
         */
        private GetPaymentOptionsResponse paymentOptions;
        Context context;
        TaskListener<GetPaymentOptionsResponse> taskListener;

        public GetPaymentOptionsTaskLoader(ServerCallListener listener, TaskListener<GetPaymentOptionsResponse> taskListener, ServerServiceEnum key, LoadingDialog serverCallProgressHandler, int maxRetryAttempts, int retryInterval)
        {
            super(listener, key, null, serverCallProgressHandler, maxRetryAttempts, retryInterval);
            context = (Context) listener;
            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper)
        {
            try
            {
                super.deliverResult(serverCallHelper);

                if((serverCallHelper != null) && (serverCallHelper.hasValidResponse()))
                {
                    taskListener.onSuccess(paymentOptions);
                }
                else
                {
                    // Failure cases are tried in order: null helper, SSL handshake, known
                    // non-timeout code, connection error, then generic text. For example, a known
                    // code that is not a generic timeout gives onFailure(code, code). A generic
                    // timeout code falls through to the connection branch or the generic branch.
                    ServerError serverError = null;
                    if (serverCallHelper != null)
                    {
                        serverError = serverCallHelper.getServerError();
                    }

                    String generalError = context.getString(AppStrings.err_payment_option_general_error);

                    if(serverCallHelper == null)
                    {
                        // With no helper, the generic text fills both arguments, so this branch
                        // never passes a null code.
                        taskListener.onFailure(generalError, generalError);
                    }
                    else if(serverError.isSslHandshakeError())
                    {
                        // The SSL case passes the error type's name where the other branches pass
                        // a server code.
                        taskListener.onFailure(ServerError.ServerErrorType.SSL_HANDSHAKE_EXCEPTION.getName(), serverError.getServerMessage());
                    }
                    else if(ServerErrorEnum.errorCodeIsKnown(serverError.getCode()) && !ServerErrorEnum.isGenericTimeoutError(serverError.getCode()))
                    {
                        taskListener.onFailure(serverError.getCode(), serverError.getCode());
                    }
                    else if(serverError.isConnectionError())
                    {
                        taskListener.onFailure(serverError.getCode(), context.getString(StringRes4.err_connection));
                    }
                    else
                    {
                        taskListener.onFailure(serverError.getCode(), generalError);
                    }
                }
            }
            catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onServerCallCreated(ServerCallHelper result)
        {
            if((result != null) && (result.hasValidResponse()))
            {
                // Assumes the first JSON element is a GetPaymentOptions. The parsed payment
                // methods and billing address are also put on the shared booking session.
                paymentOptions = ((GetPaymentOptions)result.getFirstJsonElement()).parsePaymentOptionsResponse();

                BookingSession.getInstance().setPaymentMethods(paymentOptions.getPaymentMethods());
                BookingSession.getInstance().setBillingAddressInformation(paymentOptions.getBillingAddressInformation());
            }
        }

        @Override
        public void onStartLoading()
        {
            forceLoad();
        }
    }

    public static class CreateBookingTaskLoader extends ServerAsyncTaskLoader
    {
        TaskListener<AuthenticateCardAndCreateBookingResponse> taskListener;

        public CreateBookingTaskLoader(ServerCallListener listener, TaskListener<AuthenticateCardAndCreateBookingResponse> taskListener, ServerServiceEnum key, HashMap<String, Object> requestParameters, LoadingDialog serverCallProgressHandler, int maxRetryAttempts, int retryInterval)
        {
            super(listener, key, requestParameters, serverCallProgressHandler, maxRetryAttempts, retryInterval);

            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper)
        {
            try
            {
                super.deliverResult(serverCallHelper);

                if((serverCallHelper != null) && (serverCallHelper.hasValidResponse()))
                {
                    // Assumes the first JSON element of a valid reply is a CreateBookingResponse.
                    CreateBookingResponse createBookingResponse = (CreateBookingResponse) serverCallHelper.getFirstJsonElement();
                    // Parsing happens during delivery, so a parse exception is logged and reported
                    // as a failure.
                    AuthenticateCardAndCreateBookingResponse response;
                    try
                    {
                        response = createBookingResponse.parseCreateBookingResponse();
                    }
                    catch (Exception e)
                    {
                        ErrorLogger.logException(e);
                        taskListener.onFailure(null, null);
                        // This return stops the outer method, so onSuccess is not also called
                        // after the failure report.
                        return;
                    }
                    taskListener.onSuccess(response);
                }
                else if((serverCallHelper != null) && (serverCallHelper.getServerError().getCode() != null))
                {
                    // Unlike SolpTaskLoader, the error code goes in the second argument and the
                    // first stays null.
                    taskListener.onFailure(null, serverCallHelper.getServerError().getCode());
                }
                else
                {
                    taskListener.onFailure(null, null);
                }
            }
            catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onStartLoading()
        {
            forceLoad();
        }
    }
}
