/*
 * Builds one list row per tracked flight, showing the first sector's departure and the last
 * sector's arrival with terminals, times and status text. A departure or arrival time gets a
 * day-offset suffix when its date differs from the search date. When no search date is given, the
 * first flight's scheduled departure date is used instead. The indicator text and the list of
 * intermediate stops are worked out across all of a flight's sectors. Rows alternate between two
 * background drawables, with the system selector drawable shown while a row is selected.
 */
package com.ba.mobile.myflight;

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
import com.ba.mobile.Utils;
import com.ba.mobile.rtad.Flight;
import com.ba.mobile.rtad.Sector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrackedFlightsListAdapter extends ArrayAdapter<Flight> {
	
	private Context ctx;
	private ArrayList<Flight> items;
	private Drawable selectedListColor = null;
	private Drawable darkerListColor = null;
	private Drawable lighterListColor = null;
	private LayoutInflater mInflater;
	/**
	 * Date string in yyyy-MM-dd form, the pattern used to parse it; calcOffset compares each row's
	 * date string to it with equals, so both must use that format.
	 */
	private String theSearchDate;

	public boolean isSavedFlight = false;

	public TrackedFlightsListAdapter(Context context, int textViewResourceId, ArrayList<Flight> items, String searchDate)
	{
		super(context, textViewResourceId, items);
		this.ctx = context;
		this.theSearchDate = searchDate;

		this.mInflater = LayoutInflater.from(context);
		// The three row backgrounds are loaded once here and reused by every row's
		// StateListDrawable.
		if (selectedListColor == null)
			this.selectedListColor = this.ctx.getResources().getDrawable(android.R.drawable.list_selector_background);
		if (this.lighterListColor == null)
			this.lighterListColor = this.ctx.getResources().getDrawable(R.drawable.backgroundColor_lighter);
		if (this.darkerListColor == null)
			this.darkerListColor = this.ctx.getResources().getDrawable(R.drawable.backgroundColor);

		this.items = items;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		Sector sector = null;
		Sector lastSector = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date searchDate = null;
		// Rows are read from this.items, so position must be a valid index into that list.
		Flight f = this.items.get(position);
		// Without a search date, the first flight's departure date is used.
		try {
			// If items is empty or a date fails to parse, the exception is swallowed and
			// searchDate stays null, so calcOffset later returns times without an offset suffix.
			if (theSearchDate == null) {
				// This sets the field, so every row, and calcOffset's string comparison, use the
				// first flight's date.
				theSearchDate = items.get(0).sectors.get(0).scheduledDepDate;
				searchDate = formatter.parse(theSearchDate);
			}
			else
				searchDate = formatter.parse(this.theSearchDate);
		}
		catch(Exception ex) {
		}
		
		View v = convertView;
		// Recycled rows arrive through convertView and are refilled below, so every view set in
		// this method must be set on each call and not only when the row is first inflated.
		if (v==null) {
				// Create a "default" view, in the event that no convertView was provided.
				v = mInflater.inflate(R.layout.flight_list_row, null);
			}
		
		if (f != null) {
			// Load in the layout and the hosted drawables.
			RelativeLayout l = (RelativeLayout)v.findViewById(R.id.cellLayout);
			// The selected state is added before the empty state set because a StateListDrawable
			// uses the first entry that matches, and an empty set matches any state. Even
			// positions get the darker background and odd positions the lighter one: row 0 darker,
			// row 1 lighter, row 2 darker.
			StateListDrawable d = new StateListDrawable();
			d.addState(new int[] {android.R.attr.state_selected}, selectedListColor);
			if (position % 2 == 0)
				d.addState(new int[] {}, darkerListColor);
			else
				d.addState(new int[] {}, lighterListColor);
			l.setBackgroundDrawable(d);
			
			// Departure details come from the first sector and arrival details from the last, so a
			// one-sector flight uses the same sector for both; f.sectors must hold at least one
			// sector.
			sector = f.sectors.get(0);
			lastSector = f.sectors.get(f.sectors.size() - 1);
		}
		
		if (f != null) {
			((TextView)v.findViewById(R.id.fltnr)).setText(String.format("%s%s", f.carrierCode, f.flightNumber));  				
			((TextView)v.findViewById(R.id.arrCity)).setText(lastSector.arrivalCityName);
			
			setOnTimeIndicatorAndStops(v, f);
			
			((TextView)v.findViewById(R.id.dep)).setText(sector.departureAirportCode);
			// Terminal text stays blank when the terminal is null or empty, so a recycled row
			// never keeps the previous flight's terminal.
			String term = "";
			if (sector.departureTerminal != null) {
				if (!sector.departureTerminal.equals("")) {
					term = "Terminal " + sector.departureTerminal;
				}
			}
			((TextView)v.findViewById(R.id.depTerminal)).setText(term);
			String depDate = "";
			String depTime = "";
			// Date and time are taken as a pair: from the reported values when a reported date
			// exists, otherwise from the scheduled values.
			if (sector.reportedDepDate != null)
			{
				depDate = sector.reportedDepDate;
				depTime = sector.reportedDepTime;
			}
			else
			{
				depDate = sector.scheduledDepDate;
				depTime = sector.scheduledDepTime;
			}	
			depTime = calcOffset(formatter, searchDate, depDate, depTime);

			((TextView)v.findViewById(R.id.depTime)).setText(depTime); 
			String depStatus = getDepartureStatus(sector.departureStatus);
			((TextView)v.findViewById(R.id.depStatus)).setText(depStatus);
					
			((TextView)v.findViewById(R.id.arr)).setText(lastSector.arrivalAirportCode);
			term = "";
			if (lastSector.arrivalTerminal != null) {
				if (!lastSector.arrivalTerminal.equals("")) {
					term = "Terminal " + lastSector.arrivalTerminal;
				}
			}
			((TextView)v.findViewById(R.id.arrTerminal)).setText(term);
			String arrDate = "";
			String arrTime = "";
			// Same reported-over-scheduled choice as for departure, applied to the last sector's
			// arrival.
			if (lastSector.reportedArrDate != null)
			{
				arrDate = lastSector.reportedArrDate;
				arrTime = lastSector.reportedArrTime;
			}
			else
			{
				arrDate = lastSector.scheduledArrDate;
				arrTime = lastSector.scheduledArrTime;
			}
			arrTime = calcOffset(formatter, searchDate, arrDate, arrTime);
			((TextView)v.findViewById(R.id.arrTime)).setText(arrTime);
			String arrStatus = getArrivalStatus(lastSector.arrivalStatus);
			((TextView)v.findViewById(R.id.arrStatus)).setText(arrStatus);
			
			// The heart image gets a click listener that does nothing.
			ImageView h = (ImageView)v.findViewById(R.id.heart);
			h.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick (View v) {
				}			
			});		
			
			((ImageView)v.findViewById(R.id.heart)).setBackgroundResource(R.drawable.hearton);				
		}
			
		return v;
	}
	
	/**
	 * Appends a signed day count to time when date differs, as a string, from theSearchDate. Both
	 * calendars come from Utils.getCalendar, and the count comes from Utils.diffDayPeriods(search,
	 * flight). A positive count gets an explicit plus, as in "22:40 +1", while zero or a negative
	 * count prints with its own sign, as in "06:05 -1". If date fails to parse or searchDate is
	 * null, the exception is swallowed and time comes back unchanged.
	 */
	String calcOffset(SimpleDateFormat formatter, Date searchDate, String date, String time)
	{
		Date fltDate = null;
		// date must not be null because equals is called on it; a date string equal to
		// theSearchDate skips parsing entirely and gets no suffix.
		boolean sameDate = date.equals(theSearchDate);
		
		try {
			if (sameDate == false)
			{
				 fltDate = formatter.parse(date);
								
				Calendar calendarDate = Utils.getCalendar();
				calendarDate.setTime(searchDate);
				Calendar fltCalendarDate = Utils.getCalendar();
				fltCalendarDate.setTime(fltDate);

				final long offsetDays = Utils.diffDayPeriods(calendarDate, fltCalendarDate);
				if (offsetDays > 0){ 
					time = (String.format("%s +%d", time, offsetDays));
				}
				else{ 
					time = (String.format("%s %d", time, offsetDays));
				}
			}
		}
		catch (Exception ex){  
		}
		
		return time;
	}
	
	/**
	 * Maps the feed's status words to display text: Actual becomes Departed and Estimated becomes
	 * Departing, while any other value, Cancelled included, is returned as given. depStatus must
	 * not be null.
	 */
	String getDepartureStatus(String depStatus)
	{
		if (depStatus.equals("Cancelled")) 
			depStatus = "Cancelled";
		else if (depStatus.equals("Actual")) 
			depStatus = "Departed";
		else if (depStatus.equals("Estimated"))
			depStatus = "Departing";
		return depStatus;
	}

	/**
	 * Same mapping as getDepartureStatus, but with arrival wording: Actual becomes Arrived and
	 * Estimated becomes Arriving.
	 */
	String getArrivalStatus(String arrStatus)
	{
		if (arrStatus.equals("Cancelled")) 
			arrStatus = "Cancelled";
		else if (arrStatus.equals("Actual")) 
			arrStatus = "Arrived";
		else if (arrStatus.equals("Estimated"))
			arrStatus = "Arriving";	
		return arrStatus;
	}
	
	/**
	 * Walks each sector once, building the stops text together with the indicator text and colour.
	 * The stops are the arrival codes of every sector but the last, so A-B, B-C, C-D gives "B C ".
	 * A one-sector flight gets an empty stops string and an invisible via label. The indicator
	 * starts as the early string and colour, and a sector's value is applied only while the
	 * current text still equals the early or on-time string.
	 */
	void setOnTimeIndicatorAndStops(View v, Flight f)
	{
		String stops = "";
		String onTimeInd = getContext().getResources().getString(R.string.flightEarly);
		int color = R.drawable.earlyColor;
		
		for (int sectorNr = 0; sectorNr < f.sectors.size(); sectorNr++)
		{
			Sector s = f.sectors.get(sectorNr);

			// add the intermediate stops if there is more than one sector
			if (f.sectors.size() > 1){
				if ((sectorNr != f.sectors.size() - 1)){
					stops += s.arrivalAirportCode + " ";		
				}
			}	

			// On time indicator
			if (s.onTimeIndicator != null){
				if ((onTimeInd.equals(getContext().getResources().getString(R.string.flightEarly)) == true
					|| onTimeInd.equals(getContext().getResources().getString(R.string.flightOntime)) == true)){
					// A Cancelled value sets the cancelled text. Any other value first resets the
					// text to early, then raises it to delayed or on-time, so an unrecognised
					// value counts as early. Example: sectors OnTime then Delayed give on-time
					// after the first sector and delayed after the second.
					if (s.onTimeIndicator.equals("Cancelled")){
						onTimeInd = getContext().getResources().getString(R.string.cancelled);
						color = R.drawable.cancelledColor;
					} 
					else {
						onTimeInd = getContext().getResources().getString(R.string.flightEarly);
						color = R.drawable.earlyColor;
						if (onTimeInd.equals(getContext().getResources().getString(R.string.flightCancelled)) == false){
							if (s.onTimeIndicator.equals("Delayed")){ 
								onTimeInd = getContext().getResources().getString(R.string.flightDelayed);
								color = R.drawable.delayedColor;
							}
							else if (onTimeInd.equals(getContext().getResources().getString(R.string.cancelled)) == false){
								if (s.onTimeIndicator.equals("OnTime")){
									onTimeInd = getContext().getResources().getString(R.string.flightOntime);
									color = R.drawable.ontimeColor;
								}
							}
						}
					}
				}
			}				
		}
		
		// Visibility is set in both branches so that a recycled row never keeps the previous
		// flight's via state.
		if (f.sectors.size() <= 1) { 		// hide "via" TextView
			v.findViewById(R.id.via).setVisibility(View.INVISIBLE);
		}
		else {
			v.findViewById(R.id.via).setVisibility(View.VISIBLE);
		}		
		((TextView)v.findViewById(R.id.stops)).setText(stops);
		TextView tv = (TextView)v.findViewById(R.id.onTimeInd);
		tv.setText(onTimeInd);
		// color holds a resource id, which is resolved to the actual colour value here.
		tv.setTextColor(v.getResources().getColor(color));
	}

}
