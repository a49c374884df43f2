package com.ba.mobile.activity.login.ui;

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
 * Base for LoginActivity, which has no injected fields: its component serves the view models
 * (LoginViewModel) and the drawer's view injection, and the saved-state holder is tied to onCreate
 * and onDestroy.
 */
public abstract class Hilt_LoginActivity extends AppCompatActivity
    implements GeneratedComponentManager {

  public SavedStateHandleHolder savedStateHandleHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_LoginActivity() {
    super();
  }

  public Hilt_LoginActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initSavedStateHandle() {
    // The holder is used only when the application implements GeneratedComponentManager. Otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder is not already valid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field, so the manager is created once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.wrapFactory(this,super.getDefaultViewModelProviderFactory());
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
    // Null when the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
