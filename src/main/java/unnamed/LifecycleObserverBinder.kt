/*
 * Ties an observer's registration to a lifecycle owner. The observer is registered on resume and
 * unregistered on pause, and the lifecycle hook removes itself on destroy. Subclasses supply how
 * registering and unregistering are done.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

public abstract class LifecycleObserverBinder<T> {

    public abstract fun registerObserver(observer: T)

    public abstract fun unregisterObserver(observer: T)

    @MainThread
    public fun bindTo(owner: LifecycleOwner, observer: T) {
        // Each call adds a separate hook, so binding the same observer twice calls
        // registerObserver twice per resume.
        owner.lifecycle.addObserver(object : LifecycleObserver {

            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerAdapterDataObserver() {
                registerObserver(observer)
            }

            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun unregisterAdapterDataObserver() {
                unregisterObserver(observer)
            }

            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun removeLifecycleObserver() {
                // Removing the hook on destroy stops it from holding the owner and the observer
                // after the owner is finished.
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
