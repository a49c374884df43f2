/*
 * Activity base that wires dependency injection and a saved-state ViewModel holder into the
 * activity lifecycle. The constructor registers a context-available listener that injects the
 * activity once, through a component manager created on first use under double-checked locking.
 * onCreate then fetches the holder from that manager, and onDestroy clears it. The default
 * ViewModel factory is wrapped by ViewModelFactoryProvider. Injection passes this activity as a
 * LowestPriceFilterActivity, so a subclass must be that type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LowestPriceFilterBaseActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * volatile so that a manager published under componentLock is fully visible to threads that
     * read it without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelHolder;

    public LowestPriceFilterBaseActivity() {
        // Registered in the constructor so injection runs as soon as the context is available,
        // ahead of initViewModel in onCreate.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LowestPriceFilterBaseActivity.this.injectActivity();
            }
        });
    }

    private void initViewModel() {
        // The holder is set only when the application implements GeneratedComponentManager. Otherwise it stays
        // null and onDestroy skips clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Reading the holder goes through getComponentManager, so this also creates the
            // manager if it does not exist yet.
            SavedStateHandleHolder viewModelHolder = getComponentManager().getViewModelHolder();
            this.viewModelHolder = viewModelHolder;
            if (viewModelHolder.isInitialized()) {
                this.viewModelHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps rather than replaces the superclass factory, which is passed in as the second
        // argument.
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context listener has injected the
        // activity.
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
        // Double-checked: the outer test skips locking once the field is set, and the inner test
        // stops two threads that both saw null from creating two managers.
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
     * Overridable hook; getComponentManager calls it only while the field is still null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        // The flag is set before injecting, so repeat calls are no-ops and a failing inject is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ((LowestPriceFilterComponent) generatedComponent()).inject((LowestPriceFilterActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
