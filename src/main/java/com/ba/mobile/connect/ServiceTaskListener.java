/*
 * Callback for a task: onSuccess receives typed data, onError a ServerCallHelper.
 */
package com.ba.mobile.connect;

public interface ServiceTaskListener<T> {

    void onSuccess(T responseTaskData);

    void onError(ServerCallHelper serverCallTypeError);
}
