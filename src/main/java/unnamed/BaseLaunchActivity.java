/*
 * Base activity that wires dependency injection into LaunchActivity. The constructor registers a
 * listener that injects members through the generated component, which is built on first use
 * behind a lock. onCreate gets a SavedStateHandleHolder from that component and gives it the
 * default creation extras if it reports invalid, and onDestroy clears it. The view model factory
 * also goes through ViewModelFactoryProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.launch.LaunchActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseLaunchActivity extends MyActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile lets the unlocked first read in getActivityComponent see a fully built manager.
     */
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public BaseLaunchActivity() {
        // Registered in the constructor so the listener is in place before any context-available
        // dispatch.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectLaunchActivity();
            }
        });
    }

    public SavedStateHandleHolder presenter;

    private void injectPresenterIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // A presenter is only requested when the application is a GeneratedComponentManager. Otherwise it stays
            // null, which onDestroy allows for.
            presenter = getActivityComponent().getSavedStateHandleHolder();
            if (presenter.isInvalid()) {
                presenter.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, passing this activity along.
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
        // presenter is null when the application was not a GeneratedComponentManager.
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
     * Not final, so a subclass can supply a different manager, and getActivityComponent still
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
    public void injectLaunchActivity() {
        if (!injected) {
            // The flag is set before the inject call, so a second dispatch does nothing; the
            // component must implement LaunchActivityInjector or the cast throws.
            injected = true;
            ((LaunchActivityInjector) (generatedComponent())).inject((LaunchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
