/*
 * Handles a logout broadcast by running the base receiver's handling first, then writing a line to
 * the app log.
 */
package com.ba.mobile.receivers;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseReceiver;
import unnamed.ObservableConfigurer;
import unnamed.AppLogger;

public class LogoutReceiver extends BaseReceiver {

    public ObservableConfigurer logoutHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLogger.log("APP Logout called.");
    }
}
