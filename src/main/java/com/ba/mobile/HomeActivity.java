/*
 * Shows the home screen for a signed-in user: a name panel whose form depends on login state, and
 * a card for the next flight segment with its live status, gate and check-in button. onResume
 * drives it: signed-out users go to the welcome screen, and everyone else gets the name panel
 * filled and then the flight card. Live status is fetched on a background thread by
 * updateRTADDetails. That method writes into the inherited segment field and the static gate
 * fields, then posts message 0 to the handler so updateRTADFlightDetails redraws on the main
 * thread. The check-in or boarding-pass button is rebuilt after each redraw from the segment's
 * saved-pass and check-in state.
 */
package com.ba.mobile;

import com.ba.mobile.activity.launch.LaunchActivity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ba.mobile.boardingpass.CheckinBPHandlingActivity;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.boardingpass.ViewBoardingPassActivity;
import com.ba.mobile.model.Booking;
import com.ba.mobile.login.LoginDetails;
import com.ba.mobile.login.ShowExecMemberDetailsActivity;
import com.ba.mobile.login.UpcomingFlightDetailsActivity;
import com.ba.mobile.login.UpcomingFlightsListActivity;
import com.ba.mobile.login.WelcomeActivity;
import com.ba.mobile.rtad.Flight;
import com.ba.mobile.rtad.RTADMessageFactory;
import com.ba.mobile.rtad.Sector;
import com.ba.mobile.toolkit.BookingManager;
import com.ba.mobile.utils.BATabBar;
import com.ba.mobile.utils.Messages;

import java.util.ArrayList;

/**
 * This class confirms the login details and
 * displays the relevant information related to the user being 
 * a exec club member or a non-exec club member.
 * If not logged in, the Welcome screen will be displayed.
 * Login and booking data is read from the BookingManager class (singleton).
 */
public class HomeActivity extends CheckinBPHandlingActivity{
    int PINREENTRY = 1000;
    String url = null;
    String flightNumber = null;
    /**
     * Position of the shown segment as returned by getIndexOfNextFlightSegment; -1 in either means
     * there is no upcoming flight. The status-table listener reads these when it is clicked.
     */
    int bookingIndex;
    int segmentIndex;
    /**
     * Login record loaded on each resume; it is also handed to the member-details screen through
     * that screen's static field before the screen starts.
     */
    LoginDetails details;
    StringBuffer data;
    
    int MSG_UPDATE = 1;
    String formattedDateForRefreshTime = null;
    /**
     * These are static, so gate values outlive this activity instance. updateRTADDetails writes
     * them on the worker thread and updateRTADFlightDetails reads them; empty strings mean there
     * is no gate to show.
     */
    static String gateNumberStatic = "";
    static String gateStatusStatic = "";
    static String gateNumberLabel = "";
    
