package com.ba.mobile.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.Main;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Action;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Category;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Label;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.NewAction;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Page;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.utils.DataValidation;
import com.ba.mobile.utils.Messaging;

/**
 * Collects a booking reference, first name and last name, validates them, and looks up the booking
 * in the background. Main opens once login details are stored.
 */
public class FindBookingActivity extends BaseActivity {
    
    private ProgressDialog progressDialog = null;
    private String bookingRef ;
	private String firstName;
	private String lastName;
	/**
	 * Written by the booking reference key listener as its return value.
	 */
	private Boolean response = true;
	/**
	 * Switches the first-name Enter key between keeping focus there and moving it to the last
	 * name.
	 */
	private Boolean flag = true;
	
	/**
	 * Set on the background thread and read in onPostExecute on the UI thread. Null means no
	 * error, so the success path is taken.
	 */
	private String displayMessage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(Page.FIND_BOOKING);
		setTitle(getResources().getString(R.string.t_find_bookings));
		setContentView(R.layout.find_booking_view);
		setUpButton();
		setUpUI();
	}
	
	private void setUpUI() {

        // Assign the OnFocusChangeListener Event handler to the bookingRef Edittext control
    	try {     
    	    // Get reference to the Booking Ref control
    		final EditText editText = (EditText) findViewById(R.id.bookingRef);
    		
    		// On gaining focus, clears the placeholder, applies the booking reference filters,
    		// attaches the Enter key handlers and shows the keyboard. On losing focus with no real
    		// input, restores the placeholder.
    		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
    			public void onFocusChange(View v, boolean hasFocus) {
    			    // Control gaining the Focus or lost the Focus
    			    String editTextString = editText.getText().toString().trim();
    					
    				if (editText.hasFocus()) {
    					// Control has the Focus
    					// Set the filters property and then display the content
    							
    					if (editTextString.equals("Required")) {
    						editText.setText("");
    					}
        
    					// Filters are applied again on every focus gain because losing focus
    					// strips them to show the placeholder.
    					DataValidation.setBookingReferenceValidation(editText);

    					// These listeners are replaced on each focus gain, since a view keeps only
    					// one key listener.
    					editText.setOnKeyListener(new OnKeyListener() {
    					    public boolean onKey(View v, int keyCode, KeyEvent event) {
															
    					        // If the event is a key-down event on the "enter" button
    					        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
    					            // No key action is checked, so both the down and up events of
    					            // Enter reach this branch.
    					            if (editText.hasFocus()) {
    					                editText.clearFocus();

    					                final EditText firstname = (EditText) findViewById(R.id.firstname);
    					                firstname.setFocusable(true);
    								    firstname.requestFocus();
    								}
    								// Returning true consumes Enter, so the default handling does
    								// not run as well.
    								response = true;
    					        } else {
    					            response = false;
    					        }
    					        return response;
    				       }
    					});
						
    					final EditText firstname = (EditText) findViewById(R.id.firstname);
    					 
    					// Set the OnKeyListener object to accept Enter key pressed event
    					firstname.setOnKeyListener(new OnKeyListener() {
    						public boolean onKey(View v, int keyCode, KeyEvent event) {
    						    // This local shadows the response field, which stays untouched
    						    // here.
    						    boolean response = false;
    							// If the event is a key-down event on the "enter" button
    							if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
    								// flag flips on every Enter event this listener receives.
    								if (flag) {
    								    firstname.requestFocus();   
    							        flag = false;
    								} else if (!flag){
    									final EditText lastname = (EditText) findViewById(R.id.lastname);
    									lastname.requestFocus();   
    							        flag = true;
									}
    								response = true;
    							}
    							return response;
    						}
    					});
    					
    					
    					final EditText lastname = (EditText) findViewById(R.id.lastname);
    					 
    					// Set the OnKeyListener object to accept Enter key pressed event
    					lastname.setOnKeyListener(new OnKeyListener() {
    						public boolean onKey(View v, int keyCode, KeyEvent event) {
    						    boolean response = false;
    							// If the event is a key-down event on the "enter" button
    							if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

    							    // Enter on the last name only hides the keyboard and never
    							    // starts the lookup.
    							    InputMethodManager mgr =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);     
    								mgr.hideSoftInputFromWindow(lastname.getWindowToken(), 0);
    								response = true;
    							}
    							return response;
    						}
    					});

    					InputMethodManager mgr =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);     
    					mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

					} else {
    					// Control has lost the Focus
						
						if (editTextString == null || editTextString.equals("") || "REQUIRED".equalsIgnoreCase(editTextString)) {
							// EditView text string is null or empty
							// So, reset the filters property and then display the default text saying "Required"
							InputFilter[] filters = new InputFilter[0];
							// Reached for empty text or text equal to REQUIRED (any case), so
							// only the placeholder is put back. Filters are removed first because
							// TextView runs input filters on setText too.
							editText.setFilters(filters);
							
							// Set the text colour
							editText.setTextColor(getResources().getColor(R.drawable.textColorLightGray));
							editText.setText(R.string.required);						
						}
					}
									
				}
			});

            // Assign the OnFocusChangeListener Event handler to the firstname and lastname Edittext controls
            setFocusChangeTextAttributes(R.id.firstname, REQUIRED, R.string.required);
            setFocusChangeTextAttributes(R.id.lastname, REQUIRED, R.string.required);
        } catch (Exception e) {
            // A failure here is logged and leaves the fields without these handlers.
            GoogleAnalyticsHelper.logException(e, true);
        }
        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Utils.createOptionsMenu(this, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.onOptionsContextMenuSelected(this, item);
	}

	
	private void setUpButton() {
		// Retrieve the find booking button.
		Button btn = (Button) findViewById(R.id.findBookingButton);

		// Hook up an anonymous class to handle the button's click event.
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    try {
			        // Unlike the names, the booking reference is not trimmed, so surrounding
			        // spaces reach the validation.
			        bookingRef = ((EditText) findViewById(R.id.bookingRef)).getText().toString();
	                firstName = ((EditText) findViewById(R.id.firstname)).getText().toString().trim();
	                lastName = ((EditText) findViewById(R.id.lastname)).getText().toString().trim();
	                
	                // Check to make sure input is valid before proceeding
	                boolean isValidBookingRef = Utils.isValidAlphaNumeric(bookingRef);
	                StringBuffer message = new StringBuffer();
	                String title = "Find my flight";
	                // Accepted references are alphanumeric and at least 6 characters long, except
	                // "demo" in any case. "AB12" fails, "ABC123" and "DEMO" pass. The placeholder
	                // text is rejected.
	                if ((isValidBookingRef == false) || 
						(!(bookingRef.equalsIgnoreCase("demo")) && (bookingRef.length() < 6)) || 
						(bookingRef.equalsIgnoreCase("Required")) || (bookingRef.equals(""))) {
						message.append(getResources().getString(R.string.err_booking_ref_invalid_format_message));
						title = getResources().getString(R.string.err_booking_ref_invalid_title);
					}
				    if (!Utils.isValidFieldInput(firstName)) {
				        // Messages from separate checks are joined with a blank line. The title
				        // comes from the last failing check.
				        if (message.length() > 0) {
				            message.append("\n\n");
				        }
				        message.append(Messaging.PASS_FIRST_NAME_REQ_MESSAGE);
				        title = getResources().getString(R.string.err_booking_not_found_title);
				    }
                    if (!Utils.isValidFieldInput(lastName)) {
                        if (message.length() > 0) {
                            message.append("\n\n");
                        }
                        message.append(Messaging.PASS_LAST_NAME_REQ_MESSAGE);
                        title = getResources().getString(R.string.err_booking_not_found_title);
                    }
                    if ((Utils.isValidAlphaNumericWithCommonSeperators(firstName) == false) 
							|| (Utils.isValidAlphaNumericWithCommonSeperators(lastName) == false)) {
						// This message is appended with no separator after any earlier one.
						message.append(Messaging.INVALID_CHARS_MESSAGE);
						title = getResources().getString(R.string.err_booking_not_found_title);
					}
					
					if (message.length() > 0) {
					    // Both listeners are empty, so the dialog only closes and the user stays
					    // on the form.
					    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        };
                        Messaging.showSingleButtonMessageBox(FindBookingActivity.this, title, message.toString(),
                                getResources().getString(R.string.ok), clickListener, cancelListener);
                    } else {
                        // The lookup starts only when every check passed.
                        new DoNonExecLogin().execute();
                    }
			    } catch (Exception e) {
			        GoogleAnalyticsHelper.logException(e, true);
			    }
			}
		});
	}
	
	/**
	 * Looks up the booking in the background while a progress dialog is shown.
	 * 
	 */
	private class DoNonExecLogin extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(FindBookingActivity.this,
					getResources().getString(R.string.pdt_retrieving_booking), getResources().getString(R.string.pdm_retrieving_booking), true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and only fills displayMessage. All dialogs and navigation
			// happen in onPostExecute.
			handleNonExecLogin();
			return null;
		}

		protected void onPostExecute(Void success) {
			try {
				// A failed dismiss is ignored so the result is still handled.
				progressDialog.dismiss();
			} catch (Exception e) {

			}
			showLoginResult();
		}
	}
	
	private void handleNonExecLogin() {

        try {
        	// Cleared so a message from an earlier attempt cannot show again.
        	displayMessage = null;
        	GoogleAnalyticsHelper.trackEvent(Category.FUNCTION, Action.LOGIN, Label.STARTED, NewAction.USER_FIND_BOOKING_REQUEST,0);
            // The failure branches check connectivity again. If that second check finds the device
            // offline, displayMessage stays null and showLoginResult takes the success branch,
            // which navigates only when login details exist.
            if (Utils.isOnline(this, false, null)) {

                // On success the details are kept by BookingManager, and showLoginResult reads
                // them back through getLoginDetails.
                LoginDetails loginDetails = BookingManager.getInstance().loginNonEC(FindBookingActivity.this, bookingRef, firstName,
                		lastName);

                if (loginDetails != null) {
                    if (!loginDetails.errorLogin) {
                        //Successful. The login details would have been set previously.
                    	 GoogleAnalyticsHelper.trackEvent(Category.FUNCTION, Action.LOGIN, Label.SUCCESS, NewAction.USER_FIND_BOOKING,0);
                        displayMessage = null;
                    } else {
                        // Unsuccessful. Display the fault string returned by the login.
                        if (Utils.isOnline(this, false, null)) {
                        	 GoogleAnalyticsHelper.trackEvent(Category.FUNCTION, Action.LOGIN, Label.FAILURE, NewAction.USER_FIND_BOOKING_REQUEST,0);
                            displayMessage = loginDetails.faultstring;                        
                        }
                    }
                } else {
                    // No login details were returned, so display the last error of the booking manager.
                    if (Utils.isOnline(this, false, null)) {
                    	 GoogleAnalyticsHelper.trackEvent(Category.FUNCTION, Action.LOGIN, Label.FAILURE, NewAction.USER_FIND_BOOKING_FAIL,1);
                        displayMessage = BookingManager.getInstance().lastError;
                    }           
                }
            } else {
                // The device is offline.
                displayMessage = getResources().getString(R.string.err_connection_offline);
            }
        } catch (Exception e) {
        	// The last argument separates the failure paths in analytics: 0 for a login error, 1
        	// for missing details, 2 for an exception.
        	GoogleAnalyticsHelper.trackEvent(Category.FUNCTION, Action.LOGIN, Label.FAILURE, NewAction.USER_FIND_BOOKING_FAIL,2);
            if (Utils.debug) {
                Log.e("BACKGROUND_PROC", e.toString());
                e.printStackTrace();
            }
            // Unable to obtain a valid string code to display (most likely a network error or server unavailability).
            if (Utils.isOnline(this, false, null)) {
                // The non-EC session is logged out before the message is shown.
                displayMessage = getResources().getString(R.string.err_all_flights_flown);
                BookingManager.getInstance().logoutNonEc();
            } else {
                displayMessage = getResources().getString(R.string.err_connection_offline);
            }
        }
    }
	
	 /**
     * Handles the result from performing a login.
     */
    private void showLoginResult() {
        // A non-null message means failure. It is cleared after showing so it does not repeat.
        if (displayMessage != null) {
        	AlertDialog dlg = new AlertDialog.Builder(this).create();
    		dlg.setTitle(getResources().getString(R.string.err_booking_not_found_title));
    		dlg.setMessage(displayMessage);
    		dlg.setButton(AlertDialog.BUTTON_NEGATIVE,
    				getResources().getString(R.string.ok),
    				new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {

    					}
    				});
    		dlg.show();
    		displayMessage = null;
        } else {
            // When no details are stored, the user stays on this screen without a message.
            LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();

            if (loginDetails != null) {
                // If the booking has been found, launch the main screen.
                Intent mIntent = new Intent(FindBookingActivity.this, Main.class);
                // CLEAR_TOP removes any activities above an existing Main, and finish() takes this
                // screen off the stack.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
            }
        }
        
        // Runs for both outcomes.
        Utils.refreshWidget(getBaseContext());
    }
	
}
