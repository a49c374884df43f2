/*
 * Shows a login form, checks the typed login ID and PIN/password on the device, and only if they
 * pass does it run the remote login in a background task. The login button's handler fills the
 * username and password fields. DoLogin then shows a progress dialog, runs handleLogin off the UI
 * thread, dismisses the dialog and calls showLoginResult on the UI thread. handleLogin reports its
 * outcome through displayMessage: null means success, and any text is shown as an error. On
 * success the credentials are stored and LaunchActivity replaces this screen.
 */
package com.ba.mobile.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.utils.Messaging;

import java.io.IOException;

/***************************************************************************************************
 * Displays the login screen.
 ************************************************************************************************ */
public class LoginActivity extends BaseActivity {

	// Member data
	private String username;
	/**
	 * Trimmed values captured on each button press. handleLogin reads them on the background
	 * thread, and showLoginResult stores them only after a successful login.
	 */
	private String password;
	/**
	 * Created in DoLogin.onPreExecute and dismissed in onPostExecute. It stays null until the
	 * first login attempt.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Outcome of handleLogin: null for success, otherwise the text to show. It is written on the
	 * background thread and read afterwards on the UI thread.
	 */
	private String displayMessage = null;

	// ===============================================================================================
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.LOGIN);

		// setContentView must run before setUpUI, because setUpUI looks up the views it inflates.
		setTitle(getResources().getString(R.string.t_login));
		setContentView(R.layout.loginview);
		setUpUI();
	}

	// ===============================================================================================
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the menu built by Utils visible.
		Utils.createOptionsMenu(this, menu);
		return true;
	}
	
	// ===============================================================================================
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.onOptionsContextMenuSelected(this,item);
	}
	
	// ===============================================================================================
	/**
	 * Returns the progress dialog shown while logging in.
	 */
	public ProgressDialog getProgressDialog() {
		// Returns null before any login attempt, and afterwards the most recent dialog, which may
		// already be dismissed.
		return progressDialog;
	}

	// ===============================================================================================
	/**
	 * Sets up the user interface elements of this activity.
	 */
	private void setUpUI() {
		// Any failure while wiring the views is logged and swallowed, so the screen can end up
		// without some of its handlers.
		try {
			final Button btn = (Button) findViewById(R.id.loginbtn);
			btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					try {
						// Trimming means input made only of spaces counts as empty.
						username = ((EditText) findViewById(R.id.username)).getText().toString().trim();
						password = ((EditText) findViewById(R.id.password)).getText().toString().trim();
	
						// Both format checks run up front, but they are only consulted in the
						// final else branch below.
						boolean validUsername = Utils.isValidUsername(username);
						boolean validPinPassword = Utils.isValidPassword(password);
	
						StringBuffer message = new StringBuffer();
	
						// Empty input or input still equal to the field's label counts as missing.
						// For example, username "" with password "abc" fails this test, because
						// the password is present, and matches the next one, so only the login ID
						// error is shown.
						if ((username.equalsIgnoreCase(Constants.USERNAME_LABEL) || (username.equals("")))
								&& (password.equalsIgnoreCase(Constants.PASSWORD_LABEL) || (password.equals("")))) {
							message.append(getResources().getString(R.string.err_invalid_loginID));
							message.append("\n\n");
							message.append(getResources().getString(R.string.err_invalid_pinPassword));
						} else if ((username.equalsIgnoreCase(Constants.USERNAME_LABEL)) || (username.equals(""))) {
							message.append(getResources().getString(R.string.err_invalid_loginID));
						} else if ((password.equalsIgnoreCase(Constants.PASSWORD_LABEL)) || (password.equals(""))) {
							message.append(getResources().getString(R.string.err_invalid_pinPassword));
						} else {
							// Both fields are filled, but if either fails its format check the
							// generic not-recognised message is used, without saying which field
							// was wrong.
							if (!validUsername || !validPinPassword)
								message.append(getResources().getString(R.string.err_login_not_recognised));
						}
	
						// Any message stops the attempt before a network call. The dialog's
						// listeners are empty, so pressing OK or cancelling just closes it.
						if (message.length() > 0) {
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
	
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							};
							DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
	
								@Override
								public void onCancel(DialogInterface dialog) {
								}
							};
	
							Messaging.showSingleButtonMessageBox(LoginActivity.this, getResources().getString(R.string.err_login_failed_title), message.toString(), getResources().getString(R.string.ok), clickListener, cancelListener);
	
							return;
						}
	
						hideKeyboard();
						// A new task is created per press, because an AsyncTask instance can
						// execute only once.
						new DoLogin().execute();
						
					} catch (Exception e) {
						// Unexpected failures during validation fall back to the generic
						// not-recognised dialog.
						GoogleAnalyticsHelper.logException(e,true);
						showErrorMessage();
					}
				};
			});
	
			setFocusChangeTextAttributes(R.id.username, USERNAME_LABEL, R.string.loginID);
			setFocusChangeTextAttributes(R.id.password, PASSWORD_LABEL, R.string.pinPassword);
	
			// Hide the keyboard when the enter key is pressed in the password field
			((EditText)findViewById(R.id.password)).setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
					// The event is consumed for both the press and the release of this key, so it
					// never reaches the field; every other key returns false and is handled
					// normally.
					if (keyEvent.getKeyCode() == 66) {
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						// The login button's window token is used, and any view in the same window
						// would serve.
						imm.hideSoftInputFromWindow(((Button)findViewById(R.id.loginbtn)).getWindowToken(), 0);
						return true;
					}
					return false;
				}
			});
	
			// Display the pop-up keyboard immediately
			EditText editText = (EditText) findViewById(R.id.username);
			editText.setFocusable(true);
			InputMethodManager mgr = (InputMethodManager)LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_IMPLICIT is only a request, so the system may choose not to show the keyboard.
			mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e,true);
		}
	}

	// ===============================================================================================
	/**
	 * Display the generic login error message to the user.
	 */
	private void showErrorMessage() {
		try {
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
	
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			};
	
			// The text is fixed whatever the cause, and a failure here is only logged.
			Messaging.showSingleButtonMessageBox(LoginActivity.this, getResources().getString(R.string.err_login_failed_title), getResources().getString(R.string.err_login_not_recognised), getResources().getString(R.string.ok), clickListener, cancelListener);
			
		} catch (Exception e1) {
			GoogleAnalyticsHelper.logException(e1,true);
		}
	}

	// ===============================================================================================
	/**
	 * Does all the necessary work to complete a log-in request.
	 */
	private void handleLogin() {
		try {
			// Cleared first so a message from an earlier attempt cannot be shown again.
			displayMessage = null;
			GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.STARTED, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_REQUEST, 0);
	
			// When offline, no login call is made and the offline message becomes the result.
			if (Utils.isOnline(this, false, getResources().getString(R.string.err_login_failed_title))) {
				// Blocking network call. It is safe here because this method runs from
				// doInBackground.
				LoginDetails ld = BookingManager.getInstance().login(this, username, password);
				// A null reply means BookingManager failed without details, so its lastError is
				// shown instead.
				if (ld != null) {
					if (!ld.errorLogin) {
						if (ld.isSingleBookingLogin)
							GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.SUCCESS, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_NON_EXEC, 0);
						else
							GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.SUCCESS, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_EXEC, 0);
						
						this.displayMessage = null;
						// A successful login also restarts the PIN re-entry timer used by
						// PinReentryActivity.
						Utils.updateNextPinReentryTime();
					} else {
						// Connectivity is checked again. If it now reports offline, displayMessage
						// stays null, and showLoginResult takes its no-message branch and inspects
						// the stored login details itself.
						if (Utils.isOnline(this,false, getResources().getString(R.string.err_login_failed_title))) {
							GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_FAIL, 0);
							this.displayMessage = ld.faultstring;
						}
					}
				} else {
					if (Utils.isOnline(this,false, getResources().getString(R.string.err_login_failed_title))) {
						// The last analytics argument separates failure paths: 0 for a fault
						// reply, 1 for a null reply or IOException, 2 for any other exception.
						GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_FAIL, 1);
						this.displayMessage = BookingManager.getInstance().lastError;
					}
				}
			} else {
				this.displayMessage = getResources().getString(R.string.err_connection_offline);
			}
			
		} catch (IOException ioe) {
			GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_FAIL, 1);
			// I/O failures show Messaging.GENERAL_LOGIN_ERROR, while any other exception shows the
			// not-recognised message.
			this.displayMessage = Messaging.GENERAL_LOGIN_ERROR;
			
		} catch (Exception e) {
			GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_IN_FAIL, 2);
			GoogleAnalyticsHelper.logException(e,true);
			this.displayMessage = getResources().getString(R.string.err_login_not_recognised);
			
		}
	}

	// ===============================================================================================
	/**
	 * Hides the onscreen keyboard.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the username field's window token, and a failure here is only logged.
			imm.hideSoftInputFromWindow(findViewById(R.id.username).getWindowToken(), 0);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e,false);
		}
	}

	// ===============================================================================================
	/**
	 * Called at the end of the 'DoLogin' asynchronous task.  Displays a success or error message as 
	 * applicable.
	 */
	private void showLoginResult() {
		try {
			// Defaults to true, so valid login details already held let the user through without a
			// connectivity check.
			boolean isOnline = true;
			
			if (this.displayMessage != null) {
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				};

				Messaging.showSingleButtonMessageBox(this, getResources().getString(R.string.err_login_failed_title), this.displayMessage, getResources().getString(R.string.ok), clickListener, cancelListener);

				// Cleared after showing so the same message is not repeated on the next result.
				this.displayMessage = null;
			} else {
				LoginDetails ld = BookingManager.getInstance().getLoginDetails();
	
				// Only log the user in if there was an internet connection, or if valid login details are already held.
				if ((ld == null) || ((ld != null) && (ld.errorLogin))) isOnline = Utils.isOnline(this, true, getResources().getString(R.string.err_login_failed_title));
				
				// Reached when no message was set. The user proceeds unless the connectivity check
				// above, run only when there are no valid stored details, reported offline.
				if (isOnline) {
					Utils.storeECDetails(username, password);
					Intent mIntent = new Intent(LoginActivity.this, LaunchActivity.class);
					// CLEAR_TOP closes any activities above an existing LaunchActivity in the task
					// instead of stacking a new one on them.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
					// Finishing removes the login screen so Back does not return to it.
					finish();
				}
			}
	
			// The widget is refreshed after both the error and the success paths.
			Utils.refreshWidget(this.getBaseContext());
			
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e,true);
			showErrorMessage();
		}
	}

	// ===============================================================================================
	/**
	 * Runs the login process 'in the background', while displaying a wait dialog to the user.
	 */
	private class DoLogin extends AsyncTask<Void, Void, Void> {
		// ===============================================================================================
		/**
		 * {@inheritDoc}
		 */
		@Override
	    protected void onPreExecute() {
			// Indeterminate dialog, kept in the field so onPostExecute can dismiss it.
			progressDialog = ProgressDialog.show(LoginActivity.this, getResources().getString(R.string.pdt_wait), getResources().getString(R.string.pdm_login), true);
	    }

		// ===============================================================================================
		/**
		 * {@inheritDoc}
		 */
		@Override
	    protected Void doInBackground(final Void... unused)  {
			// Only the network work runs here; the dialogs are shown later from onPostExecute on
			// the UI thread.
			handleLogin();
			return(null);
	    }

		// ===============================================================================================
		/**
		 * {@inheritDoc}
		 */
		@Override
	    protected void onPostExecute(final Void unused) {
			try {
				// Failures to dismiss are ignored so the result is still handled.
				progressDialog.dismiss();
			} catch (Exception ex) {
				// Do nothing
			}
			
			showLoginResult();
	    }
	}
}
