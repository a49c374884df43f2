/*
 * Renders one flight per row: the flight number, the first sector's departure side, the last
 * sector's arrival side, statuses, an on-time label with stops, and a heart that adds the flight
 * to or removes it from TrackedFlightsManager. Each time whose date differs from the search date
 * gets a day offset from calcOffset. The search date is held in a field shared by all rows, and if
 * it was null it is fixed from item 0 on the first getView. The static helpers take their inputs
 * as arguments and touch no adapter state.
 */
package com.ba.mobile.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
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
import com.ba.mobile.manager.TrackedFlightsManager;
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FlightListAdapter extends ArrayAdapter<Flight> 
{ 
	
	/**
	 * All three fields start null, so the constructor's null checks always load the drawables once
	 * per adapter.
	 */
	private Drawable selectedListColor = null;
	private Drawable darkerListColor = null;
    private Drawable lighterListColor = null;

    /**
     * This is the same list given to super. The heart listener looks up flights in it by the tag
     * position at click time.
     */
    private ArrayList<Flight> items;

    /**
     * Expected in yyyy-MM-dd form, since getView parses it with that pattern.
     */
    private String theSearchDate;
   
    private Context ctx;
    private LayoutInflater mInflater;
 
    public boolean isSavedFlight = false;
    
    /**
     * searchDate may be null. getView then adopts a date from the first row.
     */
    public FlightListAdapter(Context context, int textViewResourceId, ArrayList<Flight> items, String searchDate) { 
            super(context, textViewResourceId, items); 
            
            ctx = context;
            theSearchDate = searchDate;

            mInflater = LayoutInflater.from(context);

            if(selectedListColor == null)
            	selectedListColor = ctx.getResources().getDrawable(android.R.drawable.list_selector_background);
            
            if(lighterListColor == null)
            {
                lighterListColor = ctx.getResources().getDrawable(R.drawable.backgroundColor_lighter);
            }
            
            if(darkerListColor == null)
            {
                darkerListColor = ctx.getResources().getDrawable(R.drawable.backgroundColor);
            }
            
            this.items = items;
    } 

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 

    		View v = convertView; 

    		if (v == null) { 
                v = mInflater.inflate(R.layout.flight_list_row, null); 
    		} 
            		
    		try {

        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        		
        		Flight flight = items.get(position);
        		
        		Date searchDate;
        		// Both branches parse theSearchDate. The first one fills it in once from item 0,
        		// after which every later call takes the else branch.
        		if (theSearchDate==null) {
        			
        			// Stored in the field, so the first row's scheduled departure date becomes
        			// the reference day for every row.
        			theSearchDate=items.get(0).sectors.get(0).scheduledDepDate;
        			
        			String dateToCompare = theSearchDate;
            		// A ParseException, or a null scheduled date, escapes to the outer catch and
            		// leaves the row unfilled.
            		searchDate = formatter.parse(dateToCompare);
            		
        		} else {
        			
        			String dateToCompare = theSearchDate;
            		searchDate = formatter.parse(dateToCompare);
        			
        		}
                		
                if (flight != null) 
                { 
                		RelativeLayout iv = (RelativeLayout)v.findViewById(R.id.cellLayout); 
                		
                		StateListDrawable drawable = new StateListDrawable();
                		// A StateListDrawable uses the first state set that matches, and an empty
                		// set matches everything. So the selected state must be added before the
                		// plain background, or it would never show.
                		drawable.addState(new int[] {android.R.attr.state_selected},  selectedListColor);
        				// Even positions get the darker background and odd positions the lighter
        				// one, giving striped rows.
        				if(position%2==0)
        				{
        					drawable.addState(new int[] {}, darkerListColor);
        				}
        				else
        				{
        					drawable.addState(new int[] {}, lighterListColor);
        				}

                		iv.setBackgroundDrawable(drawable);
                		
                		// Assumes at least one sector. An empty list throws here and the exception
                		// is caught below. With one sector, the first and last sector are the same
                		// object.
                		Sector firstSector = flight.sectors.get(0); 
                		Sector lastSector = flight.sectors.get(flight.sectors.size()-1); 

                		TextView tv =(TextView)v.findViewById(R.id.fltnr); 
                		tv.setText(String.format("%s%s", flight.carrierCode, flight.flightNumber)); 
                		                		
                		tv =(TextView)v.findViewById(R.id.arrCity);   
                        tv.setText(lastSector.arrivalCityName); 

                        // Set on time indicator
                        setOnTimeIndicatorAndStops(getContext(), v, flight);
                        
                        tv =(TextView)v.findViewById(R.id.dep);   
                        tv.setText(firstSector.departureAirportCode); 
                        
                        String terminal = ""; 
                        
                		// A null terminal gives an empty string, so a recycled view does not keep
                		// the previous row's terminal.
                		if (firstSector.departureTerminal!=null) { 
                			
                			terminal = "Terminal " + firstSector.departureTerminal; 
                			
                		} 
                		
                        tv =(TextView)v.findViewById(R.id.depTerminal);   
                        tv.setText(terminal); 
                        
                        String depTime = null;
                        String depDate = null;
                        
                		// The reported date is chosen together with the reported time. The
                		// scheduled pair is used only when no reported date exists.
                		if (firstSector.reportedDepDate!=null) { 
                			
	                		depDate = firstSector.reportedDepDate; 
	                		depTime = firstSector.reportedDepTime; 
	                		
                		} else { 
                			
	                		depDate = firstSector.scheduledDepDate; 
	                		depTime = firstSector.scheduledDepTime; 
	                		
                		} 
                		
                		depTime = calcOffset(theSearchDate, formatter, searchDate, depDate, depTime);
                        
                        tv =(TextView)v.findViewById(R.id.depTime);   
                        tv.setText(depTime);
                        
                		String status = firstSector.departureStatus; 
                		                		
                		// A null status throws a NullPointerException inside the helper, which the
                		// outer catch handles.
                		status = getDepartureStatus(status);
                		
                        tv =(TextView)v.findViewById(R.id.depStatus);   
                        tv.setText(status); 
                        
                        tv =(TextView)v.findViewById(R.id.arr);   
                        tv.setText(lastSector.arrivalAirportCode); 
                        
                        terminal = ""; 
                		if (lastSector.arrivalTerminal!=null) { 
                			terminal = "Terminal " + lastSector.arrivalTerminal; 
                		} 
                        tv =(TextView)v.findViewById(R.id.arrTerminal);   
                        tv.setText(terminal); 
                        
                        String arrTime = null;
                        String arrDate = null;
                        
                		if (lastSector.reportedArrDate!=null) { 
                			
	                		arrDate = lastSector.reportedArrDate; 
	                		arrTime = lastSector.reportedArrTime; 
	                		
                		} else { 
                			
	                		arrDate = lastSector.scheduledArrDate; 
	                		arrTime = lastSector.scheduledArrTime; 
	                		
                		} 
                		
                		arrTime = calcOffset(theSearchDate, formatter, searchDate, arrDate, arrTime);
                		
                        tv =(TextView)v.findViewById(R.id.arrTime);   
                        tv.setText(arrTime); 
                        
                		status = lastSector.arrivalStatus; 
                		
                		status = getArrivalStatus(status);
                        
                        tv =(TextView)v.findViewById(R.id.arrStatus);   
                        tv.setText(status); 
                        
                        ImageView btn = (ImageView)v.findViewById(R.id.heart); 
                        // The position is stored as a tag so that the listener finds the flight
                        // when clicked, even after the view is reused for another row.
                        btn.setTag(position);
                        btn.setOnClickListener(new View.OnClickListener() {
        					
        					@Override
        					public void onClick(View v) {

        						Flight flt = items.get((Integer) v.getTag());
        						
        						if(TrackedFlightsManager.getInstance().contains(flt))
        							// Remove a flight
        							TrackedFlightsManager.getInstance().removeFlight(flt);
        						else
        							// add to flight list
        							TrackedFlightsManager.getInstance().addFlight(flt);
        						
        						// Redraws the rows so that the heart image matches the new tracked
        						// state.
        						notifyDataSetChanged();
        					}
        				});
                        
                        // The heart image is set on every bind so that a recycled view never keeps
                        // another flight's state.
                        if(TrackedFlightsManager.getInstance().contains(flight))
                        	((ImageView) v.findViewById(R.id.heart)).setBackgroundResource(R.drawable.hearton);
                        else
                        	((ImageView) v.findViewById(R.id.heart)).setBackgroundResource(R.drawable.heartoff);
                } 
            }
            catch (Exception e) {
            		GoogleAnalyticsHelper.logException(e, true);
            }

            return v; 
    }

    /**
     * Returns time unchanged when dateStr is null, equals theSearchDate as a string, or fails to
     * parse. Otherwise it appends the day difference from Utils.diffDayPeriods. For example, with
     * a difference of 1, "23:10" becomes "23:10 +1". A difference of -1 gives "23:10 -1", and a
     * difference of 0 gives "23:10 0".
     */
    public static String calcOffset(String theSearchDate, SimpleDateFormat formatter, Date searchDate, String dateStr, String time) {

		// Append the day offset from the search date, if the flight is on another day
		if (dateStr != null && !dateStr.equals(theSearchDate)) {
			
			try {
				
					Date fltDate = formatter.parse(dateStr);
					
					Calendar first = Utils.getCalendar();
					first.setTime(searchDate);
					Calendar last = Utils.getCalendar();
					last.setTime(fltDate);
					
					long ofstInt = Utils.diffDayPeriods(first, last);
						
						if (ofstInt > 0) {
							
							time = String.format("%s +%d", time, ofstInt);
							
						} else {
							
							time = String.format("%s %d", time, ofstInt);
							
						}
						
					} catch (Exception e) {
					}
				}
		return time;
	}

	/**
	 * Maps Actual to "Departed" and Estimated to "Departing". Cancelled and any other value pass
	 * through unchanged. A null status throws a NullPointerException.
	 */
	public static String getDepartureStatus(String status) {
		String  dSt = "";
		
		// depStatus
		if (status.equals("Cancelled")) 
		{
			dSt = "Cancelled";
		}
		else 
			if (status.equals("Actual")) 
			{
				dSt = "Departed";
			}
			else 
				if (status.equals("Estimated")) 
				{
					dSt = "Departing";
				}
				else
				{
					dSt = status;
				}
		return dSt;
	}

	/**
	 * The arrival-side counterpart of getDepartureStatus: Actual becomes "Arrived" and Estimated
	 * becomes "Arriving". Other values pass through unchanged, and null throws.
	 */
	public static String getArrivalStatus(String status) {
		String  aSt = "";
		
		// arrSt
		if (status.equals("Cancelled")) 
		{
			aSt = "Cancelled";
		}
		else 
			if (status.equals("Actual")) 
			{
				aSt = "Arrived";
			}
			else 
				if (status.equals("Estimated")) 
				{
					aSt = "Arriving";
				}
				else
				{
					aSt = status;
				}
		return aSt;
	}

	/**
	 * Stops lists the arrival airport of every sector except the last, each followed by a space.
	 * For example, sectors A→B and B→C give "B ". The label starts as flightEarly, and only
	 * sectors with a non-null indicator can change it.
	 */
	public static void setOnTimeIndicatorAndStops(Context ctx, View v, Flight f) {
			String ontTimeInd;
			String stops = "";
			int color;
					
			ontTimeInd = ctx.getResources().getString(R.string.flightEarly);
			color = R.drawable.earlyColor;
			for (int j=0; j<f.sectors.size(); j++) 
			{
				Sector s = f.sectors.get(j);
				
				if (f.sectors.size()>1) {
					
					if (j!=f.sectors.size()-1) {
						
						stops += s.arrivalAirportCode + " ";
						
					}
				}
								
				if (s.onTimeIndicator!=null) 
				{
					// A sector is considered only while the label is still the early or on-time
					// text. So, as long as the resource texts differ, a Cancelled or Delayed
					// result stays fixed for all later sectors.
					if (ontTimeInd.equals(ctx.getResources().getString(R.string.flightEarly)) || ontTimeInd.equals(ctx.getResources().getString(R.string.flightOntime))) 
						{
						
							if(s.onTimeIndicator.equals("Cancelled")) {

								ontTimeInd = ctx.getResources().getString(R.string.cancelled);
								color = R.drawable.cancelledColor;
								
							} else {
								
								// Any non-cancelled indicator first resets the label to early. An
								// unrecognised value after an OnTime sector therefore turns the
								// label back to early.
								ontTimeInd = ctx.getResources().getString(R.string.flightEarly);
								color = R.drawable.earlyColor;
								
								if (!ontTimeInd.equals(ctx.getResources().getString(R.string.flightCancelled))) {
								
									if (s.onTimeIndicator.equals("Delayed")) {
										
										ontTimeInd = ctx.getResources().getString(R.string.flightDelayed);
										color = R.drawable.delayedColor;
		
									} else if (!ontTimeInd.equals(ctx.getResources().getString(R.string.cancelled))
											&& s.onTimeIndicator.equals("OnTime")) {
										
										ontTimeInd = ctx.getResources().getString(R.string.flightOntime);
										color = R.drawable.ontimeColor;										
		
									}
									
								}

							}
							
						}
					}

			}			
			// The via label is shown only when there is more than one sector, which is also the
			// only case where stops can be non-empty.
			if (f.sectors.size()<=1) {
				
				View t = v.findViewById(R.id.via); 
				t.setVisibility(View.INVISIBLE);
				
			} else {
				
				View t = v.findViewById(R.id.via); 
				t.setVisibility(View.VISIBLE);
			
			}
			
            TextView tv =(TextView)v.findViewById(R.id.stops);   
            tv.setText(stops); 
			
            tv =(TextView)v.findViewById(R.id.onTimeInd);   
            tv.setText(ontTimeInd);
			tv.setTextColor(v.getResources().getColor(color));
	}

}
