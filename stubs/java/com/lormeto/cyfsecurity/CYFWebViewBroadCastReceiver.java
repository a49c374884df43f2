// Stand-in for the bot-manager SDK's broadcast receiver (com.lormeto.cyfsecurity, not served): the
// SDK's own receiver of CYFWebViewService's results; this stand-in takes them and does nothing.
package com.lormeto.cyfsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
