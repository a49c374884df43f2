/*
 * Base for RewardFlightsAvailabilityActivity that injects it once through a lazily built
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject, so injection happens before onCreate's body runs. onCreate then fetches the saved-state
 * holder from the manager when the application is a GeneratedComponentManager and fills in
 * creation extras if it is invalid. onDestroy clears that holder.
 * getDefaultViewModelProviderFactory wraps the superclass factory through
 * ViewModelFactoryProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RewardFlightsActivityBase extends MyActivity implements GeneratedComponentManagerHolder {


    /**
     * Read without the lock first; volatile lets the double-checked creation in
     * getComponentManager hand other threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so a second context-available callback returns without
     * injecting again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder hiltDelegate;

    public RewardFlightsActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void injectIfNeeded() {
        // When the application is not a GeneratedComponentManager, no holder is fetched and
        // hiltDelegate stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            hiltDelegate = getComponentManager().getSavedStateHandleHolder();
            if (hiltDelegate.isInvalid()) {
                hiltDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hiltDelegate != null) {
            hiltDelegate.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check under componentLock keeps two racing threads from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Subclasses can override this to supply a different manager; getComponentManager calls it at
     * most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public void inject() {
        // The cast of generatedComponent to RewardFlightsAvailabilityActivityInjector throws if
        // the component does not implement that interface.
        if (!injected) {
            injected = true;
            ((RewardFlightsAvailabilityActivityInjector) generatedComponent())
                    .injectRewardFlightsAvailabilityActivity((RewardFlightsAvailabilityActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
