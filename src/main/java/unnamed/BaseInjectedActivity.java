package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.MyAccountInfoActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base that lazily builds an ActivityComponentHolder and uses its component to inject the
 * activity once, as soon as a context is available. In onCreate it also takes the holder's
 * SavedStateHolder, initialises it with the default creation extras when it is ready, and releases
 * it in onDestroy. View models get the default factory wrapped by ViewModelFactoryProvider.
 */
public abstract class BaseInjectedActivity extends MyActivity implements ComponentHolder {

    /**
     * Volatile, so a manager published by one thread is seen fully built by other threads that
     * read it outside the lock.
     */
    public volatile ActivityComponentHolder generatedComponentManager;
    public final Object lock = new Object();
    public SavedStateHolder componentManager;
    public boolean injected = false;

    public BaseInjectedActivity() {
        // The listener is registered from the constructor so that injection runs when the context
        // first becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        // componentManager is only assigned when the application is a GeneratedComponentManager. Otherwise it
        // stays null and onDestroy skips release.
        if (getApplication() instanceof GeneratedComponentManager && (componentManager = getComponentManager().getSavedStateHolder()).isReady()) {
            componentManager.initialize(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.release();
        }
    }

    // Double-checked lazy creation of the component manager.
    public final ActivityComponentHolder getComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        // The flag limits injection to once, even if the listener fires again.
        if (!injected) {
            injected = true;
            MyAccountInfoCallback component = (MyAccountInfoCallback) generatedComponent();
            // The concrete activity must be a MyAccountInfoActivity, or this cast throws
            // ClassCastException.
            MyAccountInfoActivity activity = (MyAccountInfoActivity) UnsafeCasts.unsafeCast(this);
            component.onAccountInfoLoaded(activity);
        }
    }
}
