/*
 * Base activity that wires dependency injection for a rewards-booking activity. The constructor
 * registers a listener so injectActivity runs once a context is available. onCreate then binds the
 * SavedStateHandleHolder used for view models, and onDestroy clears it. getComponentManager
 * creates the component manager lazily, and generatedComponent and both injection paths go through
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.BookRewardFlightsActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectActivity2 extends MyActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Guards injectActivity so a second context notification does not inject twice.
     */
    public boolean injected = false;

    public BaseInjectActivity2() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public SavedStateHandleHolder viewModelInjector;

    private void injectViewModel() {
        // Skipped when the application is not a GeneratedComponentManager, leaving
        // viewModelInjector null, which onDestroy tolerates.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            viewModelInjector = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid.
            if (viewModelInjector.isInvalid()) {
                viewModelInjector.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to ViewModelFactoryProvider, handing it this activity and the superclass
        // factory.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelInjector != null) {
            viewModelInjector.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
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
            injected = true;
            // The casts require the component to implement RewardFlightsInjector and the runtime
            // object to be a BookRewardFlightsActivity; otherwise a ClassCastException is thrown.
            RewardFlightsInjector injector = ((RewardFlightsInjector) generatedComponent());
            BookRewardFlightsActivity activity = (BookRewardFlightsActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }
}
