/*
 * Shows the signed-in user's bookings as a list with future and past tabs, and lets the user
 * refresh them from the server, add a booking by its reference, and attach the member number to a
 * booking. onCreate reads the booking lists from the BookingManager singleton, wires up the tabs
 * and buttons, and shows the future list first. Refresh and add-booking run on AsyncTask
 * subclasses whose background step calls refreshUpcomingFlights, which leaves its outcome in the
 * shared displayMessage field. The UI-thread step then calls showFlightsList, which reloads the
 * lists and rebuilds the adapter for whichever tab isPastShown names. Single-booking logins hide
 * the tabs and the add button and list that login's bookings directly.
 */
package com.ba.mobile.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.framework.ServerASyncTask;
import com.ba.mobile.connect.framework.ServerCallHelper;
import com.ba.mobile.connect.framework.ServerError;
import com.ba.mobile.connect.framework.ServerService;
import com.ba.mobile.connect.messagefactory.FrequentFlyerMessageFactory;
import com.ba.mobile.connect.xmlhandler.FrequentFlyerXmlHandler;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.model.ParsedResponse;
import com.ba.mobile.utils.DataValidation;
import com.ba.mobile.utils.Messaging;
import com.ba.mobile.views.CustomTab;
import com.ba.mobile.views.UpcomingFlightsListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpcomingFlightsListActivity extends ListActivity {
	
	/**
	 * Snapshot of the current login taken from BookingManager; it is reloaded in loadData and
	 * again in showFlightsList after a successful refresh, and it supplies the member number and
	 * name when adding that number to a booking.
	 */
	private LoginDetails loginDetails;
	
	private CustomTab futureTab;
	private CustomTab pastTab;
	/**
	 * True while the past tab's adapter is shown; showFlightsList uses it to rebuild the same tab
	 * after a refresh, and the empty-list message depends on it.
	 */
	private boolean isPastShown;
	
	/**
	 * Both lists are read from loginDetails and are reassigned after each successful refresh,
	 * which is why showFlightsList rebuilds the adapter afterwards.
	 */
	private ArrayList<Booking> futureBookings;
	private ArrayList<Booking> pastBookings;	
	
	/**
	 * A new adapter is created each time a tab is shown, so either field may still be null until
	 * its tab has first been shown; the member-number task checks for that before notifying.
	 */
	private UpcomingFlightsListAdapter futureBookingsAdapter;
	private UpcomingFlightsListAdapter pastBookingsAdapter;
	
	/**
	 * Shared by the refresh and member-number tasks, each of which assigns it in onPreExecute and
	 * dismisses it in onPostExecute.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Outcome of the last refreshUpcomingFlights call. Null means the refresh succeeded with no
	 * error text, and anything else is the message to show. It starts as an empty string, so it
	 * only becomes null after a successful refresh.
	 */
	private String displayMessage = "";

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);		
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.UPCOMING_FLIGHT_LIST);		
        // The custom title feature must be requested before setContentView or the window rejects
        // it; the title layout is then set after the content.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.upcoming_flights_list_view);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        
        // A single-booking login gets the singular title, and any other logon state gets the
        // plural one.
        if (Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState())) {
    		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.t_booking));		
    	} else {
    		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.t_bookings));
    	}
		
        // Order matters: the lists must be loaded before setUpTabs reads loginDetails and before
        // setUpUI shows the future list.
        loadData();
        setUpTabs();
        setUpUI();
    }
	
	private void loadData() {
		loginDetails = BookingManager.getInstance().getLoginDetails();
		pastBookings = loginDetails.getPastBookings();
		futureBookings = loginDetails.getFutureBookings();
	}
	
	private void setUpTabs() {
		try {
			pastTab = (CustomTab)findViewById(R.id.pastTab);
			futureTab = (CustomTab)findViewById(R.id.futureTab);
			pastTab.setTitle(getResources().getString(R.string.ufl_past_tab));
			futureTab.setTitle(getResources().getString(R.string.ufl_future_tab));
			// The future tab starts selected, which matches the future list that setUpUI shows
			// first.
			futureTab.setSelected(true);
			pastTab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {				
					// Clicking the tab that is already selected does nothing, so the adapter is
					// only rebuilt on a real switch.
					if (!pastTab.isSelected()) {
						pastTab.setSelected(true);
						futureTab.setSelected(false);
						showPastLayout();				
					}
				}
			});
			futureTab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {				
					if (!futureTab.isSelected()) {	
						pastTab.setSelected(false);
						futureTab.setSelected(true);
						showFutureLayout();				
					}		
				}
			});
			
			// A single-booking login has no past/future split here, so the tabs are hidden and
			// only the future view, built from that login's own bookings, is ever shown.
			if (loginDetails.isSingleBookingLogin) {
				hideTabs();
			}
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, false);
		}
	}
	
	private void hideTabs() {
		try {
			pastTab.setVisibility(View.GONE);
			futureTab.setVisibility(View.GONE);
			((TextView)findViewById(R.id.tabSeparator)).setVisibility(View.GONE);
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
		}
	}
	
	private void showPastLayout() {
		try {			
			// A fresh adapter is built on every switch; it passes true where the future view
			// passes false.
			pastBookingsAdapter = new UpcomingFlightsListAdapter(this, R.layout.flight_list_row, pastBookings, true, loginDetails);
			setListAdapter(pastBookingsAdapter);
	      
			// Set before the empty-message update, which reads it.
			isPastShown = true;
			udpateNoBookingsMessageState();			
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
		}
	}
	
	private void showFutureLayout() {
		
		try {	
			// For a single-booking login the list is the login's bookings field rather than the
			// future subset.
			if(BookingManager.getInstance().getLoginDetails().isSingleBookingLogin)
			   futureBookingsAdapter = new UpcomingFlightsListAdapter(this, R.layout.flight_list_row, BookingManager.getInstance().getLoginDetails().bookings, false, loginDetails);
			else
			   futureBookingsAdapter = new UpcomingFlightsListAdapter(this, R.layout.flight_list_row, futureBookings, false, loginDetails);
	      
			setListAdapter(futureBookingsAdapter);	        
	   	
			isPastShown = false;
			udpateNoBookingsMessageState();
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
	    }	
	}
	
	/**
	 * Example: with a normal login, the past tab shown and pastBookings empty, the panel becomes
	 * visible with the no-past-bookings text, and switching to a non-empty future list hides it
	 * again. Single-booking logins never show it. The panel is made INVISIBLE rather than GONE, so
	 * it keeps its space in the layout.
	 */
	private void udpateNoBookingsMessageState() {
		try {
			View noBookingsView = findViewById(R.id.noBookings);
			TextView text = (TextView)findViewById(R.id.noBookingsFoundText);
			
			if (BookingManager.getInstance().getLoginDetails().isSingleBookingLogin) {
				noBookingsView.setVisibility(View.INVISIBLE);
			} else {			
				if (pastBookings.size() == 0 && isPastShown) {
					noBookingsView.setVisibility(View.VISIBLE);
					text.setText(getResources().getString(R.string.no_past_bookings));
				} else {
					if (futureBookings.size() == 0 && !isPastShown) {
						noBookingsView.setVisibility(View.VISIBLE);
						text.setText(getResources().getString(R.string.no_upcoming_bookings));
					} else {
						noBookingsView.setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
		}
	}
	
	/**
	 * With true, it stamps today's formatted date and saves it in settings so later reads return
	 * the same value. With false, it only shows the stored date. The label prefix is a literal
	 * string, not a resource.
	 */
	private void updateRefreshTime(boolean fetchFreshTime) {
		try {
			String lastRefreshed;
			if (fetchFreshTime) {
				lastRefreshed = Utils.todaysDateFormatted();
				Utils.getSettings().setBookingLastRefreshDate(lastRefreshed);
			} else {
				lastRefreshed = Utils.getSettings().getBookingLastRefreshDate();
			}
			((TextView)findViewById(R.id.lastrefreshed)).setText("Last updated: " + lastRefreshed);
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
		}
	}
	
	private void setUpUI() {		
		try {
			// Each press starts a new GetUpcomingFlights task and records the refresh event.
			ImageButton b = (ImageButton)findViewById(R.id.refreshflights);			
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new GetUpcomingFlights().execute();
		            GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.USER_REFRESH_BOOKINGS, 1);
				}
			});    

			Button addFlight = (Button)findViewById(R.id.addBooking);			
			addFlight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showAddBookingDialog();
	                GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.USER_ADD_BOOKING, 1);
				}
			});    
			// Adding bookings is hidden for single-booking logins.
			if(BookingManager.getInstance().getLoginDetails().isSingleBookingLogin)
			   addFlight.setVisibility(View.GONE);

			// Shows the stored refresh date without updating it, then shows the future list to
			// match the selected tab.
			updateRefreshTime(false);		
			showFutureLayout();
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
		}		
	}

	
	@Override
	public void onDestroy() {	
		super.onDestroy();		
	}

	@Override
	public void onBackPressed() {	
		super.onBackPressed();		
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
    
    /**
     * Builds the add-booking dialog and validates the reference before starting the server call.
     * The click handler is attached in onShow because AlertDialog buttons exist only once the
     * dialog is shown. A handler set this way replaces the default one that would dismiss the
     * dialog, so an invalid reference keeps the dialog open with the error text.
     */
    private void showAddBookingDialog() {
    	final EditText bookingReferenceET;
    	final TextView messageTV;
    	final AlertDialog dialog;
    	
		try {			
			LayoutInflater inflater = LayoutInflater.from(this);
	        View textEntryView = inflater.inflate(R.layout.dialog_add_booking, null);
	        // The positive slot carries the cancel label and the negative slot carries the add
	        // label; both get null listeners, so pressing the positive one simply closes the
	        // dialog.
	        dialog = new AlertDialog.Builder(this).setView(textEntryView)
		        .setTitle(R.string.ufl_add_booking_dialog_title)
		        .setPositiveButton(R.string.cancel, null)
		        .setNegativeButton(R.string.ufl_add_booking_dialog_button, null)
		        .create();
	        
	        bookingReferenceET = (EditText)textEntryView.findViewById(R.id.bookingReference);
	        messageTV = (TextView)textEntryView.findViewById(R.id.message);
	        
	        DataValidation.setBookingReferenceValidation(bookingReferenceET);
	        
	        dialog.setOnShowListener(new AlertDialog.OnShowListener() {
	    	    @Override
                public void onShow(DialogInterface dialogInterface) {
	                Button b = dialog.getButton(AlertDialog.BUTTON2); /* Button2 is negative button */
	                b.setOnClickListener(new View.OnClickListener() {
	            	    @Override
                        public void onClick(View view) {
	                    	// Surrounding spaces are trimmed before checking, so " ab12cd " is
	                    	// tested and sent as the six characters ab12cd.
	                    	String bookingReference = bookingReferenceET.getText().toString().trim();
	                    	String dataCheckMessage = checkBookingReferenceIsValidFormat(bookingReference);
	                    	if (dataCheckMessage == null) {
	                    		messageTV.setVisibility(View.GONE);
	                    		dialog.dismiss();
	                			// The bookingReference key is read back by AddBookingAsyncTask to
	                			// build its result message.
	                			Map<String, Object> parameters = new HashMap<String, Object>();
	                			parameters.put("bookingReference", bookingReference);
	                			AddBookingAsyncTask addBookingTask = new AddBookingAsyncTask(ServerService.ADD_BOOKING, parameters, UpcomingFlightsListActivity.this, progressDialog, R.string.pdt_wait, R.string.pdm_adding_booking);
					            addBookingTask.execute();	
	                    	} else {
	                    		messageTV.setVisibility(View.VISIBLE);
	                    		messageTV.setText(dataCheckMessage);
	                    	}
	                    }
	                });
	            }
	        });
        
		} catch (Exception ex) {
			// If building the dialog fails, the error is logged and nothing is shown; the return
			// also lets the compiler treat the final dialog variable as assigned below.
			GoogleAnalyticsHelper.logException(ex, true);
			return;
		}
		
		try {
			dialog.show();
		} catch (Exception ex) {
		}
    }
    
    /**
     * Returns null when the reference is usable and the error text otherwise: the reference must
     * be exactly six characters and pass Utils.isValidAlphaNumeric. Example: AB12C has length five
     * and gets the invalid-format text. If a check throws, the exception is logged and null is
     * returned, so the dialog proceeds.
     */
    private String checkBookingReferenceIsValidFormat(String bookingReference) {
    	try {
	    	if (bookingReference.length() != 6) {
	    		return getResources().getString(R.string.err_booking_ref_invalid_format_message);
	    	}  		    
	    	if (!Utils.isValidAlphaNumeric(bookingReference)) {
	    		return getResources().getString(R.string.err_booking_ref_invalid_format_message);
	    	}
    	} catch (Exception ex) {
    		GoogleAnalyticsHelper.logException(ex, false);
    	}
    	return null;
    }
    
    /**
     * Logs in again with the credentials BookingManager kept, choosing the full login or the
     * single-booking login by the current logon state, and records the outcome in displayMessage.
     * It returns true whenever a LoginDetails comes back, even one carrying an error. For any
     * other logon state ld stays null and BookingManager's lastError is used. Both tasks call it
     * from their background step.
     */
    private boolean refreshUpcomingFlights() {
		LoginDetails ld = null;
	   	try {
	    	if (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState())) {		    	
		        String username = BookingManager.getInstance().username; 
		        String password = BookingManager.getInstance().password;
		       	ld = BookingManager.getInstance().login(this, username, password, false);
		    } else if (Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState())) {
		       	String bookingRef = BookingManager.getInstance().bookingReference;
		   		String firstName = BookingManager.getInstance().firstName;
		   		String lastName = BookingManager.getInstance().lastName;  	
		   		
		   		ld = BookingManager.getInstance().loginNonEC(this, bookingRef, firstName, lastName, false);
		    }
	    	// displayMessage becomes null only when both the login and its bookings succeeded; a
	    	// login error or a bookings error leaves the fault string instead.
	    	if (ld != null) {		    
	    		if (ld.errorLogin) {
	    			displayMessage = ld.faultstring; 
	    		} else {
	    			displayMessage = null;
	    			if (ld.errorGettingBookings) {	    				
	    				displayMessage = ld.faultstring;
	    			}
	    		}
	    		return true;
	    	} else {
	    		displayMessage = BookingManager.getInstance().lastError;		    		
	    	}		
	   	} catch (IOException ex) {
	   		displayMessage = getResources().getString(R.string.err_connection);
	   	} catch (Exception ex) {
	   		GoogleAnalyticsHelper.logException(ex, true);
	   		displayMessage = getResources().getString(R.string.err_connection);
	   	}
	   	return false;
    }    
    
    /**
     * Reads the displayMessage left by refreshUpcomingFlights. On null, it stamps the refresh
     * time, reloads the lists, rebuilds the current tab, optionally confirms with a message chosen
     * by logon state, and calls Utils.refreshWidget. Otherwise it shows displayMessage only when
     * showMessage is set, so the add-booking path, which passes false, shows no refresh error.
     */
    private void showFlightsList(boolean showMessage) {
		try {
			if (displayMessage == null) {				
				updateRefreshTime(true);					
				loginDetails = BookingManager.getInstance().getLoginDetails();
				pastBookings = loginDetails.getPastBookings();
				futureBookings = loginDetails.getFutureBookings();
				
				if (isPastShown) {
					showPastLayout();
				} else {				
					showFutureLayout();		
				}
				if (showMessage) {
					// Both listeners do nothing, so closing the box has no further effect.
					DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {							
						}
			   		};
			   		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			   			public void onCancel(DialogInterface dialog) {
			   			}
			   		};
			   		Messaging.showSingleButtonMessageBox(UpcomingFlightsListActivity.this, 
							Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()) ? Messaging.BOOKING_REFRESHED_HEADING : "", 
						    Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()) ? Messaging.NON_EXEC_BOOKING_REFRESHED : Messaging.EXEC_BOOKINGS_REFRESHED, 
							getResources().getString(R.string.ok), clickListener, cancelListener);
			   	}
			   	
			   Utils.refreshWidget(this);
		  } else {
			  if (showMessage) {
				  DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) {							
					  }
				  };
				  DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					  public void onCancel(DialogInterface dialog) {
					  }
				  };
				  Messaging.showSingleButtonMessageBox(UpcomingFlightsListActivity.this, "", displayMessage, getResources().getString(R.string.ok), clickListener, cancelListener);
			  }
		  }
		} catch (Exception ex) {
  	      	GoogleAnalyticsHelper.logException(ex, true);
		}		
    }
    
    /**
     * Shows a progress dialog, refreshes on the background thread, then updates the list and
     * dismisses the dialog on the UI thread; any exception from dismissing is ignored.
     */
    private class GetUpcomingFlights extends AsyncTask<Void, Void, Void> {
		
    	@Override
		protected void onPreExecute() {
    		
			// The two true arguments make the dialog indeterminate and cancelable.
			progressDialog = ProgressDialog.show(UpcomingFlightsListActivity.this, getResources().getString(R.string.pdt_wait),
					getResources().getString(R.string.pdm_refreshing), true, true);
		}
		
		@Override
		protected Void doInBackground(Void... none) {
			
			refreshUpcomingFlights();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void none) {	
			// Passes true so the user sees either the refresh confirmation or the error text.
			showFlightsList(true);
			
			try {
				progressDialog.dismiss();	
			} catch (Exception ex) {
			}
		}
    }
    
    /**
     * Sends the add-booking request; on success it also refreshes the bookings in the background
     * so the new one can appear. On the UI thread the superclass onPostExecute runs first, then
     * the list is redrawn and either a result message or a mapped error message is shown.
     */
    private class AddBookingAsyncTask extends ServerASyncTask {
    	
		public AddBookingAsyncTask(ServerService service, Map<String, Object> parameters, Activity activity, 
				ProgressDialog progressDialog, int progressDialogTitleResId, int progressDialogMessageResId) {
			super(service, parameters, activity, progressDialog, progressDialogTitleResId, progressDialogMessageResId);
		} 
		
		@Override
		protected ServerCallHelper doInBackground(Void... none) {
			// The response is built here on the background thread, and only a successful add
			// triggers the follow-up refresh, whose result lands in displayMessage.
			ServerCallHelper response = new ServerCallHelper(service, parameters);
			if (response.isSuccess()) {
				refreshUpcomingFlights();
			}			
			return response;
      	}
		
		@Override
        protected void onPostExecute(ServerCallHelper response) {
			super.onPostExecute(response);
			
			if (response.isSuccess()) {
				// Passing false keeps showFlightsList silent, so the add-booking message below is
				// the only dialog.
				showFlightsList(false);
				
				String message = getResources().getString(R.string.ufl_add_booking_added_message1);
				message += " " + parameters.get("bookingReference") + " ";
				message += getResources().getString(R.string.ufl_add_booking_added_message2);
				
				// If the refreshed login does not list the new reference, an extra sentence is
				// appended to the message.
				if (!BookingManager.getInstance().getLoginDetails().containsBookingReference((String)parameters.get("bookingReference"))) {
					message += getResources().getString(R.string.ufl_add_booking_added_message3);
				}
				
				Messaging.showOKMessageBox(UpcomingFlightsListActivity.this, getResources().getString(R.string.ufl_add_booking_added_title), message);
			} else {
				ServerError error = response.getError();
				// A user message from the server takes precedence. Otherwise the error code picks
				// a title and message pair, and a null or unlisted code, as well as MBS50070,
				// falls back to the general pair.
				if (error.getUserMessage() != null) {
					Messaging.showOKMessageBox(UpcomingFlightsListActivity.this, error.getUserTitle(), error.getUserMessage());
				} else {
					String title; 
					String message;
					
					//show a friendly error message to the user
					if (error.getCode() == null) {
						title = getResources().getString(R.string.err_ab_general_title);
						message = getResources().getString(R.string.err_ab_general_message);
					} else {
						if (error.getCode().equals("MBS50065")) {
							title = getResources().getString(R.string.err_ab_65_title);
							message = getResources().getString(R.string.err_ab_65_message);
						} else if (error.getCode().equals("MBS50066")) {
							title = getResources().getString(R.string.err_ab_66_title);
							message = getResources().getString(R.string.err_ab_66_message);
						} else if (error.getCode().equals("MBS50067")) {
							title = getResources().getString(R.string.err_ab_67_title);
							message = getResources().getString(R.string.err_ab_67_message);
						} else if (error.getCode().equals("MBS50068")) {
							title = getResources().getString(R.string.err_ab_68_title);
							message = getResources().getString(R.string.err_ab_68_message);
						} else if (error.getCode().equals("MBS50069")) {
							title = getResources().getString(R.string.err_ab_69_title);
							message = getResources().getString(R.string.err_ab_69_message);
						} else if (error.getCode().equals("MBS50070")) {
							title = getResources().getString(R.string.err_ab_general_title);
							message = getResources().getString(R.string.err_ab_general_message);
						} else if (error.getCode().equals("MBS50071")) {
							title = getResources().getString(R.string.err_ab_71_title);
							message = getResources().getString(R.string.err_ab_71_message);
						} else {
							title = getResources().getString(R.string.err_ab_general_title);
							message = getResources().getString(R.string.err_ab_general_message);
						}
					}
					Messaging.showOKMessageBox(UpcomingFlightsListActivity.this, title, message);
				}
			}
        }
	}
    
