/*
 * Sets up dependency injection for an activity built on MyActivity and injected as a
 * FeedbackActivity. The component manager is made lazily and shared under a lock. The listener
 * added in the constructor injects the fields once, when the context becomes available; onCreate
 * then attaches the default view model creation extras to the saved state holder, and onDestroy
 * releases that holder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import com.ba.mobile.activity.feedback.FeedbackActivity;
import unnamed.ViewModelFactoryProvider;

/**
 * Hilt base for FeedbackActivity: it owns the component manager, injects once when the context
 * becomes available, and hands the saved state holder the activity's creation extras.
 */
public abstract class NavigationActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager sees a fully made manager
     * without taking the lock on every call.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second context-available callback does not inject again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder dependencyHandle;

    public NavigationActivity() {
        super();
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                NavigationActivity.this.inject();
            }
        });
    }

    private void initInjection() {
        // With any other application no holder is fetched and dependencyHandle stays null, which
        // onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.dependencyHandle = this.getComponentManager().getSavedStateHandleHolder();
            // Only a holder that reports itself ready is given the creation extras.
            if (this.dependencyHandle.isReady()) {
                this.dependencyHandle.attach(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FeedbackActivityInjector) this.generatedComponent()).inject((FeedbackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to ViewModelFactoryProvider and uses the factory it returns
        // for this activity's view models.
        return ViewModelFactoryProvider.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initInjection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read once into a local, so the null check and release act on the same value.
        SavedStateHandleHolder dependencyHandle = this.dependencyHandle;
        if (dependencyHandle != null) {
            dependencyHandle.release();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
