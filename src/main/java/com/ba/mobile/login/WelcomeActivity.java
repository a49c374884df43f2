/*
 * Shows a welcome screen with three routes: the member login screen, the booking-lookup screen, or
 * straight back to Main's first tab. The back key goes to MoreActivity when two shared flags in
 * Constants are both set, and otherwise just closes this screen.
 */
package com.ba.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.Main;
import com.ba.mobile.MoreActivity;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Constants;

public class WelcomeActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, this);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.WELCOME);
		setContentView(R.layout.welcome_view);
		
		Button ecloginButton = (Button)findViewById(R.id.ecLoginButton);
		ecloginButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
				startActivity(intent);
				
			}});
		
		Button nonECloginButton = (Button)findViewById(R.id.nonECLoginButton);
		nonECloginButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(WelcomeActivity.this, FindBookingActivity.class);
				startActivity(intent);
				
			}});
		
		Button homeScreenButton = (Button)findViewById(R.id.flightButton);
		homeScreenButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(WelcomeActivity.this,Main.class);
				// Asks Main for tab index 0 through the "ChangeTab" extra.
				mIntent.putExtra("ChangeTab", 0);
				// CLEAR_TOP brings back an existing Main in the task and closes everything above
				// it, and finish() removes this screen, so back will not return here.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(mIntent);
				finish();
			}});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Both flags are cleared before navigating, so a later welcome screen's back press
			// only closes it.
			if (Constants.flagState && Constants.isFromMoreLoginChoice) {
				Constants.flagState = false;
				Constants.isFromMoreLoginChoice = false;
				Intent mIntent = new Intent(WelcomeActivity.this,
						MoreActivity.class);
				startActivity(mIntent);
				finish();
			}else{
				finish();
			}
			// Back is consumed on both paths, so the base class never sees it.
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