/**
 * Attaches the logged-in member number to one booking. It shows the shared progress dialog, sends
 * the request with the member's number and name, then on the UI thread shows any error, sets the
 * booking's fields and redraws whichever adapters exist.
 */
private class AddExecutiveClubNumber extends AsyncTask<Booking, Void, ParsedResponse> {
		
    	@Override
		protected void onPreExecute() {
    		
			progressDialog = ProgressDialog.show(UpcomingFlightsListActivity.this, getResources().getString(R.string.pdt_wait),
					getResources().getString(R.string.pdm_refreshing), true, true);
		}
		
		@Override
		protected ParsedResponse doInBackground(Booking... bookings) {
			
			// Starts from a response built around the booking; if sendRequest throws, this object
			// stays in place and gets the error flag and text, so onPostExecute still has a
			// response to read.
			ParsedResponse parsedResponse = new ParsedResponse(bookings[0]);
			
			try {
				parsedResponse = FrequentFlyerMessageFactory.sendRequest(
						UpcomingFlightsListActivity.this,
						bookings[0],
						loginDetails.memberNumber, 
						loginDetails.title, 
						loginDetails.firstname, 
						loginDetails.surname);
			} catch (IOException ioe) {
				// Connection failures get no title and the connection error text; other exceptions
				// are logged and use the handler's generic title and text.
				parsedResponse.setError(true);
				parsedResponse.setTextTitle(null);
				parsedResponse.setTextString(getResources().getString(R.string.err_connection));
			} catch (Exception ex) {
				GoogleAnalyticsHelper.logException(ex, true);
				parsedResponse.setError(true);
				parsedResponse.setTextTitle(FrequentFlyerXmlHandler.getGenericErrorMessageTitle());
				parsedResponse.setTextString(FrequentFlyerXmlHandler.getGenericErrorMessageText());
			}
			
			return parsedResponse;
		}

