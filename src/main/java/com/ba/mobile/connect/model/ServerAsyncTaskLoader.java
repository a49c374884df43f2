/*
 * Runs one server call as an AsyncTaskLoader: loadInBackground builds a ServerCallHelper for the
 * service and parameter map, and deliverResult, processResult or onComplete handle the result. The
 * launch view model is told when a request starts and finishes, and the serverCallFiredOff flag
 * keeps the two calls paired. A trace async section named after the service and keyed by a
 * per-instance cookie spans each load. The Activity comes from the listener if it is one, and
 * otherwise from the UiDecoupler. At start the loader shows a progress bar or builds a
 * LoadingDialog whose dismissal cancels the load, and on delivery it hides or dismisses it again.
 */
package com.ba.mobile.connect.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.loader.content.AsyncTaskLoader;
import androidx.tracing.Trace;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.AppLogger;
import unnamed.AttributesProvider;
import unnamed.ComponentFactory3;
import unnamed.ContextDataKey;
import unnamed.ErrorLogger;
import unnamed.HeaderInterceptor;
import unnamed.LoadingDialog;
import unnamed.MessageDialogHelper;
import unnamed.ServerResultListener;
import unnamed.ServiceErrorTracker;
import unnamed.ServiceUpdateUtils;
import unnamed.StringResourceIds;
import unnamed.TaskListener;
import unnamed.NoOpRefreshListener.UiDecoupler;
import unnamed.getLaunchViewModel;

public class ServerAsyncTaskLoader extends AsyncTaskLoader<ServerCallHelper> {
    /**
     * Class-wide counter; each constructor run takes the next value as its cookie, so the begin
     * and end trace calls of one loader match each other and not another loader's.
     */
    private static int uniqueCookie = 0;

    public interface Holder {
        HeaderInterceptor getSecureHeaderManager();

        AttributesProvider getTimeProvider();

        AnalyticsManager getAnalytics();
    }

