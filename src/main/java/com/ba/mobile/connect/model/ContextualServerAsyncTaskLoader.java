/*
 * Runs a server call through the parent loader with the update check always turned off. It keeps a
 * home flag, a flight cache entry and a refresh status for code that reads these fields. Loading
 * starts straight away, without the parent's progress bar or dialog.
 */
package com.ba.mobile.connect.model;

import android.content.Context;

import com.ba.mobile.connect.ServerServiceEnum;

import java.util.Map;

import unnamed.FlightCacheEntry;
import unnamed.RefreshStatus;
import unnamed.NoOpRefreshListener.UiDecoupler;

public class ContextualServerAsyncTaskLoader extends ServerAsyncTaskLoader {

    protected boolean isHome;
    protected FlightCacheEntry fullFlightData;
    protected RefreshStatus screenRefreshStatus;

    public ContextualServerAsyncTaskLoader(UiDecoupler uiDecoupler, ServerServiceEnum service, Map<String, Object> parameters, final boolean isHome,
                                           FlightCacheEntry fullFlightData, RefreshStatus screenRefreshStatus){
        // Passing false for checkUpdateNeeded makes loadInBackground always build a
        // ServerCallHelper, so the call is always fired.
        super(uiDecoupler, service, parameters, false);
        this.isHome = isHome;
        this.fullFlightData = fullFlightData;
        this.screenRefreshStatus = screenRefreshStatus;
    }

    public ContextualServerAsyncTaskLoader(Context context, ServerServiceEnum service, Map<String, Object> parameters, final boolean isHome,
                                           FlightCacheEntry fullFlightData, RefreshStatus screenRefreshStatus){
        super(context, service, parameters, false);
        this.isHome = isHome;
        this.fullFlightData = fullFlightData;
        this.screenRefreshStatus = screenRefreshStatus;
    }

    @Override
    public void onStartLoading() {
        // Replaces the parent's onStartLoading, so no progress bar or LoadingDialog is shown, and
        // any exception from forceLoad is not caught and logged here.
        forceLoad();
    }

}
