package com.ba.mobile.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import unnamed.ErrorReporter;
import unnamed.DebugFlags;

/**
 * Receiver that is invoked by the alarm service to update the widget.
 */
public class MyWidgetAlarmBroadcastReceiver extends BroadcastReceiver {


    /**
     * The flag covers the wake lock call; the lock is acquired only for the duration of this one
     * update.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (DebugFlags.isDebugEnabled()) {
                Log.i("MyWidgetAlarmBroadcastReceiver", "onReceive");
            }
            
            // need to get a wake lock while updating to be sure the update will be executed
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU running while the screen may stay off.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BA WIDGET TAG");
            wl.acquire();
            
            MyWidgetProvider.updateWidgets(context);
            
            wl.release();  
        } catch (Exception e) {
            // Failures are reported instead of rethrown, so the broadcast still completes.
            ErrorReporter.report(e, true);
        }
    }  
}
