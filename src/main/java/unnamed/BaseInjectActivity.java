package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that sets up component injection for {@link RtadListActivity}.
 */
public abstract class BaseInjectActivity extends MyActivity implements GeneratedComponentManagerHolder {

    /**
     * Lazily-initialized Activity component manager
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Lazy-loading lock
     */
    public final Object componentLock = new Object();

    /**
     * Whether this instance has already been injected
     */
    public boolean injected = false;

    /**
     * Saved state holder taken from the component manager in onCreate
     */
    public SavedStateHandleHolder savedStateHolder;

    /**
     * Just adding a context listener
     */
    public BaseInjectActivity() {
        // Registering in the constructor makes injection run when the context becomes available,
        // which androidx dispatches inside super.onCreate, before injectIfNeeded.
        registerContextListener();
    }

    /**
     * Add a context available listener in {@code this}
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // injectOnce ignores every call after the first, so a repeated dispatch does not
                // inject again.
                injectOnce();
            }
        });
    }

    private void injectIfNeeded() {
        final Application app = getApplication();

        // For any other application type savedStateHolder stays null, and onDestroy checks for
        // that.
        if (app instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();

            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Gets the default view model factory
     *
     * @return the view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called on create
     *
     * @param savedInstanceState previous state
     */
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the application is not a GeneratedComponentManager or onCreate never reached injectIfNeeded.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    /**
     * Gets the component manager, creating it on first use
     *
     * @return the component manager
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field publishes the finished manager, so
        // createComponentManager runs at most once per instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager
     *
     * @return a new component manager for this activity
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Generated component
     *
     * @return the component from the component manager
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injects this instance once
     */
    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a nested call during injection does nothing;
            // the cast throws ClassCastException unless the unwrapped context is a
            // RtadListActivity.
            injected = true;
            ((ActivityComponent2) generatedComponent()).injectRtadListActivity((RtadListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
