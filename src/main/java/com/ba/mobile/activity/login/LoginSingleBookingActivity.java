/*
 * Hosts the single-booking login screen. onCreate sets the single-fragment layout, marks the
 * find-booking navigation item and sets the toolbar subtitle, then adds a
 * SingleBookingLoginFragment to the fragment container on first creation only. The activity also
 * acts as its own NoOpRefreshListener.UiDecoupler.
 */
package com.ba.mobile.activity.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.BaseToolbarComponentActivity;
import unnamed.LayoutIds;
import unnamed.NoOpRefreshListener;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class LoginSingleBookingActivity extends BaseToolbarComponentActivity
  implements NoOpRefreshListener.UiDecoupler {

  @NonNull
  @Override
  public Activity activity() {
    return this;
  }

  @NonNull
  @Override
  public NoOpRefreshListener refreshListener() {
    // Anonymous subclass with no overrides; each call returns a new instance.
    return new NoOpRefreshListener() {
    };
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_with_single_fragment_act);
    setNavigationItem(NavigationItemEnum.FIND_BOOKING);
    setToolbarSubtitle(getResources().getString(StringResourceIds.find_a_booking));

    // On recreation the fragment manager restores the earlier fragment, so adding one here again
    // would stack a duplicate.
    if (savedInstanceState != null) {
      return;
    }
    String fragmentClass = SingleBookingLoginFragment.class.getName();
    // Created through the manager's fragment factory, so any custom factory set on it builds the
    // fragment.
    Fragment fragment = getSupportFragmentManager().getFragmentFactory()
      .instantiate(getClassLoader(), fragmentClass);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(ViewIds.fragment_container, fragment);
    transaction.commit();
  }
}
