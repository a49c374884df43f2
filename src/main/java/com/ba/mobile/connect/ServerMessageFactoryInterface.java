package com.ba.mobile.connect;

/**
 * Useful to, optionally, set additional server params
 */
public interface ServerMessageFactoryInterface {
    /**
     * Both values default to 0 in ServerMessageFactoryImpl; subclasses override them.
     */
    int getRetryCount();

    int getTimeoutSeconds();
}
