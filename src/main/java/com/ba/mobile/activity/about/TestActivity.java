/*
 * Shows the test screen: it sets the layout, turns navigation off, sets the title and places a new
 * TestFragment in the fragment container. Any setup exception is reported instead of being thrown.
 * The options menu is filled from an empty menu resource.
 */
package com.ba.mobile.activity.about;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;

import unnamed.ErrorReporter;
import unnamed.TestFragment;

public class TestActivity extends MyActivity {

	TestFragment contentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_test);
			setNavigationEnabled(false);
			setScreenTitle(R.string.ttl_test);

			// Uses the platform fragment manager, not the support one, so TestFragment must be a
			// platform fragment; on each onCreate, replace swaps out whatever the container held.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			contentFragment = new TestFragment();
			ft.replace(R.id.fragment_container, contentFragment);
			ft.commit();

		} catch (Exception e) {
			ErrorReporter.report(e, true);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.empty, menu);
		return true;
	}

}