		@Override
		protected void onPostExecute(ParsedResponse parsedResponse) {
			
			try {
				progressDialog.dismiss();	
			} catch (Exception ex) {
			}
			
			try {
				// The booking is read back from the response so its fields can be set below.
				Booking booking = (Booking)parsedResponse.getData();

				if (parsedResponse.isError()) {
					DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {							
						}
					};
					DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
						}
					};
					Messaging.showSingleButtonMessageBox(UpcomingFlightsListActivity.this, 
							parsedResponse.getTextTitle(), parsedResponse.getTextString(), 
							getResources().getString(R.string.ok), clickListener, cancelListener);
					// The MOB102 code sets the booking's already-added flag before the rows are
					// redrawn.
					if (parsedResponse.getServerErrorCode().equals("MOB102")) {
						booking.setExecNumberAlreadyAdded(true);
					}
					GoogleAnalyticsHelper.trackServerError(parsedResponse.getServerErrorReason(),
							parsedResponse.getServerErrorCode(), GoogleAnalyticsHelper.ServiceName.SET_FREQUENT_FLYER.getName());
				} else {
					// On success the booking takes the member number locally; no reload is done,
					// so only the notify calls below redraw the rows.
					booking.setExecClubNumber(loginDetails.memberNumber);
				}
				
				// Either adapter may be null if its tab was never shown; each existing one is told
				// to redraw.
				if (pastBookingsAdapter != null) {
					pastBookingsAdapter.notifyDataSetChanged();
				}
				if (futureBookingsAdapter != null) {
					futureBookingsAdapter.notifyDataSetChanged();
				}
			} catch (Exception ex) {
				GoogleAnalyticsHelper.logException(ex, true);
			}
		}
    }
    
    /**
     * Asks for confirmation, showing the member number inside the message, before starting
     * AddExecutiveClubNumber for the given booking; cancelling or dismissing the box does nothing.
     */
    public void showAddECNumberDialog(final Booking b) {
    	
    	Messaging messaging = new Messaging();
    	
 		DialogInterface.OnClickListener clickListenerCancelButton = new DialogInterface.OnClickListener() {
 			public void onClick(DialogInterface dialog, int which) {	
 			}
 		};
 		DialogInterface.OnClickListener clickListenerConfirmButton = new DialogInterface.OnClickListener() {
 			public void onClick(DialogInterface dialog, int which) {	
 				new AddExecutiveClubNumber().execute(b);
 	            // This confirm path records the same event as a manual refresh.
 	            GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.USER_REFRESH_BOOKINGS, 1);
 			}
 		};
 		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
 			public void onCancel(DialogInterface dialog) {							
 			}
 		}; 

		String execClubNo = loginDetails.memberNumber;
		
		messaging.showTwoButtonMessageBox(this, 
			getResources().getString(R.string.ufl_add_exec_number), 
			getResources().getString(R.string.ufl_exec_number_dialog_1) + execClubNo + getResources().getString(R.string.ufl_exec_number_dialog_2), 
			getResources().getString(R.string.cancel),
			clickListenerCancelButton,
			getResources().getString(R.string.ufl_add), 
			clickListenerConfirmButton,
			cancelListener);
    }     
}
