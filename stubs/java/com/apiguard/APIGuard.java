// Stand-in for the APIGuard SDK's entry class (com.apiguard, not served): a plain stand-in that
// guards no request. a() keeps the settings it is given, logs them through the callback and tells
// it that the guard is ready.
package com.apiguard;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiGuardCallback;

public class APIGuard {

    private final Map<String, Object> settings = new HashMap<>();

    /** Starts the guard for the application with its settings (integrity URL, guarded domains, ...). */
    public void a(Application application, Map<String, Object> params, ApiGuardCallback callback) {
        settings.clear();
        settings.putAll(params);
        callback.log("APIGuard stand-in: " + settings.size() + " settings, no request is guarded");
        callback.onReady();
    }
}
