package com.ba.mobile.connect;

import unnamed.ServerResultListener;

/**
 * A ServerResultListener that a screen hands to its loaders, typed by the result it waits for.
 */
public interface ServerTaskListener<T> extends ServerResultListener {
}
