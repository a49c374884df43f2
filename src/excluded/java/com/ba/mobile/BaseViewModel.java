package com.ba.mobile;

import unnamed.Callback;
import unnamed.CallbackRegistry;
import unnamed.ak;

public class BaseViewModel extends ak {

    protected final CallbackRegistry callbackRegistry = new CallbackRegistry();

    // Keeps the callback so it can be released together with the view model
    protected void addCallback(Callback callback){
        // Null callbacks are skipped, so the registry only holds real callbacks.
        if(callback != null) {
            callbackRegistry.add(callback);
        }
    }
}
