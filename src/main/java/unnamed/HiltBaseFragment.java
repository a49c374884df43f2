/*
 * Gives the boarding pass fragment a component of its own. On attach it wraps the host context for
 * the component, then injects the fragment once through the component's
 * BoardingPassFragmentInjector. getContext, the layout inflater and the view model factory are all
 * built on that wrapper or component. The component manager is created lazily, once, under a lock.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.BoardingPassFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;

/**
 * Base for the boarding pass page (BoardingPassFragment), made like the other fragments' generated
 * bases: it builds its component on first attach and serves a context, an inflater and a view model
 * factory tied to it. Field injection waits on the app's component (see the DI modules).
 */
public abstract class HiltBaseFragment extends BaseFragment
  implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean isHiltContext;

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails when this instance is attached again to a different activity than the one its
    // component context was made for.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Once the wrapper exists, it is still returned after the base context is gone, but only when
    // the base context was judged an activity context; otherwise a missing base context gives
    // null.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = ContextChecker.isActivityContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * This is double-checked locking: the volatile field lets later callers skip the lock, and the
   * second null check inside keeps two first callers from creating two managers.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * Both onAttach forms call this, and the flag is set before injecting, so injection runs only
   * once. The component must implement BoardingPassFragmentInjector and this must be a
   * BoardingPassFragment, or the casts throw ClassCastException.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((BoardingPassFragmentInjector) generatedComponent()).inject((BoardingPassFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into the component's context, so views inflated by the fragment see
    // the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
