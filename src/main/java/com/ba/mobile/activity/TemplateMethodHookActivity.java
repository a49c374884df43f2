package com.ba.mobile.activity;

import android.annotation.SuppressLint;

import com.ba.mobile.connect.ServerServiceEnum;

import unnamed.RefreshStatus;

/**
 * Abstract Activity to handle common interactions from view classes.
 * The hook methods are empty so that descendant classes override only the ones they need.
 */
@SuppressLint("Registered")
public abstract class TemplateMethodHookActivity extends ToolbarActivity {

    /**
     * Called through MyActivity.dispatchEvent. Empty by default, so subclasses override it only if
     * they track events.
     */
    public void onTrackEvent(String event, boolean forced) {
    }

    /**
     * Called through MyActivity.dispatchFlag. Empty by default, so ignoring the flag is the
     * standard behaviour.
     */
    public void onFlagChanged(boolean forced) {
    }

    /**
     * Show or hide an optional progress indicator
     *
     * @param show Show or hide
     */
    public void onProgressChanged(boolean show) {
    }

    /**
     * Refresh callback
     */
    public void onRefresh() {
    }

    /**
     * Navigate back callback
     */
    public void onNavigateBack() {
    }

    /**
     * Called when a server response has been received for a service
     *
     * @param serviceEnum   The service that has a response
     */
    public void onServerResponse(RefreshStatus refreshStatus, ServerServiceEnum serviceEnum) {

    }


}
