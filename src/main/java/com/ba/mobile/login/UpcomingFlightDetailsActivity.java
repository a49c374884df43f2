/*
 * Shows one flight segment of the logged-in user's bookings, chosen by booking and segment index
 * extras from the past, full or future list. setUpUI stores the segment in the inherited segment
 * field and fills the labels. setupCheckinButton reads that field on every resume and makes the
 * button view a saved boarding pass, start check-in, or stay hidden. Since onResume always follows
 * onCreate, the button sees the segment that setUpUI loaded.
 */
package com.ba.mobile.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.boardingpass.CheckinBPHandlingActivity;
import com.ba.mobile.boardingpass.ViewBoardingPassActivity;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.utils.Messaging;

public class UpcomingFlightDetailsActivity extends CheckinBPHandlingActivity {
	/**
	 * Intent extra keys used to choose which booking, which segment and which list this screen
	 * shows.
	 */
	public static final String KEY_BOOKING_INDEX = "bookingIndex";
	public static final String KEY_SEGMENT_INDEX = "segmentIndex";
    public static final String KEY_USE_PAST_BOOKINGS_LIST = "pastBooking";
    public static final String KEY_USE_FULL_BOOKINGS_LIST = "fullListBooking";
	
	/**
	 * Both default to 0 when the extra is absent, which selects the first booking and its first
	 * segment.
	 */
	public int bookingIndex, segmentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.UPCOMING_FLIGHT_DETAILS);
		// The custom title must be requested before setContentView and filled after it; the title
		// text relies on the titlebar layout being in place.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.upcoming_flight_details_view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.t_rtad_flight_details));

		Intent i = getIntent();
		bookingIndex = i.getIntExtra(KEY_BOOKING_INDEX, 0);
		segmentIndex = i.getIntExtra(KEY_SEGMENT_INDEX, 0);
        boolean isPastBooking = i.getBooleanExtra(KEY_USE_PAST_BOOKINGS_LIST, false);
        boolean isFullListBooking = i.getBooleanExtra(KEY_USE_FULL_BOOKINGS_LIST, false);

        // Past wins over full when both flags are set; with neither flag the future list is used.
        setUpUI(isPastBooking, isFullListBooking);
	}

    private void setUpUI(boolean isPastBooking, boolean isFullListBooking) {
        try {
            Booking bkg;

            if (isPastBooking) {
                // An index outside the list throws and is caught below; if that happens before
                // segment is assigned, segment keeps its earlier value.
                bkg = BookingManager.getInstance().getLoginDetails().pastBookings.get(bookingIndex);
            } else if (isFullListBooking) {
                bkg = BookingManager.getInstance().getLoginDetails().bookings.get(bookingIndex);
            } else {
                bkg = BookingManager.getInstance().getLoginDetails().futureBookings.get(bookingIndex);
            }

            segment = bkg.segments.get(segmentIndex);
            // Called before any field is read, so the labels below use the segment after loading.
            segment.load(this);


            ((TextView)findViewById(R.id.from)).setText(segment.departureCityName);
            ((TextView)findViewById(R.id.to)).setText("To: " + segment.destinationCityName);
            ((TextView)findViewById(R.id.bookingref)).setText(bkg.reference);
            ((TextView)findViewById(R.id.fltnr)).setText(segment.carrierCode + segment.flightNumber);
            ((TextView)findViewById(R.id.cabin)).setText(segment.cabinName);
            ((TextView)findViewById(R.id.depapt)).setText(segment.departureAirportName);
            findViewById(R.id.depapt).setSelected(true);
            ((TextView)findViewById(R.id.depaptcode)).setText(String.format("(%s)",segment.departureAirportCode));
            // A null terminal leaves the label empty instead of showing "Terminal null".
            String depTerminal = "";
            if (segment.departureTerminal != null) {
                depTerminal = "Terminal " + segment.departureTerminal;
            }
            ((TextView) findViewById(R.id.depterminal)).setText(depTerminal);
            // Dates are reformatted through Utils for display, and times are shown as stored.
            String dateStr = Utils.yyyy_mm_ddToDay_dd_mmm_yyyy(segment.departureDate);
            ((TextView)findViewById(R.id.depscheddate)).setText(dateStr);
            ((TextView)findViewById(R.id.depschedtime)).setText(segment.departureTime);

            ((TextView)findViewById(R.id.arrapt)).setText(segment.destinationAirportName);
            findViewById(R.id.arrapt).setSelected(true);
            ((TextView)findViewById(R.id.arraptcode)).setText(String.format("(%s)", segment.destinationAirportCode));
            String arrTerminal = "";
            if (segment.destinationTerminal != null) {
                arrTerminal = "Terminal " + segment.destinationTerminal;
            }
            ((TextView) findViewById(R.id.arrterminal)).setText(arrTerminal);
            dateStr=Utils.yyyy_mm_ddToDay_dd_mmm_yyyy(segment.arrivalDate);
            ((TextView)findViewById(R.id.arrscheddate)).setText(dateStr);
            ((TextView)findViewById(R.id.arrschedtime)).setText(segment.arrivalTime);
            // A null or empty ticket number shows "Not available"; the same test decides below
            // whether check-in may start.
            if (segment.ticketNumber != null && !segment.ticketNumber.equals("")) {
                ((TextView)findViewById(R.id.ticketnr)).setText("Ticket number: " + segment.ticketNumber);
            } else {
                ((TextView)findViewById(R.id.ticketnr)).setText("Ticket number: Not available");
            }
            
            ((TextView)findViewById(R.id.operatedby)).setText("Operated by " + segment.operatingCarrierName);
            			
        }
        catch (Exception e) {
            // Errors are logged, and the screen keeps whatever labels were already set.
            GoogleAnalyticsHelper.logException(e, true);
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setupCheckinButton();
    }

	/**
	 * Three outcomes, in this order: a saved pass shows "view", an open check-in shows "check in",
	 * otherwise the button is hidden.
	 */
	void setupCheckinButton() {
		Button btn = (Button)findViewById(R.id.checkinbp);
        // With no segment loaded there is nothing to view or check in.
        if (segment == null) {
            btn.setVisibility(View.INVISIBLE);
            return;
        }
        if (isBoardingPassSaved()) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(R.string.viewbp);
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    OLCIStatusDetails details = segment.olciDetails;

                    Intent intent = new Intent(UpcomingFlightDetailsActivity.this,
                            ViewBoardingPassActivity.class);

                    // The segment's check-in details travel to ViewBoardingPassActivity as the
                    // "olci_extra" extra.
                    intent.putExtra("olci_extra", details);
                    startActivity(intent);
                }
            });
        } else if (segment.isOLCIOpen()) {
			btn.setVisibility(View.VISIBLE);
            btn.setText(R.string.checkinbp);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Check-in starts only with a non-empty ticket number; otherwise the user sees
					// a no-ticket message.
					if ((segment.ticketNumber != null) && (!segment.ticketNumber.equals("")))
				    {
				    	GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.CHECKIN);
                        // The check-in task comes from the superclass and shows the
                        // retrieving-check-in progress text.
                        startBoardingPassRefreshTask(1, getResources().getString(R.string.pdm_retrieveing_checkin));
					}
					else
					{
						 // Both listeners do nothing, so OK or cancel just closes the message box.
						 DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
						                {
                             @Override
						                  public void onClick(DialogInterface dialog, int which)
						                  {
						                    return;
						                  }
						                };

						 DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						                {
                            @Override
						                  public void onCancel(DialogInterface dialog)
						                  {
						                    return;
						                  }
						                };

                         Messaging.showSingleButtonMessageBox(UpcomingFlightDetailsActivity.this,
                                getResources().getString(R.string.err_noticket_avail_title),
								getResources().getString(R.string.err_noticket_avail),
								getResources().getString(R.string.ok), clickListener, cancelListener);
					}

				}
			});
				
        } else {
			// INVISIBLE keeps the button's space in the layout while hiding it.
			btn.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options menu is shared with other screens through Utils.
		Utils.createOptionsMenu(this,menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.onOptionsContextMenuSelected(this,item); 
	}
}
