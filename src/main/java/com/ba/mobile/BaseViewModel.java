package com.ba.mobile;

import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;

import unnamed.RequestHandle;

/**
 * A view model whose requests are disposed when it is cleared. callbackRegistry holds the
 * requests in flight; addCallback takes back one that has ended.
 */
public class BaseViewModel extends ViewModel {

    protected final Set<RequestHandle> callbackRegistry = new HashSet<>();

    protected void addCallback(RequestHandle request) {
        if (request != null) {
            request.dispose();
            callbackRegistry.remove(request);
        }
    }

    @Override
    protected void onCleared() {
        for (RequestHandle request : callbackRegistry) {
            request.dispose();
        }
        callbackRegistry.clear();
    }
}
