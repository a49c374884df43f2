/*
 * Base activity that wires dependency injection into RewardFlightSummaryActivity. Its constructor
 * registers a listener that injects members through a generated component, which is created on
 * first use behind a lock. onCreate fetches a SavedStateHandleHolder from that component and
 * supplies the default creation extras when it reports invalid, and onDestroy clears it. The view
 * model factory is routed through ViewModelFactoryProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightSummaryActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseRewardFlightSummaryActivity extends MyActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile lets the unlocked first check in getActivityComponent see a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public BaseRewardFlightSummaryActivity() {
        // Registering here puts the listener in place before any context-available dispatch can
        // happen.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectRewardFlightSummary();
            }
        });
    }

    public SavedStateHandleHolder presenter;

    private void injectPresenterIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only fetched when the application is a GeneratedComponentManager. In any other case presenter remains
            // null, and onDestroy checks for that.
            presenter = getActivityComponent().getSavedStateHandleHolder();
            if (presenter.isInvalid()) {
                presenter.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory from the superclass instead of replacing it and passes this activity
        // along.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectPresenterIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }

    // Created lazily with double-checked locking
    public final ActivityComponentManager getActivityComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Left non-final so a subclass can supply another manager, and getActivityComponent still
     * calls it at most once per activity.
     */
    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    public boolean injected = false;

    // Member injection runs only once, when the context first becomes available
    public void injectRewardFlightSummary() {
        if (!injected) {
            // Setting the flag before inject makes any second dispatch a no-op; the component must
            // implement RewardFlightSummaryInjector or the cast throws.
            injected = true;
            ((RewardFlightSummaryInjector) (generatedComponent())).inject((RewardFlightSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
