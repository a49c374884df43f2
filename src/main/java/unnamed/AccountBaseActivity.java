package unnamed;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Component-holding base for SingleBookingPassengerSelectActivity, built on MyActivity: it gives
 * the injected passenger select fragments their activity component and the view model factory,
 * and injects the activity's MyActivity fields once a context is available.
 */
public abstract class AccountBaseActivity extends MyActivity implements GeneratedComponentManager {

  public SavedStateHandleHolder savedStateHandleHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public AccountBaseActivity() {
    addOnContextAvailableListener(context -> inject());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SingleBookingPassengerSelectActivityInjector) generatedComponent())
          .injectSingleBookingPassengerSelectActivity((SingleBookingPassengerSelectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initSavedStateHandle() {
    // As in the other activity bases, the holder is used only when the application implements
    // GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
