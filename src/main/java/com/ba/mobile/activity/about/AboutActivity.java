/*
 * About screen. It shows its layout under the ABOUT navigation item and title, and reports
 * APP_INFO and ABOUT so the base class logs a transaction on resume.
 */
package com.ba.mobile.activity.about;

import android.os.Bundle;
import android.view.Menu;

import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.MiscRes;
import unnamed.StringResourceIds;
import unnamed.ToolbarBaseActivity;

public class AboutActivity extends ToolbarBaseActivity {

  @Override
  public AppSection getAppSection() {
    return AppSection.APP_INFO;
  }

  @Override
  public AppScreen getScreenState() {
    return AppScreen.ABOUT;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      setContentView(LayoutIds3.about_act);
      setNavigationItem(NavigationItemEnum.ABOUT);
      setToolbarTitle(getResources().getString(StringResourceIds.ttl_about));
    } catch (Exception ex) {
      // Setup errors are logged instead of ending the screen.
      ErrorLogger.logException(ex);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Not calling super skips the base classes' menu items, so only the empty menu is shown.
    getMenuInflater().inflate(MiscRes.empty, menu);
    return true;
  }
}
