/*
 * Binds a list of Flight objects to rows of R.layout.flight_list_row. Each row shows the flight
 * number, first departure and last arrival with terminals, times and statuses, the intermediate
 * stops, an overall on-time label and a tracking heart. getView drives each row: it fixes the
 * search date, prefers reported over scheduled times, marks times on another day through
 * calcOffset, and maps status words through getDepartureStatus and getArrivalStatus. It hands
 * stops and the on-time label to setOnTimeIndicatorAndStops. The search date is shared adapter
 * state, so once it is filled in from the first flight it stays for later rows, and tapping the
 * heart toggles the flight in the TrackedFlightsManager singleton and redraws the list.
 */
package com.ba.mobile.rtad;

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
import com.ba.mobile.myflight.TrackedFlightsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FlightListAdapter extends ArrayAdapter<Flight> {

	/**
	 * The same list handed to the ArrayAdapter superclass; both row binding and heart clicks index
	 * into it by position.
	 */
	private ArrayList<Flight> items;
	
	private LayoutInflater mInflater;
	private Context ctx;
	
	/**
	 * Search day in yyyy-MM-dd form, which calcOffset compares as a plain string. It may be null
	 * at construction, in which case getView fills it in and keeps it.
	 */
	private String theSearchDate;
	
	/**
	 * searchDate may be null. Every flight in items is expected to have at least one sector,
	 * because rows read both the first and the last sector.
	 */
	public FlightListAdapter(Context context, int textViewResourceId, ArrayList<Flight> items, String searchDate) {
		super(context, textViewResourceId, items);
		
		ctx = context;
		theSearchDate = searchDate;
		
		mInflater = LayoutInflater.from(context);
		
		if (selectedListColor == null) {
			selectedListColor = ctx.getResources().getDrawable(android.R.drawable.list_selector_background);
		}
		if (lighterListColor == null) {
			lighterListColor = ctx.getResources().getDrawable(R.drawable.backgroundColor_lighter);
		}
		if (darkerListColor == null) {
			darkerListColor = ctx.getResources().getDrawable(R.drawable.backgroundColor);
		}
		
		this.items = items;
	}

	private Drawable selectedListColor = null;
	private Drawable darkerListColor = null;
	private Drawable lighterListColor = null;
	
	public boolean isSavedFlight = false;

	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		Date searchDate = null;
		// A new formatter is made on each call. Its yyyy-MM-dd pattern has to match both
		// theSearchDate and the sector date strings for the day offset to be computed.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
		
		Flight f = items.get(position);
		
		try {
			// With no search date given, the first row fixes it from its first sector's
			// scheduled departure date, and every row reuses it. If parsing fails, searchDate
			// stays null and calcOffset leaves times unmarked.
			if (theSearchDate == null) {
				// Reads row 0 whatever position is being drawn, so the list must not be empty when
				// the search date is still unset.
				Sector first = items.get(0).sectors.get(0);
				theSearchDate = first.scheduledDepDate;
				searchDate = formatter.parse(theSearchDate);
			} else {
				searchDate = formatter.parse(theSearchDate);
			}
		} catch (Exception e) {
			//ignore
		}

		// A recycled row is reused when the ListView passes one, so every field below is set on
		// each call to overwrite the previous flight's values.
		if (v == null) {
			v = mInflater.inflate(R.layout.flight_list_row, null);
		}

		if (f != null) {
			RelativeLayout l = (RelativeLayout)v.findViewById(R.id.cellLayout);
			
			// A fresh selector per row: the selected state shows the platform list selector, and
			// the default state alternates stripes, darker on even positions (0, 2, ...) and
			// lighter on odd ones.
			StateListDrawable d = new StateListDrawable();							
			d.addState(new int[] { android.R.attr.state_selected }, selectedListColor);

			if (position % 2 == 0) {
				d.addState(new int[]{}, darkerListColor);
			} else {
				d.addState(new int[]{}, lighterListColor);
			}

			l.setBackgroundDrawable(d);

			// The row spans the whole journey, with departure fields from the first sector and
			// arrival fields from the last; for a single-sector flight both are the same sector.
			Sector sector = f.sectors.get(0);
			Sector lastSector = f.sectors.get(f.sectors.size() - 1);
			
			((TextView)v.findViewById(R.id.fltnr)).setText(String.format("%s%s", f.carrierCode, f.flightNumber));
			((TextView)v.findViewById(R.id.arrCity)).setText(lastSector.arrivalCityName);
			
			setOnTimeIndicatorAndStops(v, f);

			((TextView)v.findViewById(R.id.dep)).setText(sector.departureAirportCode);
			// Reset to empty when there is no terminal, so a recycled row does not keep the
			// previous flight's text.
			String term = "";
			if (sector.departureTerminal != null)
				term = "Terminal " + sector.departureTerminal;
			((TextView)v.findViewById(R.id.depTerminal)).setText(term);
			
			String depDate = "";
			String depTime = "";
			// Reported values win whenever a reported date is non-null, and the time is always
			// taken from the same source as the date.
			if (sector.reportedDepDate != null) {
				depDate = sector.reportedDepDate;
				depTime = sector.reportedDepTime;
			} else {
				depDate = sector.scheduledDepDate;
				depTime = sector.scheduledDepTime;
			}
			
			// For example, if Utils.diffDayPeriods yields 1 between the search date and this date,
			// "10:30" is shown as "10:30 +1".
			depTime = calcOffset(formatter, searchDate, depDate, depTime);
			((TextView)v.findViewById(R.id.depTime)).setText(depTime);
			String depStatus = getDepartureStatus(sector.departureStatus);
			((TextView)v.findViewById(R.id.depStatus)).setText(depStatus);

			((TextView)v.findViewById(R.id.arr)).setText(lastSector.arrivalAirportCode);
			term = "";
			if (lastSector.arrivalTerminal != null)
				term = "Terminal " + lastSector.arrivalTerminal;
			((TextView)v.findViewById(R.id.arrTerminal)).setText(term);

			String arrDate = "";
			String arrTime = "";
			if (lastSector.reportedArrDate != null) {
				arrDate = lastSector.reportedArrDate;
				arrTime = lastSector.reportedArrTime;
			} else {
				arrDate = lastSector.scheduledArrDate;
				arrTime = lastSector.scheduledArrTime;
			}
			arrTime = calcOffset(formatter, searchDate, arrDate, arrTime);
			((TextView)v.findViewById(R.id.arrTime)).setText(arrTime);
			String arrStatus = getArrivalStatus(lastSector.arrivalStatus);
			((TextView)v.findViewById(R.id.arrStatus)).setText(arrStatus);
			
			ImageView h = (ImageView)v.findViewById(R.id.heart);
			// The click listener reads the flight back through this tag rather than through a
			// captured variable.
			h.setTag(position);
			h.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int pos = (Integer)v.getTag();
					Flight flt = items.get(pos);
					
					if (TrackedFlightsManager.getInstance().contains(flt)) {
						TrackedFlightsManager.getInstance().removeFlight(flt);
					} else {
						TrackedFlightsManager.getInstance().addFlight(flt);
					}
					
					// Redraws the rows so the heart icon set below reflects the new tracking
					// state.
					notifyDataSetChanged();
				}
			});
			
			// The icon is set on every bind, so a row reused from another flight shows this
			// flight's tracking state.
			if (TrackedFlightsManager.getInstance().contains(f)) {
				((ImageView)v.findViewById(R.id.heart)).setBackgroundResource(R.drawable.hearton);
			} else {
				((ImageView)v.findViewById(R.id.heart)).setBackgroundResource(R.drawable.heartoff);
			}
		}

		return v;
	}
	/**
	 * Returns timeStr unchanged when dateStr equals theSearchDate. Otherwise it appends the day
	 * difference from searchDate to dateStr, as computed by Utils.diffDayPeriods: a plus sign when
	 * positive and the bare number otherwise. So one day later gives "10:30 +1" and one day
	 * earlier "10:30 -1". Any exception inside the try, such as an unparsable dateStr, is
	 * swallowed and the time comes back unmarked.
	 */
	String calcOffset(SimpleDateFormat formatter, Date searchDate,
			String dateStr, String timeStr) {
		if (!dateStr.equals(theSearchDate)) {
			Date fltDate;
			try {
				fltDate = formatter.parse(dateStr);

				Calendar start = Utils.getCalendar();
				start.setTime(searchDate);

				Calendar end = Utils.getCalendar();
				end.setTime(fltDate);

				long dayPeriods = Utils.diffDayPeriods(start, end);

				if (dayPeriods > 0) {
					timeStr = String.format("%s +%d", timeStr, dayPeriods); //$NON-NLS-1$

				} else {
					timeStr = String.format("%s %d", timeStr, dayPeriods); //$NON-NLS-1$
				}
			} catch (Exception e) {
				//ignore
			}
		}
		return timeStr;
	}

	/**
	 * Turns a feed status word into display text: Actual becomes Departed and Estimated becomes
	 * Departing. Cancelled and any other value pass through unchanged.
	 */
	String getDepartureStatus(String depStatus) {
		if (depStatus.equals("Cancelled")) { //$NON-NLS-1$
			depStatus = "Cancelled"; //$NON-NLS-1$
		} else if (depStatus.equals("Actual")) { //$NON-NLS-1$
			depStatus = "Departed"; //$NON-NLS-1$
		} else if (depStatus.equals("Estimated")) { //$NON-NLS-1$
			depStatus = "Departing"; //$NON-NLS-1$
		}
		return depStatus;
	}

	/**
	 * The arrival counterpart of getDepartureStatus: Actual becomes Arrived, Estimated becomes
	 * Arriving, and anything else is returned as given.
	 */
	String getArrivalStatus(String arrStatus) {
		if (arrStatus.equals("Cancelled")) { //$NON-NLS-1$
			arrStatus = "Cancelled"; //$NON-NLS-1$
		} else if (arrStatus.equals("Actual")) { //$NON-NLS-1$
			arrStatus = "Arrived"; //$NON-NLS-1$
		} else if (arrStatus.equals("Estimated")) { //$NON-NLS-1$
			arrStatus = "Arriving"; //$NON-NLS-1$
		}
		return arrStatus;
	}

	/**
	 * Walks the sectors in list order, collecting intermediate arrival codes into stops and
	 * folding the sectors' non-null on-time indicators into one label and colour. The label starts
	 * as early, and a sector changes it only while it still reads early or on time, so after a
	 * Cancelled or Delayed sector later sectors leave it alone. Example: OnTime, Delayed, OnTime
	 * give the delayed label, while OnTime then Early give early, because an unrecognised value
	 * resets it to early.
	 */
	void setOnTimeIndicatorAndStops(View v, Flight f) {
		String stops = ""; //$NON-NLS-1$

		String onTimeInd = getContext().getResources().getString(R.string.flightEarly);
		int color = R.drawable.earlyColor;

		//TODO assumption is made here that the sectors are in proper order, otherwise final state might not
		//work as expected
		for (int sectorNr = 0; sectorNr < f.sectors.size(); sectorNr++) {
			Sector s = f.sectors.get(sectorNr);
			if (f.sectors.size() > 1) {
				//this is not the last sector
				if (sectorNr != f.sectors.size() - 1) {
					// Every sector but the last adds its arrival code plus a space, so legs A-B,
					// B-C, C-D give "B C ", and a single sector gives an empty string.
					stops += s.arrivalAirportCode + " ";
				}
			}
					
			if (s.onTimeIndicator != null) {
				if ( (onTimeInd.equals(getContext().getResources().getString(R.string.flightEarly)) || 
						onTimeInd.equals(getContext().getResources().getString(R.string.flightOntime)))) {

					if (s.onTimeIndicator.equals("Cancelled")) { //$NON-NLS-1$
						onTimeInd = getContext().getResources().getString(R.string.cancelled);
						color = R.drawable.cancelledColor;
					} else {
						onTimeInd = getContext().getResources().getString(R.string.flightEarly);
						color = R.drawable.earlyColor;

						if (!onTimeInd.equals(getContext().getResources().getString(R.string.flightCancelled))) {
							if (s.onTimeIndicator.equals("Delayed")) { //$NON-NLS-1$
								onTimeInd = getContext().getResources().getString(R.string.flightDelayed);
								color = R.drawable.delayedColor;
							} else if ((!onTimeInd.equals(getContext().getResources().getString(R.string.cancelled)) && s.onTimeIndicator.equals("OnTime"))) { //$NON-NLS-1$
								onTimeInd = getContext().getResources().getString(R.string.flightOntime);
								color = R.drawable.ontimeColor;
							}
						}
					}
				}
			}
		}
		
		// INVISIBLE hides the via label but keeps its space in the layout for direct flights.
		if (f.sectors.size() <= 1) {
			v.findViewById(R.id.via).setVisibility(View.INVISIBLE);
		} else {
			v.findViewById(R.id.via).setVisibility(View.VISIBLE);
		}
		
		((TextView)v.findViewById(R.id.stops)).setText(stops);

		TextView tv = (TextView)v.findViewById(R.id.onTimeInd);
		tv.setText(onTimeInd);
		tv.setTextColor(v.getResources().getColor(color));
	}
}
