/*
 * Asks a logged-in user to re-enter their stored PIN/password, with a limited number of attempts.
 * Each press of the login button first records a failed attempt, then compares the entry with the
 * stored value. A match resets the attempt count and the re-entry time and returns RESULT_OK. A
 * mismatch shows the attempts left or, when none remain, an automatic-logout message whose
 * dismissal logs the user out. The logout button and the automatic logout both end the session
 * through BookingManager and finish without setting a result.
 */
package com.ba.mobile.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.utils.Messaging;

public class PinReentryActivity extends Activity {
	/**
	 * Member data.
	 */
	private String password = null;

	// ===============================================================================================
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.PIN_REENTRY);
		// requestWindowFeature must be called before setContentView, and setFeatureInt after it,
		// or the custom title bar is not applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.pinentryview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		((TextView) findViewById(R.id.title)).setText(this.getResources().getString(R.string.t_pin_reentry));
		
		setUpButton();
		
		// Display the pop-up keyboard immediately
		EditText editText = (EditText) findViewById(R.id.password);
		editText.setFocusable(true);
		InputMethodManager mgr = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	// ===============================================================================================
	/**
	 * Sets up the 'log-in' and 'log-out' buttons.
	 */
	private void setUpButton() {
		final Button btn = (Button) findViewById(R.id.loginbtn);
		btn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				try {
					
					// The attempt is counted before checking, so a correct entry also counts until
					// resetPinAttempts clears the count below.
					Utils.invalidPinAttempt();
	
			        // Unlike the login screen, the entry is not trimmed, so surrounding spaces
			        // make it differ from the stored value.
			        password = ((EditText) findViewById(R.id.password)).getText().toString();
	
			        if (Utils.doesPasswordMatchStored(password)) {
	
			        	// Restarts the timer that decides when the next re-entry is required.
			        	Utils.updateNextPinReentryTime();
	
			        	Utils.resetPinAttempts();
			        	
			        	returnToLaunch(true);
				
					} else {
	
						// Counted after recording this attempt. For example, if 2 remain, the
						// message reads attempts_1 text, then "2", then attempts_2 text, and the
						// field is cleared for another try.
						if (Utils.pinEntryAttemptsRemaining() > 0) {
		
							String errorMessage = getResources().getString(R.string.err_remaining_attempts_1) + " " + Utils.pinEntryAttemptsRemaining() + " " + getResources().getString(R.string.err_remaining_attempts_2);
		
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							};
							DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
								}
							};
							Messaging.showSingleButtonMessageBox(PinReentryActivity.this, "", errorMessage, getResources().getString(R.string.ok), clickListener, cancelListener);
			
			            	((EditText)findViewById(R.id.password)).setText("");
						} else {
		
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
			        				// The OK and cancel listeners both log out, so the user cannot
			        				// close this dialog and stay logged in.
			        				logout();
								}
							};
							DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									logout();
								}
							};
							Messaging.showSingleButtonMessageBox(PinReentryActivity.this, "", getResources().getString(R.string.err_automatic_logout), getResources().getString(R.string.ok), clickListener, cancelListener);
							
							// Refreshed as soon as the dialog is shown, before the user dismisses
							// it.
							Utils.refreshWidget(PinReentryActivity.this);
						}
					}
				} catch (Exception e) {
					GoogleAnalyticsHelper.logException(e,true);
				}
			}
		});

		final Button btn1 = (Button) findViewById(R.id.logoutbtn);
		btn1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				logout();	
			}
		});
	}

	// ===============================================================================================
	/**
	 * Logs the user out.
	 */
	private void logout() {
		// Ends the session through BookingManager before refreshing the widget, so the widget
		// reflects the logged-out state.
		BookingManager.getInstance().logout();
		
		Utils.refreshWidget(this);
		
		returnToLaunch(false);
	}

	// ===============================================================================================
	/**
	 * Returns to the Launch screen, with a successful result code if the PIN was accepted.
	 * @param success_ Whether the PIN was entered correctly.
	 */
	private void returnToLaunch(boolean success_) {
		if (success_) {
			// When no result is set, the caller receives the default RESULT_CANCELED, which marks
			// logout or failure.
			setResult(RESULT_OK);
		}
		
		finish();
	}
}
