/*
 * Adapts a list of bookings for a list view. Each row shows the booking reference and one button
 * per flight segment, stacked under the header box. The buttons are positioned by RelativeLayout
 * rules that refer to the id of the button before them, and their backgrounds alternate white and
 * grey, with the last one using a bottom-edge drawable. A click opens
 * UpcomingFlightDetailsActivity with the booking and segment indexes. updateList swaps the list
 * that getCount and getView read.
 */
package com.ba.mobile.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UpcomingFlightsListAdapter extends ArrayAdapter<Booking>
{
	/*
	 * ID of first segment. Segments are added in order from here onwards
	 * e.g. if 3 segments, their IDs will be 2, 3 and 4
	 */
	private static final int DETAILS_START = 2;
	/**
	 * getCount and getView read this field rather than the superclass's list, so updateList
	 * controls what is shown.
	 */
	private ArrayList<Booking> items;
	private LayoutInflater mInflater;
	SimpleDateFormat df = new SimpleDateFormat();

	public UpcomingFlightsListAdapter(Context context, int textViewResourceId, ArrayList<Booking> items)
	{
		super(context, textViewResourceId, items);
		this.mInflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	/**
	 * Only replaces the reference; nothing here tells the attached view that the data changed.
	 */
	public void updateList(ArrayList<Booking> items)
	{
		this.items = items;
	}
	
	public int getCount() { return this.items.size(); }
	
	public View getView(final int bookingIndex, View convertView, ViewGroup parent)
	{
		// Indexes past the end of the current list get no view.
		if(bookingIndex >= items.size()) return null;

		// A fresh row is inflated on every call and convertView is ignored, because segment
		// buttons are added to the row at run time and a recycled row would still hold another
		// booking's buttons.
		View v = mInflater.inflate(R.layout.upcoming_flight_list_row, null);
		final Booking b = items.get(bookingIndex);
		if(b != null)
		{
			String reference = b.reference;
			RelativeLayout rl = (RelativeLayout)v.findViewById(R.id.headerLayout);
			TextView t = (TextView)v.findViewById(R.id.bookingref);
			t.setText("Booking Reference: " + reference);
			
			/*
			Generate one button per flight segment, stacked below the header box, so the
			user can click on the one they want details for. Each button's ID is its
			segment index plus DETAILS_START.
			*/
			for(int i = 0; i < b.segments.size(); i++)
			{
				final int segmentIndex = i;
				final FlightSegment segment = b.segments.get(i);
				
				Button btn;
				boolean newView = true;
				if(newView)
				{
					btn = new Button(v.getContext());
					// Each button needs a known id so the next button can anchor itself BELOW it.
					btn.setId(i + DETAILS_START);
					btn.setGravity(Gravity.LEFT);
					btn.setPadding(10, 5, 0, 0);
					StateListDrawable drawable = new StateListDrawable();
					// Even indexes get white, odd indexes grey, and only the last segment gets the
					// bottom-shaped drawable; with three segments that gives middle white, middle
					// grey, then bottom white.
					if(i % 2 == 0)
					{
						// alternate segments start with a white background
						if(i < b.segments.size() - 1)
						{
							// Each background pairs a not-pressed state (the negated attribute)
							// with a shared highlighted drawable for the pressed state.
							drawable.addState(new int[] {-android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.middletablewhite)); 
							drawable.addState(new int[] {android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.middletablehighlighted)); 
						}
						else
						{
							drawable.addState(new int[] {-android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.bottomwhite)); 
							drawable.addState(new int[] {android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.bottomhighlighted)); 
						}
					}
					else
					{
						// other alternate segments start with a grey background
						if(i < b.segments.size() - 1)
						{
							drawable.addState(new int[] {-android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.middletableshaded)); 
							drawable.addState(new int[] {android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.middletablehighlighted)); 
						}
						else
						{
							drawable.addState(new int[] {-android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.bottomshaded)); 
							drawable.addState(new int[] {android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.bottomhighlighted)); 
						}
					}
					btn.setBackgroundDrawable(drawable);

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The first button sits below the header box and each later one below the
					// button with id DETAILS_START + i - 1; all are aligned to the box's left
					// edge.
					if(i == 0)
						lp.addRule(RelativeLayout.BELOW, R.id.box);
					else
						lp.addRule(RelativeLayout.BELOW, DETAILS_START + i - 1);
					lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.box);
					btn.setLayoutParams(lp);
					rl.addView(btn);
				}
				else
				{
					btn = (Button)v.findViewById(i + DETAILS_START);
				}
				String depDateStr = Utils.yyyy_mm_ddTodd_mmm_yyyy(segment.departureDate);

				String text = String.format("%s%s  %s to %s",
						segment.carrierCode,
						segment.flightNumber,
						segment.departureCityName,
						segment.destinationCityName);
				// When the one-line form is longer than 35 characters, it is rebuilt with a line
				// break before "to", so a long city pair takes two lines.
				if(text.length() > 35)
				{
					text = String.format("%s%s  %s\nto %s",
							segment.carrierCode,
							segment.flightNumber,
							segment.departureCityName,
							segment.destinationCityName);
				}
				// Every button ends with a line giving the converted departure date and the
				// departure time.
				text += String.format("\n%s %s",
						depDateStr,
						segment.departureTime);
				btn.setText(text);

				btn.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						Intent intent = new Intent(v.getContext(), UpcomingFlightDetailsActivity.class);
						// Only indexes are passed, so the details screen must read them against a
						// booking list in the same order as this adapter's.
						intent.putExtra("bookingIndex", bookingIndex);
						intent.putExtra("segmentIndex", segmentIndex);
						v.getContext().startActivity(intent);
					}
				});
			}
		}
		return v;
	}
}
