/*
 * Lifecycle observer whose onCreate callback throws a NullPointerException once the observed owner
 * is created.
 */
package com.ba.mobile.helpers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ActivityViewBindingDelegateObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
