package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;

public abstract class InjectableActivity extends MyActivity implements yd2 {

  public volatile t4 componentManager;
  public final Object componentLock = new Object();
  public h26 savedStateHelper;
  public boolean injected = false;

  public InjectableActivity() {
    // The listener is registered in the constructor so inject runs as soon as a context becomes
    // available.
    addContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return q81.a(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // Only an application that is an xd2 gets a helper. Otherwise savedStateHelper stays null,
    // which onDestroy allows for.
    if (getApplication() instanceof xd2) {
      // Only a holder that reports itself usable receives the default creation extras.
      savedStateHelper = getComponentManager().b();
      if (savedStateHelper.b()) {
        savedStateHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The helper is null when the application was not an xd2.
    if (savedStateHelper != null) {
      savedStateHelper.a();
    }
  }

  public final t4 getComponentManager() {
    // Double-checked locking. The volatile field publishes the manager to other threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public t4 createComponentManager() {
    return new t4(this);
  }

  @Override
  public final Object x() {
    return getComponentManager().x();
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
    // The flag keeps injection to one run if the context listener fires again.
    if (!injected) {
      injected = true;
      RewardFlightsLocationSelectorInjector injectTarget = ((RewardFlightsLocationSelectorInjector) this.x());
      injectTarget.injectRewardFlightsLocationSelectorActivity((RewardFlightsLocationSelectorActivity) t57.a(this));
    }
  }
}
