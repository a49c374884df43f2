/*
 * Creates the activity's component manager lazily. After onCreate, it gives the manager's saved
 * state holder the default view model creation extras when the holder reports isInvalid, and it
 * clears the holder in onDestroy. View models come from the default factory wrapped by
 * ViewModelFactoryProvider, and no field injection runs in this class.
 */
package com.ba.mobile.activity.settings.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

/**
 * Base for LogCatActivity. The activity has no injected members of its own; it owns the component
 * manager that the log fragment it hosts is injected from, and the app's view model factory.
 */
public abstract class Hilt_LogCatActivity extends AppCompatActivity
    implements GeneratedComponentManager {

  public SavedStateHandleHolder savedStateHandleHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The layout id goes to AppCompatActivity, which sets it as the content view during onCreate.
   */
  public Hilt_LogCatActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initSavedStateHandle() {
    // Runs only when the application holds a component; otherwise the holder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the re-check under the lock stops a second one from being built.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
