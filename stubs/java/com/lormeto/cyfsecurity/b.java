// Stand-in for the bot-manager SDK's entry class (com.lormeto.cyfsecurity, not served): a plain
// stand-in that collects no device sensor data. w() starts nothing; u() answers the sensor data,
// of which there is none, so it answers null.
package com.lormeto.cyfsecurity;

import android.app.Application;

public final class b {

    private b() {
    }

    /** Starts the SDK for the application with the app's key: nothing to start here. */
    public static void w(Application app, String appKey) {
    }

    /** The sensor data for the next protected request: none is collected here. */
    public static String u() {
        return null;
    }
}
