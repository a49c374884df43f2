/*
 * Base activity that injects LowestPriceSelectPaxActivity through its generated component and
 * manages its saved-state view-model holder. The constructor registers a context-available
 * listener, so injection runs when the activity's context is ready, before subclass code in
 * onCreate. The component manager is created lazily and once, under a lock. After super.onCreate,
 * the holder is taken from the component manager when the Application is a
 * GeneratedComponentManager, and it is cleared in onDestroy. View models are built with a factory
 * wrapped around the default one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseLowestPriceSelectPaxActivity extends MyActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so that a thread passing the unlocked null check sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    
    /**
     * Uses double-checked locking, so createComponentManager runs at most once even when several
     * threads race here.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes injection happen at most once, even if the context-available callback fires
     * more than once.
     */
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((LowestPriceSelectPaxInjector) generatedComponent()).injectLowestPriceSelectPaxActivity((LowestPriceSelectPaxActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        // ComponentActivity dispatches context-available listeners during onCreate, so injection
        // finishes before onCreate returns to subclass code.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseLowestPriceSelectPaxActivity.this.injectActivity();
            }
        });
    }

    private void initViewModel() {
        // Without a generated Application component there is no holder to fetch, so
        // viewModelHolder stays null, and onDestroy checks for that.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        this.viewModelHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
        // the extras it already has.
        if (this.viewModelHolder.isInvalid()) {
            this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when initViewModel returned early, so it is cleared only when it was
        // set.
        SavedStateHandleHolder savedStateHandleHolder = this.viewModelHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public BaseLowestPriceSelectPaxActivity() {
        registerContextListener();
    }
}
