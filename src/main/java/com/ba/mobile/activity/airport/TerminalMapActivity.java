package com.ba.mobile.activity.airport;

import android.os.Bundle;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.fragment.TerminalMapFragment;

/**
 * Hosts the terminal map (TerminalMapFragment), which the at-airport module's map button opens.
 */
public class TerminalMapActivity extends MyActivity {

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setScreenTitle(R.string.activity_name_terminal_map);

  // A recreated activity keeps the fragment the manager restored.
  if (savedInstanceState == null) {
   getSupportFragmentManager().beginTransaction()
    .add(android.R.id.content, new TerminalMapFragment())
    .commit();
  }
 }
}
