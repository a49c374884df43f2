/*
 * Hilt base of the lowest-price passenger fragment, which wraps the fragment's context for its
 * component and injects the fragment once. The component manager is built lazily under a
 * double-checked lock. getContext and layout inflation both go through a context wrapper made by
 * initContext. Both onAttach overloads call initContext and then inject, and the injectionDone
 * flag makes whichever runs second do nothing. The activity overload also checks that a re-attach
 * uses the same activity.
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

import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceSelectPaxFragment;
import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base of LowestPriceSelectPaxFragment (the lowest-price passenger step): builds its component
 * manager lazily and injects the fragment once, on whichever onAttach overload runs first.
 */
public abstract class LowestPriceSelectPaxHiltFragment extends BaseFragment implements GeneratedComponentManager {
  /** Injects dependencies into one LowestPriceSelectPaxFragment instance. */
  public interface Injector {
    void injectLowestPriceSelectPaxFragment(LowestPriceSelectPaxFragment fragment);
  }

  public ContextWrapper componentContext;

  public boolean injected;

  /**
   * Volatile, so the unlocked null test in getComponentManager sees a manager only after another
   * thread has fully built it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
          // Checked again inside the lock, so two threads that both passed the first test create
          // only one manager.
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
      }
    }
    return componentManager;
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether the host context passed the check; getContext reads this flag.
      injected = ContextChecker.isValidContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no valid context, this returns null rather than building a wrapper
    // around a null context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must unwrap to this same activity; a retained fragment
    // reattached to a new activity fails here.
    Preconditions.checkState(wrapper == null ||
        FragmentComponentManager.unwrapActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initContext();
    inject();
  }

  public void inject() {
    // The flag is set before injecting, so a later onAttach overload skips the injection.
    if (!injectionDone) {
      injectionDone = true;
      ((Injector) generatedComponent())
          .injectLowestPriceSelectPaxFragment((LowestPriceSelectPaxFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned around the component wrapper, so views this fragment inflates see the
    // wrapped context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
