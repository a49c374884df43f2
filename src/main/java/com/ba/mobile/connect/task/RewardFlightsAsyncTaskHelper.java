/*
 * Runs the reward-flight server calls through task loaders: cabin helper, passenger details, date
 * availability and locations. Each loader extends ServerAsyncTaskLoader and reports to a
 * ResultCallback from deliverResult, while exceptions there are only logged. The
 * passenger-details, availability and locations loaders also override onServerCallCreated to store
 * a valid response in shared stores: LegacyCustomerStorage, RewardFlightsParamsHelper with
 * RewardSearchState, and RewardSearchState with ServerResponseCache. The locations loader delivers
 * the object that onServerCallCreated parsed, and the availability loader delivers only null on
 * success.
 */
package com.ba.mobile.connect.task;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.cabinhelper.CabinHelperResponse;
import com.ba.mobile.connect.json.nfs.cabinhelper.CabinHelperServerResponse;
import com.ba.mobile.connect.json.rewardflight.AvailableFlightDatesDetails;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationsServerResponse;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityContext;
import unnamed.AccountManager;
import unnamed.ErrorLogger;
import unnamed.LegacyCustomerStorage;
import unnamed.LoadingDialog;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.RewardFlightsHelper;
import unnamed.RewardFlightsParamsHelper;
import unnamed.RewardSearchState;
import unnamed.ServerResponseCache;
import unnamed.StringResourceIds;

public class RewardFlightsAsyncTaskHelper {

    /**
     * Calls the cabin helper service with no progress dialog, passing the please-wait and loading
     * resource ids as title and message.
     */
    public class CabinHelperTaskLoader extends ServerAsyncTaskLoader {

        CabinHelperResponse cabinHelperResponse;
        ResultCallback taskListener;

        public CabinHelperTaskLoader(final ActivityContext context,
                                     final ResultCallback taskListener,
                                     final Map<String, Object> requestParams) {
            super(context, ServerServiceEnum.CABIN_HELPER, requestParams, null,
                    StringResourceIds.please_wait,
                    StringResourceIds.loading);
            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {
            try {
                super.deliverResult(helper);
                // Success needs a non-null helper, a listener and a valid response; with no
                // listener, nothing is reported on either path.
                if (helper != null && this.taskListener != null && helper.hasValidResponse()) {
                    CabinHelperServerResponse productListServerResponse =
                            (CabinHelperServerResponse) helper.getFirstJsonElement();
                    cabinHelperResponse =
                            productListServerResponse.parseCabinHelperResponse();
                    this.taskListener.onSuccess(cabinHelperResponse);
                } else {
                    if (this.taskListener != null) {
                        // The failure carries neither a title nor a message.
                        this.taskListener.onError(null, null);
                    }
                }
            } catch (final Exception e) {
                // The exception is only logged; the listener is not told.
                ErrorLogger.logException(e);
            }
        }
    }
    public class GetPassengerDetailsTaskLoader extends ServerAsyncTaskLoader {

        ResultCallback taskListener;
        public GetPassengerDetailsTaskLoader(final ActivityContext context,
                                             final ResultCallback taskListener,
                            final ServerServiceEnum serviceToCall,
                            final Map<String, Object> requestParams,
                            final LoadingDialog progressDialog,
                            final int title,
                            final int message) {
            super(context, serviceToCall, requestParams, progressDialog, title, message);
            this.taskListener = taskListener;
        }

