/*
 * Handles the environment-change broadcast by opening the default destination screen in a new task
 * and showing a short toast, then, two seconds later, deleting downloaded data files, clearing the
 * cache and stored trips, and killing the app process. The planTripDao field must be assigned
 * before that delayed task runs, since the task calls clearAll on it.
 */
package com.ba.mobile.activity.settings.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.ba.mobile.R;
import com.ba.mobile.connect.ServerServiceEnum;

import unnamed.Destination;
import unnamed.DataFileManager;
import unnamed.AppCleaner;
import unnamed.ReceiverUtils;
import unnamed.IntentFactory;
import unnamed.PlanTripDao;
import unnamed.Logger;

/**
 * Used to handle environment change broadcast
 */
public final class EnvironmentSettingsReceiver extends BroadcastReceiver {

    /**
     * Empty holder with a private constructor, so this field is its only instance.
     */
    public static final Companion Companion = new Companion();

    public PlanTripDao planTripDao;

    public PlanTripDao getPlanTripDao() {
        return planTripDao;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent gives a null action, which the equals check below rejects, so nothing
        // happens.
        String action = intent != null ? intent.getAction() : null;

        if ("BROADCAST_ENVIRONMENT_CHANGE".equals(action)) {
            ReceiverUtils.unregister(this, context);

            Logger.debug("Environment change broadcast received.");

            if (context != null) {
                Intent chooserIntent = IntentFactory.Companion.getInstance().getIntent(Destination.Default.INSTANCE, context);
                // Starting an activity from a receiver's context rather than an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }

            Toast.makeText(context, R.string.text_environment_change_msg, Toast.LENGTH_SHORT).show();

            // after 2 seconds clear downloads, cache and stored trips, then kill the process
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleanup runs before the kill because no code after killProcess gets to run.
                    DataFileManager.deleteDownloads(ServerServiceEnum.DATAFILE_DOWNLOAD);
                    AppCleaner.clearCache();
                    getPlanTripDao().clearAll();
                    Process.killProcess(Process.myPid());
                }
            }, 2000L);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
