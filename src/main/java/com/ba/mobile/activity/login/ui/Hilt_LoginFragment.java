package com.ba.mobile.activity.login.ui;

import androidx.fragment.app.Fragment;

/**
 * Base for LoginFragment. The fragment has no injected fields and takes its view model from its
 * activity's component, so this base only hands the layout id to Fragment.
 */
public abstract class Hilt_LoginFragment extends Fragment {

  public Hilt_LoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