	/**
	 * Built on the thread that creates the activity, so handleMessage runs on the main thread. The
	 * worker posts what 0 here after a matching status reply, and other what values are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
			updateRTADFlightDetails();
			// After the redraw, Utils is also asked to refresh the app widget.
			Utils.refreshWidget(HomeActivity.this);
			}
		}
	};
    	
	/**
	 * onCreate of the home view
	 */
    public void onCreate(Bundle savedInstanceState) {
        // Passes this activity to the superclass's two-argument onCreate. The screen's contents
        // are filled in onResume, not here, so they are rebuilt on every return.
        super.onCreate(savedInstanceState,this);
        setContentView(R.layout.home_view);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		Utils.createOptionsMenu(this, menu, false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item){
		return Utils.onOptionsContextMenuSelected(this, item);
	}
    
    /**
     * On resume, if the user is logged in, get the details from the BookingManager
     * and display the details. If the user is not logged in, show the
     * welcome screen.
     */
    protected void onResume(){
        super.onResume();               
        // Runs on every return to the screen, so a logout elsewhere is noticed here. This activity
        // is not finished when it opens the welcome screen.
        if(Utils.LoggedInState.NOT_LOGGED_IN.equals(Utils.getLogonState())){
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }else{
            // Name panel first, then the flight card; both read login and booking state fresh each
            // time.
            setupCustomerDetails();
            setupNextFlightDetails();
        }
    }
    
    private void setupCustomerDetails(){
        details = BookingManager.getInstance().getLoginDetails();
        // Every state other than NON_EXEC, including LOGGED_IN, takes the member branch. That
        // branch hides the non-member panel and shows the name on the tier-coloured button.
        if(!Utils.LoggedInState.NON_EXEC.equals(Utils.getLogonState())){
            ((LinearLayout) findViewById(R.id.nonecdetails)).setVisibility(View.INVISIBLE); 
            String execClubTier = details.execClubTier;
                // The tier match ignores case; a tier outside the five listed leaves the button's
                // layout background unchanged.
                if (execClubTier.equalsIgnoreCase("Blue"))
                	((Button) findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.blue_button);                        
                else if (execClubTier.equalsIgnoreCase("Bronze"))
                	((Button) findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.bronze_button);                	
                else if (execClubTier.equalsIgnoreCase("Gold"))
                	((Button) findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.gold_button);                	
                else if (execClubTier.equalsIgnoreCase("Silver"))
                	((Button) findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.silver_button);                	
                else if (execClubTier.equalsIgnoreCase("Premier"))
                	((Button) findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.premier_button);
                ((TextView) findViewById(R.id.ecdetails)).setText(details.title + " " + details.firstname + " " + details.surname);
                ((Button) findViewById(R.id.ecdetails)).setOnClickListener(new View.OnClickListener() {
                	  public void onClick(View v) {
                		  
                		  Utils.shortVibrate(HomeActivity.this);
                		  // Selects tab 2 before opening member details; the details object is
                		  // passed through a static field rather than the intent.
                		  BATabBar.selectedTabBarIndex = 2;
                          Intent intent = new Intent(HomeActivity.this, ShowExecMemberDetailsActivity.class);
                          ShowExecMemberDetailsActivity.details = details;
                          startActivity(intent);
                  }
              });
        }else{
            ((Button) findViewById(R.id.ecdetails)).setVisibility(View.INVISIBLE);
                        
            ((Button) findViewById(R.id.exitbutton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    
                	Utils.shortVibrate(HomeActivity.this);
                	// Only the Yes answer logs out: it sets tab 2, clears the non-member session
                	// and returns to the launch screen. The default listener handles No.
                	DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            			
                		public void onClick(DialogInterface dialog, int which) {
            				
                			BATabBar.selectedTabBarIndex = 2;
                            BookingManager.getInstance().logoutNonEc();
                            Intent intent = new Intent(HomeActivity.this, LaunchActivity.class);
                            startActivity(intent);		    			
                        }
                    };
                    Messages messages = new Messages();
                    messages.showYesNoMessageBox(HomeActivity.this, "Exit Booking?", Messages.NON_EXEC_EXIT, yesListener, messages.new DefaultMessageListener());   
                }
            });
                        
            ((TextView) findViewById(R.id.fullname)).setText((details.title != null ? details.title : " ")
                    + " " + (details.firstname != null ? details.firstname : BookingManager.getInstance().firstName)
                    + " " + (details.surname != null ? details.surname : BookingManager.getInstance().lastName));
        }
    }
    
    /**
     * Loads the next flight segment into the inherited segment field and fills the flight card, or
     * shows the no-flight placeholder.
     */
    private void setupNextFlightDetails(){
        //get next flight details;
        int[] segmentDetails = com.ba.mobile.manager.BookingManager.getInstance().getIndexOfNextFlightSegment();
        
        // The manager-package BookingManager, not the imported toolkit one, returns a pair:
        // element 0 is the booking index and element 1 the segment index. For {2, 0}, the first
        // segment of the third booking is shown.
        bookingIndex = segmentDetails[0];
        segmentIndex = segmentDetails[1];
        
        // If either index is -1, segment is cleared so the placeholder is shown.
        if(bookingIndex!=-1 && segmentIndex!=-1){
            Booking book = com.ba.mobile.manager.BookingManager.getInstance().getBookingAtIndex(bookingIndex);
            
            segment = book.segments.get(segmentDetails[1]);
        }else{
            segment = null;
        }
        
        if(segment!=null){
            setFlightDetailsVisibiility(true); 
        	// load is called before any of the segment fields below are read.
        	segment.load(this);
            ((TextView) findViewById(R.id.route)).setText(segment.departureCityName + " - " + segment.destinationCityName);
            ((TextView) findViewById(R.id.flightDetails)).setText(segment.carrierCode + segment.flightNumber + " - " + Utils.convertDateString(segment.departureDate, "yyyy-MM-dd", "dd MMM yyyy") + " - " + segment.departureTime);
            ((TextView) findViewById(R.id.estdep)).setText(segment.departureTime);                       
            setUpUpcomingFlightButton();   
            
            // An automatic fetch starts only when autorefresh is on and the segment is inside its
            // refresh window. The dialog is shown on this thread and dismissed by the worker when
            // it ends.
            if(Utils.autorefreshEnabled()) {
            	if(segment.isWithinAutorefreshWindow()) {
            		Runnable rtadUpdateCheck = new Runnable() {		
            			public void run() {
            				updateRTADDetails();
            			}
            		};
                	progressDialog = ProgressDialog.show(this,"Please wait...", "refreshing ...", true);
            		Thread thread = new Thread(rtadUpdateCheck);
            		thread.start();
            	} 
            }
            
            // A non-empty reported departure date from earlier data lets the cached status show at
            // once. A fetch started above redraws again through the handler if it finds a match.
            if(segment.reportedDepartureDate != null && !segment.reportedDepartureDate.equals("")) {
            	updateRTADFlightDetails();
            }
           
            setupRefreshFlightsButton();
            // Called here as well as after each status redraw, so the button is set even when no
            // status data exists yet.
            setUpCheckinOrShowBoardingPassButton();
            
        }else{
            // With no segment, the card shows the placeholder text and the view-bookings button
            // instead.
            setFlightDetailsVisibiility(false);          
        }        
    }
    
    private void setupRefreshFlightsButton() {
    	((ImageButton) findViewById(R.id.refreshbtn)).setOnClickListener(new View.OnClickListener(){        		
    		public void onClick(View v){
    			Utils.shortVibrate(HomeActivity.this);
    			// The fetch starts only when isOnline reports a connection.
    			if(Utils.isOnline(HomeActivity.this, true, null)){    				
    				Runnable getFlights = new Runnable() {
                	public void run() {
                		updateRTADDetails();
                		}
                	};
                	// Same worker path as autorefresh; the worker dismisses this dialog whether or
                	// not the fetch succeeds.
                	progressDialog = ProgressDialog.show(HomeActivity.this,"Please wait...", "refreshing ...", true);
                	Thread thread = new Thread(getFlights);
                	thread.start();
                }
            }       
    	});
    }
    
    /**
     * Redraws the status card from segment on the main thread. It is called directly with cached
     * data and from the handler after a fetch.
     */
    private void updateRTADFlightDetails() {
    	TextView tv = (TextView) findViewById(R.id.status);
    	TableLayout layout = (TableLayout) findViewById(R.id.flightStatus);
    	// Stays 0 for an unrecognised indicator, and setBackgroundResource(0) then removes the
    	// table's background.
    	int backgroundColor = 0; 
    	    	
    	((TextView) findViewById(R.id.lastupdate)).setText(segment.lastRefreshedTime);
    	((TextView) findViewById(R.id.lastupdatelbl)).setText(R.string.updated);
    	
    	// The indicator is matched exactly and case-sensitively. Early reuses the on-time
    	// drawable, and a null indicator gets the unspecified-status drawable.
    	if(segment.onTimeIndicator != null) {
    		if(segment.onTimeIndicator.equals("OnTime")) {
    			tv.setText(R.string.flightOntime);
    			backgroundColor = R.drawable.on_time_indicator_gradience;
    			
    		} else if (segment.onTimeIndicator.equals("Cancelled")) {
    			tv.setText(R.string.flightCancelled);
    			backgroundColor = R.drawable.cancelled_indicator_gradience;
    			// Cancelled also closes check-in, disables the button and clears the static gate
    			// fields, so no gate is shown for this flight.
    			setCheckinDetails(View.INVISIBLE, R.string.closed);
    			setUpCheckinBoardingPassButton(false);
    			gateNumberLabel = "";
    			gateNumberStatic = "";
    			gateStatusStatic = "";
    			
    		} else if (segment.onTimeIndicator.equals("Delayed")) {
    			tv.setText(R.string.flightDelayed);
    			backgroundColor = R.drawable.delayed_gradience;
    			
    		} else if (segment.onTimeIndicator.equals("Early")) {
    			tv.setText(R.string.flightEarly);
    			backgroundColor = R.drawable.on_time_indicator_gradience;
    			
    		} else {
    			tv.setText("");
    			tv.setTextColor(getResources().getColor(R.drawable.textColorDarkGray));
    		}
    	} else {
    		tv.setText(""); 
    		backgroundColor = R.drawable.unspecifiedStatusColor;
    	}
    	layout.setBackgroundResource(backgroundColor);
    	
    	// The estimated departure shows the reported time when the status feed gave one, else the
    	// scheduled time.
    	if(segment.reportedDepartureTime != null) {
    		((TextView) findViewById(R.id.estdep)).setText(segment.reportedDepartureTime);
    	} else {    		
    		((TextView) findViewById(R.id.estdep)).setText(segment.departureTime);    		
    	}
    	
    	((TextView) findViewById(R.id.depstatus)).setText(segment.getDepartureStatus());
    	
    	// The gate appears only when a departure status exists, it is not Cancelled in any letter
    	// case, and both gate number and status are non-empty. Every other case blanks all three
    	// gate views.
    	if(segment.reportedDepartureStatus != null && !segment.reportedDepartureStatus.equalsIgnoreCase("Cancelled")) {                				
			if(!gateNumberStatic.equals("") && !gateStatusStatic.equals(""))  {
				((TextView) findViewById(R.id.gatenmbrlbl)).setText(gateNumberLabel);
				((TextView) findViewById(R.id.gatenumber)).setText(gateNumberStatic);
				((TextView) findViewById(R.id.gateStatus)).setText(gateStatusStatic); 
			} else {
				((TextView) findViewById(R.id.gatenmbrlbl)).setText("");
				((TextView) findViewById(R.id.gatenumber)).setText("");
				((TextView) findViewById(R.id.gateStatus)).setText("");    				
			}
    	} else {
			((TextView) findViewById(R.id.gatenmbrlbl)).setText("");
			((TextView) findViewById(R.id.gatenumber)).setText("");
			((TextView) findViewById(R.id.gateStatus)).setText("");
    	}
		// Runs after the status branches above. Its button and check-in text replace any set
		// there; a cancelled flight still gets the closed state.
		setUpCheckinOrShowBoardingPassButton();
    }
    
    
    
    /**
     * Shows or hides the flight card's status views. For false it also switches the card to the
     * no-flight text and the view-bookings button.
     */
    private void setFlightDetailsVisibiility(boolean visible){
        int vis = visible? View.VISIBLE : View.INVISIBLE;
                
        ((TextView) findViewById(R.id.lastupdate)).setVisibility(vis);
        ((TextView) findViewById(R.id.lastupdatelbl)).setVisibility(vis);
        ((ImageButton) findViewById(R.id.refreshbtn)).setVisibility(vis);
        ((TextView) findViewById(R.id.depstatus)).setVisibility(vis);
        ((TextView) findViewById(R.id.status)).setVisibility(vis);
        ((TextView) findViewById(R.id.gatenmbrlbl)).setVisibility(vis);
        ((TextView) findViewById(R.id.checkinlbl)).setVisibility(vis);
        ((TextView) findViewById(R.id.estdep)).setVisibility(vis);
        ((TextView) findViewById(R.id.gatenumber)).setVisibility(vis);
        ((TextView) findViewById(R.id.checkinlbl)).setVisibility(vis);
        
        // The hidden views here use GONE, which frees their layout space, instead of the INVISIBLE
        // set above.
        if(!visible){
        	setupViewBookingsButton();
            ((TextView) findViewById(R.id.route)).setText(R.string.noFlightHeading);
            ((TextView) findViewById(R.id.flightDetails)).setText(R.string.noFlightMsg);
            ((TextView) findViewById(R.id.flightDetails)).setTextColor(getResources().getColor(R.drawable.textColorLightGray));
            ((TextView) findViewById(R.id.lastupdate)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lastupdatelbl)).setVisibility(View.GONE);
            ((ImageButton) findViewById(R.id.refreshbtn)).setVisibility(View.GONE);
            ((TableLayout) findViewById(R.id.flightStatus)).setVisibility(View.GONE);            
            ((Button) findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.viewBookingsButton)).setVisibility(View.VISIBLE);
        }else{
            ((TableLayout) findViewById(R.id.flightStatus)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.viewBookingsButton)).setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Hides the check-in button and wires view-bookings to open the upcoming-flights list on tab
     * 1.
     */
    private void setupViewBookingsButton(){
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.INVISIBLE);        
        ((Button) findViewById(R.id.viewBookingsButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BATabBar.selectedTabBarIndex = 1;
                Utils.shortVibrate(HomeActivity.this);
                Intent intent = new Intent(HomeActivity.this, UpcomingFlightsListActivity.class);
                startActivity(intent);
            }
        });
    }
    
    /**
     * Always shows the button with the check-in text; only clickable=true gives it the red
     * background and the click handler.
     */
    private void setUpCheckinBoardingPassButton(boolean clickable){
    	((Button) findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.VISIBLE);  
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setText(R.string.checkin_get_bp);
        // clickable=false collapses the button to zero height and hides it.
        // setUpCheckinOrShowBoardingPassButton resets its max height before choosing again.
        if(clickable){
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setBackgroundResource(R.drawable.red_button);
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setClickable(clickable);
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.shortVibrate(HomeActivity.this);
                
                // The click acts only in the NON_EXEC or LOGGED_IN states; any other state is
                // ignored.
                if ((Utils.LoggedInState.NON_EXEC.equals(Utils.getLogonState())) || (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState()))) {
			        
            	    // A non-empty ticket number is needed before the worker calls
            	    // retrieveBoardingPass(1). Otherwise a one-button alert says no ticket is
            	    // available.
            	    if ((segment.ticketNumber != null) && (!segment.ticketNumber.equals(""))) {   
				        	
			        	progressDialog = ProgressDialog.show(HomeActivity.this,"Please wait...", "Retrieving check-in status....", true);
                        Runnable retBP = new Runnable() {
                        public void run() {
                            retrieveBoardingPass(1);
                        }
                        };
                        Thread thread = new Thread(retBP);
                        thread.start();                     
                    	
                    } else {
                    	AlertDialog dlg = new AlertDialog.Builder(HomeActivity.this).create();
        				dlg.setTitle(Messages.NO_TICKET_AVAIL_TITLE_MESSAGE);
        				dlg.setMessage(Messages.NO_TICKET_AVAIL_MESSAGE);
        				dlg.setButton("OK", new DialogInterface.OnClickListener(){
        					public void onClick(DialogInterface dialog, int which) {
        						// do nothing ...
        					}
        				});
        				dlg.show(); 
                    }
                }                
            }
        });
        } else {
        	((Button) findViewById(R.id.checkinBoardingPassButton)).setHeight(0);
            ((Button) findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Turns the shared check-in button into a show-boarding-pass button. The listener reads
     * segment.olciDetails when clicked, and its local details shadows the field of that name.
     */
    private void setupShowBoardingPassButton(){
    	((Button) findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setText(R.string.show_bp);
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setBackgroundResource(R.drawable.red_button);
        ((Button) findViewById(R.id.checkinBoardingPassButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.shortVibrate(HomeActivity.this);
                
                OLCIStatusDetails details = segment.olciDetails;
                
                // Handed to the viewer as the intent's extra.
                Intent intent = new Intent(HomeActivity.this, ViewBoardingPassActivity.class);
                intent.putExtra(ViewBoardingPassActivity.OLCI_EXTRA, details);
                startActivity(intent);
            }
        });
    }
    
    /**
     * Makes the whole status table open the flight-details screen. The indices are read from the
     * fields at click time, so they match the latest setupNextFlightDetails run.
     */
    private void setUpUpcomingFlightButton() {
    	((TableLayout) findViewById(R.id.flightStatus)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Utils.shortVibrate(HomeActivity.this);
				BATabBar.selectedTabBarIndex = 1;
				Intent intent = new Intent(HomeActivity.this, UpcomingFlightDetailsActivity.class);
				intent.putExtra("bookingIndex", bookingIndex);
				intent.putExtra("segmentIndex", segmentIndex);
				startActivity(intent);				
			}
    	});
    }
    
    /**
     * Sets the check-in status text and hides the check-in time.
     */
    private void setCheckinDetails(int visibility, int text){
        ((TextView) findViewById(R.id.checkinstatus)).setText(text);
        ((TextView) findViewById(R.id.checkinTime)).setVisibility(View.INVISIBLE);
    }
    
    /**
     * Used when a boarding pass is saved: the status reads closed if check-in has closed, and
     * checked in otherwise.
     */
    private void showBoardingPassButton(){
	        setupShowBoardingPassButton();
	        if (segment.getOLCIStatus().equalsIgnoreCase("OLCI_CLOSED")) {
	        	((TextView) findViewById(R.id.checkinstatus)).setText(R.string.closed);	        	
	        } else {
	        	((TextView) findViewById(R.id.checkinstatus)).setText(R.string.checkedIn);
	        }
	        ((TextView) findViewById(R.id.checkinTime)).setVisibility(View.INVISIBLE);
    }
    
    /**
     * The order sets priority. A saved boarding pass wins even for a cancelled flight; next,
     * closed or cancelled disables check-in; then open enables it. Any other status shows the
     * check-in open date as dd MMM with the departure time.
     */
    private void setUpCheckinOrShowBoardingPassButton(){
    	((Button) findViewById(R.id.checkinBoardingPassButton)).setMaxHeight(Integer.MAX_VALUE);
    	if (isBoardingPassSaved()) {
    		showBoardingPassButton();
    	} else if (segment.getOLCIStatus().equalsIgnoreCase("OLCI_CLOSED") || "Cancelled".equals(segment.onTimeIndicator)) {
	    	    setUpCheckinBoardingPassButton(false);
	    	    setCheckinDetails(View.INVISIBLE, R.string.closed);
	    } else if (segment.getOLCIStatus().equalsIgnoreCase("OLCI_OPEN")) {
	    		setUpCheckinBoardingPassButton(true);
	    		setCheckinDetails(View.INVISIBLE, R.string.nowOpen);
	    } else {
	    		setUpCheckinBoardingPassButton(false); 
	    	    ((TextView) findViewById(R.id.checkinstatus)).setText((Utils.dateToString(segment.getOLCIOpenDate(), "dd MMM")));
	    	    ((TextView) findViewById(R.id.checkinTime)).setText(segment.departureTime);
	    }
    }
        
    /**
     * Runs on a worker thread, and its only UI step is dismissing the progress dialog. Results
     * reach the screen only through the handler.
     */
    private void updateRTADDetails() {
		String url = RTADMessageFactory.createByFlightRequest("Departure", segment.flightNumber, segment.departureDate,  "home");
		// The refresh time is stamped before the request, so it changes even when the fetch fails
		// or finds no match. Only a match triggers a redraw.
		segment.lastRefreshedTime = Utils.todaysDateFormatted();
		try {
				ArrayList<Flight> mFlights = RTADMessageFactory.sendRTADRequest(url, true);
				boolean found = false;
				// Uses the first flight whose first sector's scheduled date equals the segment's
				// departure date. If the reply lists two flights and only the second matches, the
				// second's values are copied and the loop stops.
				for(Flight f : mFlights) {
					Sector s = f.sectors.get(0);
					if(s.scheduledDepDate.equals(segment.departureDate)) {
						segment.reportedDepartureDate	= s.reportedDepDate;
						segment.reportedDepartureTime = s.reportedDepTime;
						segment.reportedDepartureStatus = s.departureStatus;
						segment.reportedArrivalDate = s.reportedArrDate;
						segment.reportedArrivalTime = s.reportedArrTime;
						segment.reportedArrivalStatus = s.arrivalStatus;
						segment.onTimeIndicator = s.onTimeIndicator;
						segment.departureTerminal = s.departureTerminal;
					
						// Gate data is kept only when number and status are both present;
						// otherwise both the segment and static gate fields are cleared.
						if((s.gateNumber != null) && (s.gateStatus != null))  {
							segment.gateNumber = s.gateNumber;
							segment.gateStatus = s.gateStatus;
						
							gateNumberLabel = "Gate";
							gateNumberStatic = segment.gateNumber;
							gateStatusStatic = segment.gateStatus;
						} else {
							segment.gateNumber = null;
							segment.gateStatus = null;
							gateNumberStatic = "";
							gateStatusStatic = "";
						}
						
						found = true;
						break;
					}
				}
				// Only a match saves the segment and posts message 0; no match or an exception
				// leaves the screen as it was.
				if(found) {
					segment.save(this);
					handler.sendEmptyMessage(0);		
				}										
			} catch (Exception e) {
				// Exceptions are caught here and logged only when Utils.debug is set.
				if (Utils.debug) {
				Log.e("BACKGROUND_PROC", e.toString());
				e.printStackTrace();
			    }
			}
			// Reached after success, no match or a caught exception, so the dialog from either
			// caller closes.
			progressDialog.dismiss();	
		}	        
    
    	
}
