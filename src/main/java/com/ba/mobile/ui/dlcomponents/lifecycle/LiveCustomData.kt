/*
 * Lets subclasses attach an observer of any type while a lifecycle owner is resumed and detach it
 * when the owner pauses. Each observe call registers its own anonymous lifecycle observer.
 */
package com.ba.mobile.ui.dlcomponents.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

public abstract class LiveCustomData<T> {

    // Hands the observer to onActive/onInactive as the owner resumes and pauses,
    // and stops listening once the owner is destroyed.
    @MainThread
    fun observe(owner: LifecycleOwner, observer: T) {

        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerAdapterDataObserver() {
                onActive(observer)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun unregisterAdapterDataObserver() {
                onInactive(observer)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun removeLifecycleObserver() {
                // Removing itself on destroy drops the owner's hold on this observer and on the
                // captured one. onInactive is not called here, because ON_PAUSE already runs it
                // when the owner was resumed.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    abstract fun onActive(observer: T)
    abstract fun onInactive(observer: T)
}
