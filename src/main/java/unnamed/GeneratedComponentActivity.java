/*
 * Base activity that wires dependency injection through a lazily created ActivityComponentManager.
 * A context-available listener injects the activity once through the generated component. When the
 * application is a GeneratedComponentManager, onCreate takes the SavedStateHandleHolder from the
 * manager, and onDestroy clears it. The default view-model factory is wrapped with
 * ViewModelFactoryProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.QuickCheckinActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedComponentActivity extends MyActivity implements GeneratedComponentManagerHolder {

    /**
     * Set during {@link #onCreate} when {@link #getApplication()} is a {@link GeneratedComponentManager}.
     */
    public SavedStateHandleHolder viewModelHolder;

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager;
     * componentLock guards creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public GeneratedComponentActivity() {
        // Registered in the constructor so the listener exists before the context first becomes
        // available.
        registerContextListener();
    }

    /**
     * Registers an {@link  OnContextAvailableListener} to
     * inject the activity.
     */
    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /** Sets up the view model holder if the {@link #getApplication()} is a {@link GeneratedComponentManager}. */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.viewModelHolder = componentManager;
            // Extras are set only when the holder reports itself invalid.
            if (viewModelHolder.isInvalid()) {
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager, so there is nothing to
        // clear.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The unlocked check skips synchronizing after the first call, and
        // the locked re-check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ((GeneratedComponentActivity.this).createComponentManager());
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, so a failing injection is not retried. The cast to
            // QuickCheckinActivity is checked, so a subclass of any other type fails here with
            // ClassCastException.
            injected = true;
            ((QuickCheckinComponent) generatedComponent()).injectQuickCheckin((QuickCheckinActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
