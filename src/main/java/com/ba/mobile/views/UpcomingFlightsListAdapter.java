/*
 * Binds Booking entries to upcoming_flights_row views, each showing the booking reference and up
 * to ten fixed segment slots filled in segment order, with unused slots hidden. Tapping a segment
 * starts UpcomingFlightDetailsActivity with the booking index, the segment index and the
 * past-booking flag, so the detail screen depends on the same booking ordering as this list. For
 * users flagged isECMember, an exec club number row shows one of three states, and only the state
 * without a number opens the activity's add dialog. Count and rows come from the adapter's own
 * items list, which updateList replaces.
 */
package com.ba.mobile.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.login.UpcomingFlightDetailsActivity;
import com.ba.mobile.login.UpcomingFlightsListActivity;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.LoginDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UpcomingFlightsListAdapter extends ArrayAdapter<Booking> {
    private LayoutInflater mInflater;
    /**
     * Used for resources and as the target of the add-number dialog call.
     */
    private UpcomingFlightsListActivity activity;
    private boolean pastBooking;
    private LoginDetails loginDetails;
    SimpleDateFormat df = new SimpleDateFormat(); 
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<Booking> items = new ArrayList<Booking>();
    
    public UpcomingFlightsListAdapter(UpcomingFlightsListActivity context, int textViewResourceId, ArrayList<Booking> objects, boolean pastFlights, LoginDetails login) {
        super(context, textViewResourceId, objects);
        mInflater = LayoutInflater.from(context);
        activity = context;
        loginDetails = login;
        items = objects;
        pastBooking = pastFlights;
    }

    /**
     * Swaps only this reference; getCount and getView read it on the next layout pass, while the
     * superclass keeps the list passed to the constructor.
     */
    public void updateList(ArrayList<Booking> objects) {
     this.items = objects;
    }
    
    @Override
    public int getCount() {
        // Taken from items, so the row count follows updateList rather than the superclass's list.
        return items.size();
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) 
    {

        View v = convertView;
        final int bookingIndex = position;
        
        // A position beyond the current items yields a null view instead of an exception.
        if ( position < items.size() ) 
        {            
            try 
            {
                Booking b = items.get(position);
                
                if (convertView == null) {
                    v = mInflater.inflate(R.layout.upcoming_flights_row, null);
                } else {
                    v = convertView;
                }
                if (b != null) 
                {
                    String reference = b.reference;
                    TextView t = (TextView) v.findViewById(R.id.bookingref);
                    t.setText(activity.getResources().getString(R.string.bkgs_booking)+" "+reference);
                    RelativeLayout [] segmentsRL;
                        segmentsRL = new RelativeLayout[] {
                                 (RelativeLayout)v.findViewById(R.id.segment1),
                                 (RelativeLayout)v.findViewById(R.id.segment2),
                                 (RelativeLayout)v.findViewById(R.id.segment3),
                                 (RelativeLayout)v.findViewById(R.id.segment4),
                                 (RelativeLayout)v.findViewById(R.id.segment5),
                                 (RelativeLayout)v.findViewById(R.id.segment6),
                                 (RelativeLayout)v.findViewById(R.id.segment7),
                                 (RelativeLayout)v.findViewById(R.id.segment8),
                                 (RelativeLayout)v.findViewById(R.id.segment9),
                                 (RelativeLayout)v.findViewById(R.id.segment10) 
                        };
                    // All ten slots are hidden first because a recycled row may still show slots
                    // from a booking with more segments; e.g. a row that showed four segments and
                    // is rebound to a two-segment booking keeps slots 3 and 4 hidden.
                    segmentsRL[0].setVisibility(View.GONE);
                    segmentsRL[1].setVisibility(View.GONE);
                    segmentsRL[2].setVisibility(View.GONE);
                    segmentsRL[3].setVisibility(View.GONE);
                    segmentsRL[4].setVisibility(View.GONE);
                    segmentsRL[5].setVisibility(View.GONE);
                    segmentsRL[6].setVisibility(View.GONE);
                    segmentsRL[7].setVisibility(View.GONE);
                    segmentsRL[8].setVisibility(View.GONE);
                    segmentsRL[9].setVisibility(View.GONE);
                    
                    // The layout has ten slots, so a booking with twelve segments shows only its
                    // first ten.
                    for (int i = 0; i < b.segments.size() && i < 10; ++i) 
                    {
                        final int segmentIndex = i;
                        FlightSegment seg = b.segments.get(i);
                        
                        showSegmentDetails(bookingIndex, segmentsRL, i, segmentIndex, seg);
                        
                        // The exec club row is updated once per segment with the same result each
                        // time; a booking with no segments skips it, leaving the recycled row's
                        // previous exec club state in place.
                        TextView separator = (TextView) v.findViewById(R.id.separator2);
                        RelativeLayout addECNumberLayout = (RelativeLayout) v.findViewById(R.id.addExecNumber);

                        if( loginDetails.isECMember ) {
                        	
                        	showECNumberView(v, b, separator, addECNumberLayout);
                        	
                        }
                        else {
                            hideECNumberView(separator, addECNumberLayout);
                        }
                        
                        
                    }
                    
                }
            }
            catch (Exception e)
            {
                GoogleAnalyticsHelper.logException(e, true);
            }
        }
        else
        {
            v = null;
        }
        
        return v;
    }

    /**
     * Fills slot i from seg and makes it visible; bookingIndex and segmentIndex are captured by
     * the click listener for the detail screen.
     */
    private void showSegmentDetails(final int bookingIndex, RelativeLayout[] segmentsRL, int i, final int segmentIndex, FlightSegment seg) 
    {

        String segDate = Utils.yyyy_mm_ddTodd_mmm_yyyy(seg.departureDate);
        
        String segTitle = String.format("%s to %s", seg.departureCityName, seg.destinationCityName);
        // The title is split onto two lines only when the single-line form exceeds 35 characters;
        // e.g. two 17-character city names give 38 characters and trigger the split.
        if (segTitle.length() > 35) {
            segTitle = String.format("%s\nto %s", seg.departureCityName, seg.destinationCityName);
        }
        
        // The leading newline starts the flight number, date and time on a new line in the info
        // view.
        String segDetail = String.format("\n%s%s - %s - %s",
                seg.carrierCode, seg.flightNumber, segDate, seg.departureTime);

        TextView segmentTitleView = (TextView) segmentsRL[i].findViewById(R.id.flightSegmentInfoTitle);
        TextView segmentInfoView = (TextView) segmentsRL[i].findViewById(R.id.flightSegmentInfo);
        segmentTitleView.setText(segTitle);
        segmentInfoView.setText(segDetail);
                
        // Replaces any listener left from a previous binding, so a recycled slot opens the current
        // booking and segment.
        segmentsRL[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            {
                Intent i = new Intent(v.getContext(), UpcomingFlightDetailsActivity.class);
                i.putExtra("bookingIndex", bookingIndex);
                i.putExtra("segmentIndex", segmentIndex);
                // Carries the adapter-wide flag, so every segment in this list reports the same
                // past or upcoming state.
                i.putExtra("pastBooking", pastBooking);
                v.getContext().startActivity(i);
            }
        });
        segmentsRL[i].setVisibility(View.VISIBLE);
    }
    
	/**
	 * Used for non-members so a recycled row does not keep a member's exec club row.
	 */
	private void hideECNumberView(TextView separator, RelativeLayout addECNumberLayout) {
		separator.setVisibility(View.GONE);
		addECNumberLayout.setVisibility(View.GONE);
		
	}

	/**
	 * Picks one of three states: number on the booking, number already added, or an invitation to
	 * add one; each sets background, logo, text and a listener so recycled rows are fully
	 * overwritten.
	 */
	private void showECNumberView(final View v, final Booking b, TextView separator,
			RelativeLayout addECNumberLayout) {
		
		separator.setVisibility(View.VISIBLE);
		addECNumberLayout.setVisibility(View.VISIBLE);
		 
		final TextView execNumberText = (TextView) v.findViewById(R.id.execNumberText);
		ImageView baLogo = (ImageView) v.findViewById(R.id.ecCard);
		
		// Null and empty numbers both fall through to the other two states.
		if( (b.getExecClubNumber() != null) && !b.getExecClubNumber().equals("")) {
			baLogo.setVisibility(View.GONE);
		 	addECNumberLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white_background_normal));
		 	// The no-op listener replaces an earlier add-dialog listener that a recycled row might
		 	// still carry.
		 	addECNumberLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					
				}
		 	});
		 	execNumberText.setText(activity.getResources().getString(R.string.ufl_exec_number)+ " " + b.getExecClubNumber() + " " + activity.getResources().getString(R.string.ufl_exec_number_added));
		
		} 
		else {
			// Checked only when the booking has no number; shows a fixed message without the add
			// action.
			if(b.isExecNumberAlreadyAdded()) {
				baLogo.setVisibility(View.GONE);
	            addECNumberLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white_background_normal));
	            execNumberText.setText(activity.getResources().getString(R.string.ufl_exec_number_already_added));
	            addECNumberLayout.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                    
	                    
	                }
	            });
	        }
			else {
		        addECNumberLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white_background));
		        baLogo.setVisibility(View.VISIBLE);
		        execNumberText.setText(activity.getResources().getString(R.string.ufl_add_exec_number));
		        addECNumberLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Passes the booking itself, so the dialog acts on the booking shown in
						// this row.
						activity.showAddECNumberDialog(b);
					}
		        });
			}
		}
	}
}
