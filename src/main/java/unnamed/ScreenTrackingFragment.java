/*
 * Gives MyAccountInfoFragment a Hilt-style fragment base. On attach it wraps the host context
 * once, then runs inject, which passes the fragment to the component's onAccountInfoLoaded no more
 * than once per instance. The component comes from a FragmentComponentManager that is created
 * lazily under componentLock. getContext, the layout inflater and the default ViewModel factory
 * all go through that wrapped context or manager.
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

import com.ba.mobile.activity.account.fragment.MyAccountInfoFragment;
import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of MyAccountInfoFragment on top of BaseFragment, made like the other fragments'
 * generated bases: one injection (MyAccountInfoCallback2) on first attach, plus a wrapped context
 * and inflater.
 */
public abstract class ScreenTrackingFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Built by initContext on the first attach and kept from then on. A later onAttach(Activity)
   * whose activity differs from the one this wrapper resolves to fails the state check.
   */
  public ContextWrapper componentContext;

  /**
   * Set once, together with componentContext, from ContextChecker on the host context. It lets
   * getContext keep returning the wrapper even when super.getContext() is null.
   */
  public boolean needsContextFix;

  /**
   * Volatile because getComponentManager reads it without the lock on its fast path, so other
   * threads must see the fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, when no wrapper exists yet, and on a re-attach to the same
    // activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = ContextChecker.isContextFixNeeded(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when the fragment has no host context and no fix is needed. Otherwise
    // the wrapper is created if missing and returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context wrapped around the inflater's own context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before the call, so a second attach never calls onAccountInfoLoaded again.
    if (!injected) {
      injected = true;
      ((MyAccountInfoCallback2) generatedComponent()).onAccountInfoLoaded(
          (MyAccountInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
