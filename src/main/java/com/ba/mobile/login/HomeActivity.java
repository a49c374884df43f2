/*
 * Builds the logged-in home screen: it greets the customer according to the login state and shows
 * the next upcoming flight with its live status, gate, and check-in or boarding pass button. Each
 * resume re-reads the login details and the next segment from BookingManager, fills the views, and
 * may start an RTADRefresher task. That task runs updateRTADDetails on a worker thread, which
 * copies the matching flight's status into the segment, saves it and posts message 0 to the
 * handler. The handler then redraws on the UI thread through updateRTADFlightDetails. Gate values
 * live in public static fields, so they outlast this instance.
 */
package com.ba.mobile.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.boardingpass.CheckinBPHandlingActivity;
import com.ba.mobile.boardingpass.ViewBoardingPassActivity;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.model.Sector;
import com.ba.mobile.utils.Messaging;
import com.ba.mobile.views.BATabBar;

import java.util.ArrayList;

public class HomeActivity extends CheckinBPHandlingActivity
{    	
	/**
	 * Gate values are written by the background refresh and read when the status views are
	 * redrawn. Being static, they are shared by every instance of this activity, and the gate
	 * shows only when both number and status are non-empty.
	 */
	public static String gateNumberStatic 	= "";
	public static String gateStatusStatic 	= "";
	public static String gateNumberLabel 	= "";
	/**
	 * Login details from BookingManager, re-read on each resume. Its errorGettingBookings flag is
	 * cleared in onCreate once the error has been shown.
	 */
	private LoginDetails details;
	/**
	 * Index of the next flight's booking, with segmentIndex below. A value of -1 in either means
	 * there is no upcoming flight. Both are passed to the flight details screen when the status
	 * table is tapped.
	 */
	private int bookingIndex;
	private int segmentIndex;
	/**
	 * The last refresh task started, or null before the first one. It is kept so it can be
	 * cancelled on resume, back and destroy, and before a new one starts.
	 */
	private RTADRefresher refreshRTADTask = null;
	
	// Updates from the background RTAD refresh are posted to this Handler so the flight view
	// and the widget are refreshed on the UI thread.
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Code 0 is the only one handled, and it is the code updateRTADDetails sends after
			// saving fresh data. Any other code is ignored.
			if (msg.what == 0)
			{
				updateRTADFlightDetails();
				
				Utils.refreshWidget(HomeActivity.this);	
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, this);
		
