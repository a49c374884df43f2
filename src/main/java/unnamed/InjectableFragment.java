/*
 * Base fragment that injects itself when attached and gives its code and views a wrapped context.
 * Both onAttach overloads build the context wrapper once and then call inject, whose flag limits
 * injection to a single run even when both overloads fire. getContext returns that wrapper,
 * onGetLayoutInflater binds inflaters to a wrapper, and the component manager is created lazily
 * under a lock. Injection hands this fragment, as a LocationPickerFragment, to the generated
 * component's onLocationPicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.rewards.fragment.LocationPickerFragment;
import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {

  /**
   * Created once by initializeContext and reused for the fragment's lifetime; nothing here resets
   * it.
   */
  public ContextWrapper contextWrapper;
  /**
   * When true, getContext keeps returning the wrapper after the framework's own context is gone.
   */
  public boolean hasFallbackContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * androidx's onAttach(Context) also calls onAttach(Activity) when a host activity exists, so
   * both overloads can run for one attach; this flag keeps injection to the first.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a later attach the wrapper already exists and must belong to the same activity, or the
    // check fails.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach, hasFallbackContext false gives null and true gives the stored wrapper.
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    // Only the first call builds the wrapper, and hasFallbackContext is fixed from the context
    // present at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFallbackContext = ContextChecker.isGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use a clone bound to the context from createContextWrapper, not the
    // original inflater.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // generatedComponent must implement LocationPickerListener, or this cast throws
      // ClassCastException.
      LocationPickerListener injectTarget = ((LocationPickerListener) this.generatedComponent());
      injectTarget.onLocationPicked((LocationPickerFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
