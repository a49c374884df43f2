/*
 * Activity base that hooks dependency injection and a saved-state ViewModel holder into the
 * activity lifecycle. The constructor registers a context-available listener that injects once,
 * using a component manager built on first use under double-checked locking. onCreate then reads
 * the holder from that manager, and onDestroy clears it. The default ViewModel factory is wrapped
 * by ViewModelFactoryProvider. Injection passes this activity as an RtadSearchActivity, so a
 * subclass must be that type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RtadSearchBaseActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * volatile so a manager assigned inside the lock is fully visible to the unlocked first check
     * in getComponentManager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelHolder;

    public RtadSearchBaseActivity() {
        // Registering here makes injection happen when the context becomes available, before
        // initViewModel runs in onCreate.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RtadSearchBaseActivity.this.injectActivity();
            }
        });
    }

    private void initViewModel() {
        // The holder exists only when the application implements GeneratedComponentManager. Otherwise it stays
        // null and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            // The holder is reached through getComponentManager, which creates the manager if
            // needed.
            SavedStateHandleHolder viewModelHolder = getComponentManager().getViewModelHolder();
            this.viewModelHolder = viewModelHolder;
            if (viewModelHolder.isInitialized()) {
                this.viewModelHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept and passed to createFactory as the second argument rather
        // than discarded.
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so injection from the context listener has already
        // happened.
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.viewModelHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Outer check avoids the lock once the manager exists; the inner check under componentLock
        // keeps two racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it only while no manager is stored.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        // Setting the flag first makes later calls no-ops, including after an inject that threw.
        if (!this.injected) {
            this.injected = true;
            ((RtadSearchInjector) generatedComponent()).inject((RtadSearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
