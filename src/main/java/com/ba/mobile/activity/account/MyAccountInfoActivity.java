/*
 * Account info screen. It shows its own layout under the My Account title with an empty options
 * menu, and logs setup errors instead of ending the screen.
 */
package com.ba.mobile.activity.account;

import android.os.Bundle;
import android.view.Menu;

import unnamed.BaseInjectedActivity;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.MiscRes;
import unnamed.StringResourceIds;

public class MyAccountInfoActivity extends BaseInjectedActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      setContentView(LayoutIds3.my_account_info_act);
      setToolbarTitle(getResources().getString(StringResourceIds.ttl_my_account));
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Not calling super keeps the base classes' items out, so the menu stays empty.
    getMenuInflater().inflate(MiscRes.empty, menu);
    return true;
  }
}