    /**
     * Resolved once, when the class is loaded, from the application context; every instance shares
     * the same header manager, time provider and analytics.
     */
    private final static Holder HOLDER = ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(), Holder.class);

    private final int cookie;
    /**
     * When true, loadInBackground first asks ServiceUpdateUtils whether the service needs an
     * update, and returns null with no call when it does not.
     */
    private boolean checkUpdateNeeded = false;

    public LoadingDialog progressDialog;  //A reference to the dialog to be displayed
    public ProgressBar progressBar;
    /**
     * Set only in loadInBackground; true means onRequestStarted was called, so onRequestFinished
     * and error tracking run only after a request that really started.
     */
    protected boolean serverCallFiredOff;
    protected boolean isProgressDialogCreatedOnStart = true;
    /**
     * When false, delivery leaves the dialog open, so its dismiss listener does not cancel the
     * load.
     */
    protected boolean isProgressDialogDismissedOnFinish = true;
    protected final HeaderInterceptor secureHeaderManager;
    /**
     * Zero or a negative value makes onStartLoading fall back to an empty title and the standard
     * loading message.
     */
    private int progressDialogTitleResId;
    private int progressDialogMessageResId;

    protected ServerResultListener listener = null;
    public ServerServiceEnum service;
    public Map<String, Object> parameters;

    /**
     * Set only by the UiDecoupler constructors; getActivity2 uses it when the listener is not an
     * Activity.
     */
    protected UiDecoupler uiDecoupler;

    /**
     * Every other constructor chains to this one, so each instance gets its own cookie and the
     * shared header manager.
     */
    public ServerAsyncTaskLoader(Context context, final ServerResultListener listener) {
        super(context);
        this.secureHeaderManager = HOLDER.getSecureHeaderManager();
        cookie = uniqueCookie++;
        this.listener = listener;
    }

    public ServerAsyncTaskLoader(Context context, final ServerResultListener listener, ServerServiceEnum service, Map<String, Object> parameters) {
        this(context, listener);
        this.service = service;
        this.parameters = parameters;
    }

    public ServerAsyncTaskLoader(ServerResultListener listener, ServerServiceEnum service, Map<String, Object> parameters){
        // The UiDecoupler argument is null, so this throws RuntimeException unless the listener is
        // an Activity.
        this(resolveActivity(listener, null), listener, service, parameters);
    }

    /**
     * An Activity listener wins over the UiDecoupler; with neither, the call throws instead of
     * returning null.
     */
    public static Activity resolveActivity(ServerResultListener listener, UiDecoupler uiDecoupler) {
        if (listener instanceof Activity) {
            return (Activity) listener;
        }
        if (uiDecoupler != null) {
            return uiDecoupler.activity();
        }
        throw new RuntimeException("No context defined");
    }

    public ServerAsyncTaskLoader(UiDecoupler uiDecoupler, ServerServiceEnum service, Map<String, Object> parameters, final boolean checkUpdateNeeded){
        // The decoupler's refreshListener becomes the listener, so onStartLoading may build a
        // dialog and delivery calls its dismiss.
        this(uiDecoupler.activity(), uiDecoupler.refreshListener(), service, parameters);
        this.uiDecoupler = uiDecoupler;
        this.checkUpdateNeeded = checkUpdateNeeded;
    }

    public ServerAsyncTaskLoader(Context context, ServerServiceEnum service, Map<String, Object> parameters, final boolean checkUpdateNeeded){
        // With a null listener no dialog is built at start, and getActivity2 throws, because no
        // UiDecoupler is set either.
        this(context, null, service, parameters);
        this.checkUpdateNeeded = checkUpdateNeeded;
    }

    public ServerAsyncTaskLoader(ServerResultListener listener, ServerServiceEnum service, Map<String, Object> parameters, final LoadingDialog progressDialog,
                                 @StringRes int progressDialogTitleResId, @StringRes int progressDialogMessageResId){
        this(resolveActivity(listener, null), listener, service, parameters);
        // Creation at start replaces this dialog, unless setProgressDialogCreatedOnStart(false) is
        // called before loading begins.
        this.progressDialog = progressDialog;
        this.progressDialogTitleResId = progressDialogTitleResId;
        this.progressDialogMessageResId = progressDialogMessageResId;
    }

    public ServerAsyncTaskLoader(UiDecoupler uiDecoupler, ServerServiceEnum service,
                                 Map<String, Object> parameters, final LoadingDialog progressDialog,
                                 @StringRes int progressDialogTitleResId, @StringRes int progressDialogMessageResId) {
        this(uiDecoupler.activity(), uiDecoupler.refreshListener(), service, parameters);
        this.uiDecoupler = uiDecoupler;
        this.progressDialog = progressDialog;
        this.progressDialogTitleResId = progressDialogTitleResId;
        this.progressDialogMessageResId = progressDialogMessageResId;
    }

    public ServerAsyncTaskLoader(UiDecoupler uiDecoupler, ServerServiceEnum service, Map<String, Object> parameters){
        this(uiDecoupler.activity(), uiDecoupler.refreshListener(), service, parameters);
        this.uiDecoupler = uiDecoupler;
    }

    public ServerAsyncTaskLoader(ServerResultListener listener, ServerServiceEnum service, Map<String, Object> parameters, ProgressBar progressBar) {
        this(listener, service, parameters);
        // A progress bar takes precedence: onStartLoading shows it and builds no dialog.
        this.progressBar = progressBar;
    }

    public ServerAsyncTaskLoader(UiDecoupler uiDecoupler, ServerServiceEnum service, Map<String, Object> parameters, ProgressBar progressBar) {
        this(uiDecoupler, service, parameters);
        this.progressBar = progressBar;
    }

    @Override
    public void deliverResult(ServerCallHelper data) {
        // Must use the same name and cookie as beginAsyncSection in loadInBackground, or the trace
        // section stays open.
        Trace.endAsyncSection("ServerAsyncTaskLoader." + service.getServiceName(), cookie);
        if (serverCallFiredOff) {
            getLaunchViewModel.getInstance().onRequestFinished();
        }
        // A null result or one without a valid response counts as a failure only when a call was
        // fired; a null from a skipped update check counts as nothing.
        if (serverCallFiredOff && (data == null || !data.hasValidResponse())) {
            ServiceErrorTracker.trackError(service);
            attachActivity(data);
        }

        // Null when the update check skipped the call; the hook and error analytics are skipped,
        // but the progress UI is still released.
        if (data != null) {
            onHelperDelivered(data);
            trackErrorInteraction(data);
        }
        // This dismissal also fires the dialog's dismiss listener set in onStartLoading, which
        // calls cancelLoad.
        if (progressDialog != null && isProgressDialogDismissedOnFinish)
            progressDialog.dismiss();

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * The bookkeeping half of deliverResult, without touching the dialog, progress bar or
     * listener; onComplete adds those steps.
     */
    public void processResult(ServerCallHelper data) {
        Trace.endAsyncSection("ServerAsyncTaskLoader." + service.getServiceName(), cookie);
        if (serverCallFiredOff) {
            getLaunchViewModel.getInstance().onRequestFinished();
        }
        if (serverCallFiredOff && (data == null || !data.hasValidResponse())) {
            ServiceErrorTracker.trackError(service);
            attachActivity(data);
        }

        if (data != null) {
            onHelperDelivered(data);
            trackErrorInteraction(data);
        }
    }

    /**
     * The end of a call for loaders that deliver through onComplete: the same bookkeeping as
     * processResult, then the dialog, progress bar and listener are released as in deliverResult.
     */
    public void onComplete(ServerCallHelper data) {
        processResult(data);
        if (progressDialog != null && isProgressDialogDismissedOnFinish)
            progressDialog.dismiss();

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * False when the call succeeded. Otherwise true: an error code that signs the member out shows
     * its own dialog, and any other error goes to the task listener with its code and message.
     */
    public boolean handleError(ServerCallHelper result, TaskListener taskListener) {
        if (result == null || result.hasValidResponse()) {
            return false;
        }
        // When handleErrorCode returns true it has dealt with the code, and the task listener is
        // not called; the user message is null when the helper has no ServerError.
        if (!MessageDialogHelper.handleErrorCode(getContext(), result.getErrorCode()) && taskListener != null) {
            ServerError error = result.getServerError();
            taskListener.onFailure(result.getErrorCode(), error == null ? null : error.getUserMessage());
        }
        return true;
    }

    /**
     * Looks at the listener first, then the UiDecoupler, and throws RuntimeException when neither
     * yields an Activity.
     */
    public Activity getActivity2() {
        return resolveActivity(listener, uiDecoupler);
    }

    @Override
    public ServerCallHelper loadInBackground() {
        Trace.beginAsyncSection("ServerAsyncTaskLoader." + service.getServiceName(), cookie);
        // With checkUpdateNeeded false the call is always built; with it true, the call is built
        // only when needsUpdate says so, and null is returned otherwise.
        if (checkUpdateNeeded) {
            AppLogger.log("Check update is needed for service %s", service.getServiceName());
            boolean update = ServiceUpdateUtils.needsUpdate(service);
            if (update) {
                AppLogger.log("Update is needed");
                getLaunchViewModel.getInstance().onRequestStarted();
                serverCallFiredOff = true;
                // On this path onServerCallCreated is not called, unlike the path without the
                // update check.
                return new ServerCallHelper(service, parameters, getContext(), secureHeaderManager);
            } else {
                AppLogger.log("Update is not needed");
                serverCallFiredOff = false;
                return null;
            }
        } else {
            AppLogger.log("Check for update is not needed for service %s", service.getServiceName());
            getLaunchViewModel.getInstance().onRequestStarted();
            serverCallFiredOff = true;
            ServerCallHelper helper = new ServerCallHelper(service, parameters, getContext(), secureHeaderManager);
            // Subclass hook, run on the loader's background thread before the helper is returned
            // for delivery.
            onServerCallCreated(helper);
            return helper;
        }
    }

    /**
     * Empty by default; subclasses override it to see the helper before it is delivered.
     */
    public void onServerCallCreated(ServerCallHelper helper) {
    }

    /**
     * Calls onRequestFinished only when a request was started. Failures are logged, not rethrown.
     */
    @Override
    public void onCanceled(ServerCallHelper views) {
        // Every step is inside the try, so a failure while logging cannot escape the cancel
        // callback.
        try {
            super.onCanceled(views);
            if (serverCallFiredOff) {
                getLaunchViewModel.getInstance().onRequestFinished();
            }

            // The listener is logged through its toString, and each parameter is logged as a name
            // and value pair.
            AppLogger.log("ASync Task Loader has been cancelled. Service: "+service.getServiceName()+" called from activity "+listener);
            if (parameters != null) {
                for (String name: parameters.keySet()) {
                    AppLogger.log("Parameter: "+name+" / "+parameters.get(name));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Empty by default; called with non-null data from deliverResult and processResult, before
     * error analytics.
     */
    public void onHelperDelivered(ServerCallHelper data) {
    }

    /**
     * Sends an event only when analytics is enabled, the response is invalid and a ServerError
     * exists; the form error value is "code:server message:service URL", for example
     * "STC401:<server message>:<url>".
     */
    public final void trackErrorInteraction(final ServerCallHelper helper) {
        if (HOLDER.getAnalytics().isEnabled()) {
            if (!helper.hasValidResponse()) {
                if (helper.getServerError() != null) {
                    String errorCode = String.format("%s:%s:%s", helper.getErrorCode(), helper.getServerError().getServerMessage(), helper.getService().getUrl());
                    AppLogger.log("Tracking Interaction : Error Response %s", errorCode);
                    Map<String, Object> contextData = new HashMap<>();
                    contextData.put(ContextDataKey.FORM_ERROR.contextDataKey, errorCode);
                    contextData.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, ContextDataKey.SERVICE_ERROR.contextDataKey);
                    HOLDER.getAnalytics().logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, contextData, HOLDER.getTimeProvider().getAttributes());
                }
            }
        }
    }

    public void setProgressDialogCreatedOnStart(boolean isProgressDialogCreatedOnStart){
        this.isProgressDialogCreatedOnStart = isProgressDialogCreatedOnStart;
    }

    /**
     * Only a stubbed helper whose ServerError has a user message shows it, on the Activity found
     * by getActivity2.
     */
    public final void attachActivity(ServerCallHelper helper) {
        if (helper.isStubbed()) {
            if(helper.getServerError() != null && helper.getServerError().getUserMessage() != null) {
                helper.showError(getActivity2());
            }
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Reset reuses onStopLoading, so resetting cancels any load still running.
        onStopLoading();
    }

    @Override
    public void onStartLoading() {
        try{
            // The progress bar is checked first, so a loader with both a bar and a listener shows
            // only the bar.
            if(progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
            } else if(listener != null && isProgressDialogCreatedOnStart) {
                // The dialog is built inside a Runnable on the Activity's UI thread; off that
                // thread, forceLoad below does not wait for the dialog to exist.
                getActivity2().runOnUiThread(() ->  //must have get this from the calling activity
                {
                    //creates a progress dialog
                    progressDialog = new LoadingDialog(getActivity2());
                    // Resource ids must be positive to be used; otherwise an empty title and the
                    // standard loading message are shown.
                    if (progressDialogTitleResId > 0) {
                        progressDialog.setTitle(progressDialogTitleResId);
                    } else {
                        progressDialog.setTitleText("");
                    }
                    if (progressDialogMessageResId > 0) {
                        progressDialog.setMessage(progressDialogMessageResId);
                    } else {
                        progressDialog.setMessage(StringResourceIds.loading);
                    }
                    // Any dismissal, by the user or by delivery, cancels the load; an exception
                    // thrown by cancelLoad is logged and not passed on.
                    progressDialog.getDialog().setOnDismissListener((dialog) -> {
                        //initiates canceling when the dialog is dismissed
                        try {
                            cancelLoad();
                        } catch (Exception e) {
                            ErrorLogger.logException(e);
                        }
                    });
                });
            }
            // If an earlier step throws, for example getActivity2 finding no Activity, the catch
            // is reached first and no load starts.
            forceLoad();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onStopLoading() {
        // Cancelling here lets onCanceled call onRequestFinished when a request had already been
        // fired.
        cancelLoad(); //stops loading
    }
}