        /**
         * Always forces a load and never calls the base onStartLoading.
         */
        @Override
        public void onStartLoading() {
            forceLoad();
        }
        @Override
        public void deliverResult(final ServerCallHelper helper) {

            try {
                super.deliverResult(helper);
                if (helper != null && helper.hasValidResponse()) {
                    //fetch passenger details successful response
                    this.taskListener.onSuccess(helper.getFirstJsonElement());
                } else {
                    // A server message takes priority and returns early, so the retryable check
                    // below runs only without one. For example, a null helper skips both checks
                    // and reports the general error text.
                    if (helper != null && helper.getServerError().getServerMessage() != null){
                        this.taskListener.onError(null, helper.getServerError().getServerMessage());
                        return;
                    }
                    this.taskListener.onError(null, ResourceUtils.getString2(StringResourceIds.err_pax_detail_general_error));
                    // For a retryable error, AccountManager is cleared after the listener has been
                    // told.
                    if (helper != null && helper.isRetryableError()) {
                        AccountManager.getInstance().clear();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        /**
         * Does not call super; on a valid response it stores the first JSON element's raw string
         * through LegacyCustomerStorage.storeFsPassenger.
         */
        @Override
        public void onServerCallCreated(final ServerCallHelper helper) {
            if (helper != null && helper.hasValidResponse()) {
                LegacyCustomerStorage.storeFsPassenger(helper.getFirstJsonElement().getJsonDataAsString());
            }
        }
    }

    /**
     * Keeps the request parameters so the parsed availability can be saved against them.
     */
    public class RewardFlightsAvailabilityTaskLoader extends ServerAsyncTaskLoader {
        ResultCallback taskListener;
        HashMap<String, Object> parameters;
        AvailableFlightDatesDetails availableFlightDatesDetails;
        public RewardFlightsAvailabilityTaskLoader(final ActivityContext context,
                                           final ResultCallback taskListener,
                                                   final ServerServiceEnum serviceToCall,
                                                   final HashMap<String, Object> parameters,
                                           final LoadingDialog progressDialog,
                                           final int title,
                                           final int message) {
            super(context, serviceToCall, parameters, progressDialog, title, message);
            this.taskListener = taskListener;
            this.parameters = parameters;
        }

        @Override
        public void deliverResult(final ServerCallHelper helper) {

            try {
                super.deliverResult(helper);
                if (helper != null && helper.hasValidResponse()) {
                    // Success passes null; the parsed dates were placed in RewardSearchState by
                    // onServerCallCreated.
                    this.taskListener.onSuccess(null);
                } else {
                    if (helper != null && helper.getServerError().getServerMessage() != null){
                        this.taskListener.onError(null, helper.getServerError().getServerMessage());
                        return;
                    }
                    // A null helper gives a null message; otherwise the server error's user
                    // message is used.
                    this.taskListener.onError(null, helper != null ? helper.getServerError().getUserMessage() : null);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onServerCallCreated(final ServerCallHelper helper) {
            if (helper != null && helper.hasValidResponse()) {
                // The JSON is parsed into AvailableFlightDatesDetails and serialised again with
                // Gson, so only the fields that class maps are saved with the parameters.
                Gson gson = new Gson();
                availableFlightDatesDetails =
                        gson.fromJson(helper.getFirstJsonElement().getJsonDataAsString(), AvailableFlightDatesDetails.class);
                String parameterDetails = gson.toJson(availableFlightDatesDetails);
                RewardFlightsParamsHelper.saveParameters(parameters, parameterDetails);
                RewardSearchState.getInstance().setFlightDatesDetails(availableFlightDatesDetails);
            }

        }
    }

    public class RewardFlightsLocationsTaskLoader extends ServerAsyncTaskLoader {
        ResultCallback taskListener;
        RewardFlightsLocations rewardFlightsLocationsResponse;
        public RewardFlightsLocationsTaskLoader(final ActivityContext context,
                                                final ResultCallback taskListener,
                          final ServerServiceEnum serviceToCall,
                          final LoadingDialog progressDialog,
                          final int title,
                          final int message) {
            // Sends no request parameters.
            super(context, serviceToCall, null, progressDialog, title, message);
            this.taskListener = taskListener;
        }

        @Override
        public void deliverResult(final ServerCallHelper helper) {

            try {
                super.deliverResult(helper);
                if (helper != null && this.taskListener != null && helper.hasValidResponse()) {
                    // Hands over the object parsed and stored in onServerCallCreated; the value is
                    // null if that step never set it.
                    this.taskListener.onSuccess(rewardFlightsLocationsResponse);
                } else {
                    if (this.taskListener != null) {
                        this.taskListener.onError(null, null);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onServerCallCreated(final ServerCallHelper helper) {
            if (helper != null && helper.hasValidResponse()) {
                final RewardFlightsLocationsServerResponse rewardFlightsLocationsServerResponse =
                        (RewardFlightsLocationsServerResponse) helper.getFirstJsonElement();
                rewardFlightsLocationsResponse =
                        rewardFlightsLocationsServerResponse.parseRewardFlightsLocations();
                // The parsed locations pass through RewardFlightsHelper.withCurrentDate, and that
                // result is what gets stored and delivered.
                rewardFlightsLocationsResponse = RewardFlightsHelper.withCurrentDate(rewardFlightsLocationsResponse);
                // The same object goes to RewardSearchState and to ServerResponseCache under
                // REWARD_FLIGHTS_LOCATIONS, with a null key and a true flag.
                RewardSearchState.getInstance().setLocations(rewardFlightsLocationsResponse);

                //Add the response to server response cache
                ServerResponseCache.saveObject(rewardFlightsLocationsResponse,
                        ServerServiceEnum.REWARD_FLIGHTS_LOCATIONS,null,true);

            }
        }
    }
}
