/*
 * Base activity that wires dependency injection into the activity lifecycle. The constructor
 * registers a context-available listener that runs inject, which hands this activity to the
 * generated component at most once; the component manager is created lazily under a lock. onCreate
 * then fetches the saved-state holder from that manager, and onDestroy clears it. inject casts
 * this object to RewardFlightsLocationSelectorActivity, so it works only for that activity type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends MyActivity implements GeneratedComponentManagerHolder {

  /**
   * volatile, so the double-checked locking in getComponentManager never hands out a partly built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public SavedStateHandleHolder savedStateHelper;
  /**
   * Set before the injection call, so a repeated context callback does nothing.
   */
  public boolean injected = false;

  public InjectableActivity() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available during creation.
    addContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed to ViewModelFactoryProvider.getActivityFactory,
    // and the factory that call returns is the one view models use.
    return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the saved-state holder is fetched only once the activity has
    // been created.
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // Only an application that is a GeneratedComponentManager gets a helper. Otherwise savedStateHelper stays null,
    // which onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Only a holder that reports itself usable receives the default creation extras.
      savedStateHelper = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHelper.isInvalid()) {
        savedStateHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The helper is null when the application was not a GeneratedComponentManager.
    if (savedStateHelper != null) {
      savedStateHelper.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The first check avoids locking once the manager is set; the second, under componentLock,
    // stops two threads from both creating one.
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
   * Overridable factory method; getComponentManager calls it at most once.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The generated component must implement RewardFlightsLocationSelectorInjector, or this cast
      // throws ClassCastException.
      RewardFlightsLocationSelectorInjector injectTarget = ((RewardFlightsLocationSelectorInjector) this.generatedComponent());
      injectTarget.injectRewardFlightsLocationSelectorActivity((RewardFlightsLocationSelectorActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
