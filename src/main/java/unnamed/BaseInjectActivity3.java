/*
 * Activity base that injects its dependencies once, when its context becomes available, through a
 * component holder created lazily once per instance. On create, if the application is a
 * GeneratedComponentManager, it takes a saved-state holder from that component. If that holder
 * reports invalid, it is filled with the default view-model creation extras, and it is cleared on
 * destroy. The default view-model factory is wrapped by ViewModelFactoryProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectActivity3 extends MyActivity implements ComponentOwner {
    /**
     * Volatile so that the double-checked locking in getComponentManager hands a fully built
     * holder to other threads.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseInjectActivity3() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available; inject runs from it.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public SavedStateHolder savedStateHolder;

    private void initSavedStateHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager, because
        // initSavedStateHolder then assigns nothing.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentHolder getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a holder.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    /** Returns the generated component used to inject into this object. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag turns repeated calls into no-ops, so the activity is injected only once.
        if (!injected) {
            injected = true;
            ((ActivityComponent3) (generatedComponent())).injectManageBoardingPassActivity(
                    (ManageBoardingPassActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