		setContentView(R.layout.home_view);
		details = BookingManager.getInstance().getLoginDetails();
		// The flag is cleared after the dialog is shown, so the error appears once rather than
		// each time this screen is created while the flag stays set.
		if (details.errorGettingBookings)
		{
			showBookingsLoadingErrorMessage();
			details.errorGettingBookings=false;
		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Utils.createOptionsMenu(this, menu, false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return Utils.onOptionsContextMenuSelected(this, item);
	}

	@Override
	public void onDestroy(){
		
		super.onDestroy();
		// Cancelling stops a still-running background request from going on unneeded; a cancelled
		// AsyncTask does not get onPostExecute.
		cancelRefreshTask();
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
 	    cancelRefreshTask();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Any refresh left over from an earlier visit is cancelled before the screen is rebuilt,
		// because the rebuild may start a new one.
		cancelRefreshTask();
		// With nobody logged in, the welcome screen is opened instead of filling this one.
		if(Utils.LoggedInState.NOT_LOGGED_IN.equals(Utils.getLogonState()))
		{
			Intent intent = new Intent (this,WelcomeActivity.class);
			startActivity(intent);
		}
		else
		{
			setupCustomerDetails();
			setupNextFlightDetails();
		}

	}
	
	private void showBookingsLoadingErrorMessage()
	{
		try
		{
			// Both listeners do nothing, so OK or cancel simply closes the dialog.
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					
				}
			};
			
			final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() 
			{
				public void onCancel(final DialogInterface dialog) 
				{

				}			
			};

			Messaging.showSingleButtonMessageBox(this, null, getResources().getString(R.string.err_order_retrieval), getResources().getString(R.string.ok), clickListener, cancelListener);
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setupCustomerDetails()
	{	
		try
		{	
			details = BookingManager.getInstance().getLoginDetails();

			
			// Any state except a single-booking login takes the member branch: the non-member
			// panel is hidden and the member button shows the tier colour and the name. A
			// single-booking login hides the member button and wires the exit button instead. Its
			// full-name line falls back to BookingManager's first and last name when a part is
			// null, and uses a space for a null title.
			if(!Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()))
			{
				((LinearLayout)findViewById(R.id.nonecdetails)).setVisibility(View.INVISIBLE);
			
				String execClubTier = details.execClubTier;
				
				// Tiers are matched ignoring case, so "gold" or "GOLD" both pick gold_button. A
				// null tier gets the bordered transparent button, and a tier not listed keeps the
				// button's current background.
				if(execClubTier==null)
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.transparent_button_bordered);
				}
				else if(execClubTier.equalsIgnoreCase("Blue"))
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.blue_button);
				}
				else if(execClubTier.equalsIgnoreCase("Bronze"))
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.bronze_button);
				}
				else if(execClubTier.equalsIgnoreCase("Gold"))
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.gold_button);
				}
				else if(execClubTier.equalsIgnoreCase("Silver"))
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.silver_button);
				}
				else if(execClubTier.equalsIgnoreCase("Premier"))
				{
					((Button)findViewById(R.id.ecdetails)).setBackgroundResource(R.drawable.premier_button);
				}
				
				
				((TextView)findViewById(R.id.ecdetails)).setText(details.title+" "+details.firstname+" "+details.surname);
				
				((Button)findViewById(R.id.ecdetails)).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v){
					Utils.shortVibrate(HomeActivity.this);
					BATabBar.selectedTabBarIndex=2;
					Intent intent = new Intent(HomeActivity.this,ShowMemberDetailsActivity.class);
					startActivity(intent);
					}
				});
			}
			else
			{
				((Button)findViewById(R.id.ecdetails)).setVisibility(View.INVISIBLE);
			
				((Button)findViewById(R.id.exitbutton)).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v){
					Utils.shortVibrate(HomeActivity.this);
				
				// This listener is passed first to the yes/no box, and it logs out the
				// single-booking session and opens the launch screen. The other two are
				// Messaging's default listeners.
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						BATabBar.selectedTabBarIndex=2;
						BookingManager.getInstance().logoutNonEc();
						Intent intent = new Intent(HomeActivity.this,LaunchActivity.class);
						startActivity (intent);
					}
				};
										
				Messaging messages = new Messaging();
				messages.showYesNoMessageBox(HomeActivity.this, getResources().getString(R.string.err_nonec_exit_title), getResources().getString(R.string.err_nonec_exit), clickListener, new Messaging.DefaultClickListener(), new Messaging.DefaultCancelListener());
				}
				});
						
				((TextView)findViewById(R.id.fullname))
					.setText((details.title!=null ? details.title : " ")+" "+(details.firstname!=null ? details.firstname : BookingManager.getInstance().firstName)+" "+(details.surname!=null ? details.surname : BookingManager.getInstance().lastName));
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setupNextFlightDetails()
	{
		try
		{
			// The result holds {bookingIndex, segmentIndex}. Either being -1 leaves segment null,
			// which hides the flight panel.
			int[] segmentDetails = BookingManager.getInstance().getIndexOfNextFlightSegment();
			bookingIndex = segmentDetails[0];
			segmentIndex = segmentDetails[1];
			
			if(!(bookingIndex==-1) && !(segmentIndex==-1))
			{
				Booking book = BookingManager.getInstance().getBookingAtIndex(bookingIndex);
				segment = book.segments.get(segmentDetails[1]);
			}
			else
			{
				segment = null;
			}
			
			if(segment != null)
			{
				// The details line joins carrier and flight number with no space, so carrier "XY"
				// and flight "123" give "XY123". The departure date is converted from yyyy-MM-dd
				// to dd MMM yyyy.
				setFlightDetailsVisibiility(true);
				segment.load(this);
				((TextView)findViewById(R.id.route)).setText(segment.departureCityName + " - " + segment.destinationCityName);
				((TextView)findViewById(R.id.flightDetails)).setText(segment.carrierCode+segment.flightNumber+" - "+Utils.convertDateString(segment.departureDate, "yyyy-MM-dd", "dd MMM yyyy")+ " - "+segment.departureTime);
				((TextView)findViewById(R.id.estdep)).setText(segment.departureTime);
				setUpUpcomingFlightButton();
				// Automatic refresh starts only when it is enabled, the flight is inside the
				// refresh window and the device is online. The task runs asynchronously, so any
				// cached status drawn below shows first and is replaced when the handler fires.
				if (Utils.autorefreshEnabled() && segment.isWithinAutorefreshWindow() && Utils.isOnline(this, false, null))
				{	
					startUpdateRefreshTask();
				}
				// A non-empty reported departure date means RTAD data are already on the segment,
				// so they are drawn now without waiting for the network.
				if(segment.reportedDepartureDate!= null && !segment.reportedDepartureDate.equals(""))
				{
					updateRTADFlightDetails();
				}
				setupRefreshFlightsButton();
				// Called here as well so the button is set even when no RTAD data were drawn
				// above.
				setUpCheckinOrShowBoardingPassButton();
			} 
			else
			{
				setFlightDetailsVisibiility(false);
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setupRefreshFlightsButton()
	{
		((ImageButton)findViewById(R.id.refreshbtn)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v){
				Utils.shortVibrate(HomeActivity.this);
			
			// A manual refresh skips the auto-refresh window check; startUpdateRefreshTask still
			// requires the device to be online.
			startUpdateRefreshTask();
			}
		});
	}

	private void updateRTADFlightDetails()
	{
		try {
			TextView tv = (TextView) findViewById(R.id.status);
			TableLayout layout = (TableLayout) findViewById(R.id.flightStatus);
			// The value stays 0 when the indicator is an unlisted string, and
			// setBackgroundResource(0) removes the table's background.
			int backgroundColor = 0;
			
			((TextView) findViewById(R.id.lastupdate)).setText(segment.lastRefreshedTime);
			((TextView) findViewById(R.id.lastupdatelbl)).setText(R.string.updated);
			
			// Indicator values are compared case-sensitively, so "ontime" falls to the last
			// branch, with blank text in dark gray.
			if (segment.onTimeIndicator != null) {
				if(segment.onTimeIndicator.equals("OnTime")) {
					tv.setText(R.string.flightOntime);
	            	backgroundColor = R.drawable.on_time_indicator_gradience;
				}
				else if(segment.onTimeIndicator.equals("Cancelled")) {
					tv.setText(R.string.flightCancelled);
	            	backgroundColor = R.drawable.cancelled_indicator_gradience;
				    // A cancelled flight marks check-in closed (4 is View.INVISIBLE for the
				    // check-in time) and hides the check-in button. It also clears the shared gate
				    // values so no gate is shown.
				    setCheckinDetails (4,R.string.closed);
				    setUpCheckinBoardingPassButton (false);
				    gateNumberLabel=""; gateNumberStatic=""; gateStatusStatic="";
				}
				else if(segment.onTimeIndicator.equals("Delayed")) {
					tv.setText(R.string.flightDelayed);
	            	backgroundColor = R.drawable.delayed_gradience;
				}
				else if(segment.onTimeIndicator.equals("Early")) {
					tv.setText(R.string.flightEarly);
	            	backgroundColor = R.drawable.on_time_indicator_gradience;
				}
				else {
					tv.setText("");
					tv.setTextColor(getResources().getColor(R.drawable.textColorDarkGray));
				}
			} else {
				tv.setText("");
			    backgroundColor = R.drawable.unspecifiedStatusColor;
			}
			layout.setBackgroundResource(backgroundColor);

	        // The reported time replaces the scheduled time when RTAD supplied one; otherwise the
	        // scheduled time is shown again.
	        if (segment.reportedDepartureTime != null)	{
				((TextView) findViewById(R.id.estdep)).setText(segment.reportedDepartureTime);
	        } else {
				((TextView) findViewById(R.id.estdep)).setText(segment.departureTime);
	        }
			
			((TextView)findViewById(R.id.depstatus)).setText(segment.getDepartureStatus());
			// The gate shows only when a departure status is reported, that status isn't
			// "Cancelled" in any case, and both static gate values are non-empty. Every other case
			// blanks the three gate views.
			if(!(segment.reportedDepartureStatus == null) && !(segment.reportedDepartureStatus.equalsIgnoreCase("Cancelled")))
			{
				if(!gateNumberStatic.equals("") && !gateStatusStatic.equals(""))
				{
					((TextView)findViewById(R.id.gatenmbrlbl)).setText(gateNumberLabel);
					((TextView)findViewById(R.id.gatenumber)).setText(gateNumberStatic);
					((TextView)findViewById(R.id.gateStatus)).setText(gateStatusStatic);
				}
				else
				{
					((TextView)findViewById(R.id.gatenmbrlbl)).setText("");
					((TextView)findViewById(R.id.gatenumber)).setText("");
					((TextView)findViewById(R.id.gateStatus)).setText("");
				}
			}
			else
			{
				((TextView)findViewById(R.id.gatenmbrlbl)).setText("");
				((TextView)findViewById(R.id.gatenumber)).setText("");
				((TextView)findViewById(R.id.gateStatus)).setText("");
			}
			// This runs last so the check-in button follows the indicator just drawn, though a
			// saved boarding pass still takes priority over a cancelled flight.
			setUpCheckinOrShowBoardingPassButton();
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}  
	
	private void setFlightDetailsVisibiility(boolean visible)
	{
		try
		{
			// 0 and 4 are the values of View.VISIBLE and View.INVISIBLE, so views hidden at this
			// step keep their space.
			int vis = 0;
			if(!visible)
			{
				vis=4;
			}
			((TextView)findViewById(R.id.lastupdate)).setVisibility(vis);
			((TextView)findViewById(R.id.lastupdatelbl)).setVisibility(vis);
			((ImageButton)findViewById(R.id.refreshbtn)).setVisibility(vis);
			((TextView)findViewById(R.id.depstatus)).setVisibility(vis);
			((TextView)findViewById(R.id.status)).setVisibility(vis);
			((TextView)findViewById(R.id.gatenmbrlbl)).setVisibility(vis);
			((TextView)findViewById(R.id.checkinlbl)).setVisibility(vis);
			((TextView)findViewById(R.id.estdep)).setVisibility(vis);
			((TextView)findViewById(R.id.gatenumber)).setVisibility(vis);
			((TextView)findViewById(R.id.checkinlbl)).setVisibility(vis);
			
			// With no flight, several views move from INVISIBLE on to GONE so they take no space.
			// The heading and message then say there is no flight, and the view bookings button
			// replaces the check-in button.
			if(!visible)
			{
				setupViewBookingsButton();
				((TextView)findViewById(R.id.route)).setText(getResources().getString(R.string.noFlightHeading));
				((TextView)findViewById(R.id.flightDetails)).setText(getResources().getString(R.string.noFlightMsg));
				((TextView) findViewById(R.id.flightDetails)).setTextColor(getResources().getColor(R.drawable.textColorLightGray));
				((TextView)findViewById(R.id.lastupdate)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.lastupdatelbl)).setVisibility(View.GONE);
				((ImageButton)findViewById(R.id.refreshbtn)).setVisibility(View.GONE);
				((TableLayout)findViewById(R.id.flightStatus)).setVisibility(View.GONE);
				((Button)findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.GONE);
				((Button)findViewById(R.id.viewBookingsButton)).setVisibility(View.VISIBLE);
			} else {
				((TableLayout)findViewById(R.id.flightStatus)).setVisibility(View.VISIBLE);
				((Button)findViewById(R.id.viewBookingsButton)).setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setupViewBookingsButton()
	{
		try
		{
			((Button)findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.GONE);
			((Button)findViewById(R.id.viewBookingsButton)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					BATabBar.selectedTabBarIndex=1;
				Utils.shortVibrate(HomeActivity.this);
				
				Intent intent = new Intent(HomeActivity.this,UpcomingFlightsListActivity.class);
				startActivity (intent);
				}
			});
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setUpCheckinBoardingPassButton (boolean clickable)
	{
		try
		{
			((Button)findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.VISIBLE);
			((Button)findViewById(R.id.checkinBoardingPassButton)).setText(R.string.checkin_get_bp);
			
			// Only a clickable button gets a listener. Otherwise its height is forced to 0 and it
			// is gone, which setUpCheckinOrShowBoardingPassButton undoes with setMaxHeight before
			// the button can show again.
			if(clickable)
			{
				((Button)findViewById(R.id.checkinBoardingPassButton)).setClickable(clickable);
				
				((Button)findViewById(R.id.checkinBoardingPassButton)).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Utils.shortVibrate(HomeActivity.this);
						
						// Check-in starts only in the single-booking or full logged-in state; in
						// any other state the tap only vibrates.
						if((Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState())) ||
						   (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState())))
						{
							if (segment.ticketNumber == null || segment.ticketNumber.equals("")) {
								// No ticket number is known for this flight, so check-in can't start.
								DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								};
								DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialog) {
									}
								};
								Messaging.showSingleButtonMessageBox(HomeActivity.this,
										getResources().getString(R.string.err_noticket_avail_title),
										getResources().getString(R.string.err_noticket_avail),
										getResources().getString(R.string.ok), clickListener, cancelListener);
							}
							else
							{
								// The analytics page view is recorded before the boarding pass
								// request starts, and the request starts only once a ticket number
								// exists.
								GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.CHECKIN);
								startBoardingPassRefreshTask(1,getResources().getString(R.string.pdm_retrieveing_checkin));
							}
						}
					}
				});
			} 
			else 
			{
				((Button)findViewById(R.id.checkinBoardingPassButton)).setHeight(0);
				((Button)findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	private void setupShowBoardingPassButton() 
	{
		try
		{
			((Button)findViewById(R.id.checkinBoardingPassButton)).setVisibility(View.VISIBLE);
			((Button)findViewById(R.id.checkinBoardingPassButton)).setText(R.string.show_bp);
			((Button)findViewById(R.id.checkinBoardingPassButton)).setBackgroundResource(R.drawable.red_button_normal);
			
			((Button)findViewById(R.id.checkinBoardingPassButton)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Utils.shortVibrate(HomeActivity.this);
					
					// The segment's OLCI details are read at click time and put in the intent as
					// "olci_extra" for the boarding pass screen. This local shadows the login
					// details field.
					final OLCIStatusDetails details = segment.olciDetails;
					
					Intent intent = new Intent(HomeActivity.this, ViewBoardingPassActivity.class);
			    	intent.putExtra("olci_extra", details);
					startActivity(intent);
				}
			});
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}

	private void setUpUpcomingFlightButton()
	{
		TableLayout layout = (TableLayout) findViewById(R.id.flightStatus);
		// The listener reads bookingIndex and segmentIndex only when tapped, so it uses the values
		// from the latest setupNextFlightDetails call.
		layout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Utils.shortVibrate(HomeActivity.this);
				
				BATabBar.selectedTabBarIndex=1;
				Intent intent = new Intent(HomeActivity.this,UpcomingFlightDetailsActivity.class);
				intent.putExtra("bookingIndex", bookingIndex);
				intent.putExtra("segmentIndex", segmentIndex);
				intent.putExtra("fullListBooking", true);
				startActivity(intent);
			}
		});
	}	
	
	/**
	 * visibility is a View constant such as 4 (INVISIBLE), and text is a string resource id.
	 */
	private void setCheckinDetails(int visibility, int text)
	{
		((TextView)findViewById(R.id.checkinstatus)).setText(text);
		((TextView)findViewById(R.id.checkinTime)).setVisibility(visibility);
	}
	
	private void showBoardingPassButton()
	{
		setupShowBoardingPassButton();
		
		// A status of OLCI_CLOSED in any case shows closed; any other status with a saved pass
		// shows checked in.
		if (segment.getOLCIStatus().equalsIgnoreCase("OLCI_CLOSED"))
		{
			((TextView)findViewById(R.id.checkinstatus)).setText(R.string.closed);
		}
		else
		{
			((TextView)findViewById(R.id.checkinstatus)).setText(R.string.checkedIn);
		}
		
		((TextView)findViewById(R.id.checkinTime)).setVisibility(View.INVISIBLE);
	}
	
	private void setUpCheckinOrShowBoardingPassButton() 
	{
		try
		{
			// A saved boarding pass takes priority over the check-in status. After that, closed
			// or a cancelled flight hides the button, open enables it, and any other status shows
			// the date check-in opens.
			((Button)findViewById(R.id.checkinBoardingPassButton)).setMaxHeight(Integer.MAX_VALUE);
			// setHeight(0) in the non-clickable branch pins the button's maximum height to zero.
			// The line above lifts that cap before any branch below may show the button again.
			if (isBoardingPassSaved())
			{
				showBoardingPassButton();
			}
			else if(segment.getOLCIStatus().equalsIgnoreCase("OLCI_CLOSED") || "Cancelled".equals(segment.onTimeIndicator))
			{
				setUpCheckinBoardingPassButton(false);
				setCheckinDetails(4,R.string.closed);
			}
			else if(segment.getOLCIStatus().equalsIgnoreCase("OLCI_OPEN"))
			{
				setUpCheckinBoardingPassButton(true);
				setCheckinDetails(View.INVISIBLE,R.string.nowOpen);
			}
			else
			{
				// Check-in is neither open nor closed yet, so the button is hidden, the status
				// shows the opening date as dd MMM, and the time field shows the departure time.
				setUpCheckinBoardingPassButton(false);
				((TextView) findViewById(R.id.checkinstatus)).setText(Utils.dateToString(segment.getOLCIOpenDate(), "dd MMM"));
				((TextView) findViewById(R.id.checkinTime)).setText(segment.departureTime);
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}
	}
	
	// Get refreshed flight information updated on the segment used by this activity, use a Handler to allow updating UI (data directly 
	// from RTAD)
	private void updateRTADDetails()
	{
		// This runs on the worker thread, so it only changes data and never touches views. When
		// offline it returns without posting anything.
		if (Utils.isOnline(this, false, null))
		{
			String useCase = "home";
			String s = RTADMessageFactory.createByFlightRequest("Departure", 
												segment.flightNumber, segment.departureDate, useCase);

			try
			{
				// A returned flight with no sectors makes get(0) throw. The catch below logs that
				// and ends the whole update.
				ArrayList<Flight> mFlights = RTADMessageFactory.sendRTADRequest(s, true);
				
				boolean found = false;
				
				for (Flight f: mFlights) 
				{
					Sector s1 = f.sectors.get(0);
			
					// Flights are matched by comparing the first sector's scheduled date with the
					// segment's departure date. Only the first match is applied because of the
					// break.
					if (s1.scheduledDepDate.equals(segment.departureDate)) 
					{
						segment.reportedDepartureDate = s1.reportedDepDate ;
						segment.reportedDepartureTime = s1.reportedDepTime;
						segment.reportedDepartureStatus = s1.departureStatus;
						
						segment.reportedArrivalDate = s1.reportedArrDate;
						segment.reportedArrivalTime = s1.reportedArrTime;
						segment.reportedArrivalStatus = s1.arrivalStatus;
						segment.onTimeIndicator = s1.onTimeIndicator;
						
						segment.departureTerminal = s1.departureTerminal;
						
						// Gate number and status are taken only as a pair. Otherwise both are
						// cleared on the segment and in the statics; the label keeps its old value
						// but stays hidden because the statics are empty.
						if ((s1.gateNumber != null) && (s1.gateStatus != null)) 
						{
							segment.gateNumber = s1.gateNumber;          
							segment.gateStatus = s1.gateStatus;
							gateNumberLabel = "Gate";
							gateNumberStatic = segment.gateNumber;
							gateStatusStatic = segment.gateStatus; 
						} 
						else 
						{
							segment.gateNumber = null;          
							segment.gateStatus = null;
							gateNumberStatic = "";
							gateStatusStatic = "";
						}
	
						found = true;
						
						segment.lastRefreshedTime = Utils.todaysDateFormatted();
						break;
					}
				}
				
				// With no match nothing is saved and no message is posted, so the screen keeps its
				// earlier status and timestamp.
				if (found) 
				{
					segment.save(this);
					// The redraw is handed to the UI thread through the handler, since views must
					// not be changed from this worker thread.
					handler.sendEmptyMessage(0);
				} 
			}
			catch (Exception e)
			{
				GoogleAnalyticsHelper.logException(e, true);
				
				if(Utils.debug)
				{
					Log.e("BACKGROUND_PROC", e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	
	/*
	 * Start a UI asynchronous task that calls method updateRTADDetails() using the doInBackground() method of the AsyncTask.
	 */
	private void startUpdateRefreshTask()
	{
		if (Utils.isOnline(this, true, null))
		{
			// The old task and any open dialog are cleared first, so only one refresh and one
			// progress dialog exist at a time.
			cancelRefreshTask();
			cancelProgressDialog();
			refreshRTADTask = new RTADRefresher();
			refreshRTADTask.execute();
		}
	}
	
	private void cancelRefreshTask()
	{
		// cancel(true) may interrupt the running request. The reference is left in place, and
		// cancelling an already finished task has no effect.
		if (refreshRTADTask != null)
		{
			refreshRTADTask.cancel(true);
		}
	}
	
	private class RTADRefresher extends AsyncTask<Void, Void, Void> {
	    @Override 
	    protected void onPreExecute() {
			// The dialog is indeterminate and cancelable, and cancelling it also cancels this task
			// and closes the dialog.
			progressDialog = ProgressDialog.show(HomeActivity.this, getResources().getString(R.string.pdt_wait), getResources().getString(R.string.pdm_refreshing), true, true,
	                new DialogInterface.OnCancelListener() {
	                    public void onCancel(DialogInterface dialog) {
	                    	cancel(true);
	                    	cancelProgressDialog();
	                    }
	            });
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	    	// Runs on AsyncTask's worker thread; any result reaches the screen only through the
	    	// handler message.
	    	updateRTADDetails();
	    	return null;
	    }

	    protected void onPostExecute(Void unused) {
	    	// Closes the dialog when the update finishes, whether or not a matching flight was
	    	// found.
	    	cancelProgressDialog();
	    }
	}
}
