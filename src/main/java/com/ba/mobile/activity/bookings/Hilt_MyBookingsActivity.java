/*
 * Injects dependencies into the bookings activity once its context becomes available, using a
 * component from a component manager that is created lazily and then shared. After onCreate, the
 * same manager supplies a saved-state holder, which onDestroy clears. The default ViewModel
 * factory is also routed through this activity. A guard flag keeps injection to at most once per
 * instance.
 */
package com.ba.mobile.activity.bookings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.MyBookingsActivityComponent;
import unnamed.SavedStateHandleHolder;
import unnamed.ActivityComponentManager;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_MyBookingsActivity extends MyActivity implements GeneratedComponentManager {

    /**
     * Created lazily by getComponentManager; volatile so that the unlocked first check there sees
     * a fully published value.
     */
    public volatile ActivityComponentManager componentManager;
    public final java.lang.Object componentManagerLock = new java.lang.Object();
    /**
     * Set before the component call in injectActivity, so a repeated context callback does not
     * inject twice.
     */
    public boolean injected = false;
    
    /**
     * Stays null unless injectIfNeeded found a GeneratedComponentManager application, which is why
     * onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder componentHolder;

    public Hilt_MyBookingsActivity() {
        super();
        registerContextListener();
    }
    
    private void registerContextListener() {
        // Registered in the constructor so the listener exists before the context becomes
        // available; injection then runs from that callback.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                    injectActivity();
                  }
                });
    }
    
    /**
     * Runs only when the application implements GeneratedComponentManager. The holder is kept so onDestroy can
     * clear it. Extras are set only while the holder reports isInvalid().
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            componentHolder = componentManager;
            if (componentManager.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory and this activity to ViewModelFactoryProvider and returns
        // whatever factory it builds.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded(); // 关键逻辑：在 onCreate 中调用 injectIfNeeded()
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            
            ((MyBookingsActivityComponent) generatedComponent())
                    .injectMyBookingsActivity((MyBookingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
