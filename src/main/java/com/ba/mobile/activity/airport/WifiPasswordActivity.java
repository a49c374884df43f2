/*
 * Shows the lounge wifi screen, which holds one fragment inside the wifi_container layout. The
 * no-password fragment is always added first, and it is swapped for the password fragment when the
 * launching intent says the user qualifies for lounge wifi. The fragments are built only on a
 * fresh start, and any failure during setup is logged rather than thrown.
 */
package com.ba.mobile.activity.airport;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.fragment.WifiNoPasswordFragment;
import com.ba.mobile.activity.airport.fragment.WifiPasswordFragment;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.ExceptionLogger;

public class WifiPasswordActivity extends MyActivity {

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  try {
   setContentView(R.layout.activity_wifi_password);

   String titleString = getResources().getString(R.string.bagd_screen_title_lounge_wifi);
   setScreenTitle(titleString);

   // After a recreation the fragment manager restores the fragments it had, so adding them again
   // here would stack duplicates in the container.
   if (savedInstanceState == null) {
    setupFragments();
   }

  } catch (Exception e) {
   // The exception is swallowed, so the activity stays open even if the layout or fragments were
   // not set up.
   ExceptionLogger.log(e);
  }
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  // Returning true makes the inflated menu appear.
  getMenuInflater().inflate(R.menu.menu_acitivty_settings_idw_connections, menu);

  return true;
 }

 private void setupFragments() {
  WifiNoPasswordFragment wifiNoPasswordFragment = new WifiNoPasswordFragment();
  // The no-password fragment gets all of the launching intent's extras as its arguments, and the
  // password fragment below gets none.
  wifiNoPasswordFragment.setArguments(getIntent().getExtras());

  getSupportFragmentManager().beginTransaction()
   .add(R.id.wifi_container, wifiNoPasswordFragment)
   .commit();

  // Users who qualify for lounge wifi see the password instead
  if (Boolean.TRUE.equals(getIntent().getBooleanExtra(IntentExtraEnum.AIRPORT_QUALIFY_FOR_WIFI.key, false))) {
   // A second transaction replaces what the first one added, and the two commits run in order, so
   // a qualifying user ends with only the password fragment in the container.
   WifiPasswordFragment wifiPasswordFragment = new WifiPasswordFragment();

   FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
   ft.replace(R.id.wifi_container, wifiPasswordFragment);
   ft.commit();
  }
 }
}
