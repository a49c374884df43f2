/*
 * Binds tracked Flight entries to flight_list_row views for a list, showing the flight number, the
 * first sector's departure details and the last sector's arrival details in each row. Departure
 * and arrival times are picked from reported values when present, otherwise scheduled ones, and
 * then passed through FlightListAdapter.calcOffset together with a search date. The search date is
 * state shared across getView calls: if it is null, the first bound row fixes it from the first
 * flight's first sector and every later row reuses it. Row backgrounds alternate by position,
 * built from three drawables loaded once in the constructor, and any binding exception is logged
 * through GoogleAnalyticsHelper.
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
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * ArrayAdapter subclass that reads rows from its own items reference rather than through getItem,
 * so both must stay the same list.
 */
public class TrackedFlightsListAdapter extends ArrayAdapter<Flight> {
    private ArrayList<Flight> items;
    private LayoutInflater mInflater;
    private Context ctx = null;
    /**
     * Parsed with the yyyy-MM-dd pattern in getView; may start null and is then assigned once from
     * the data during the first getView call.
     */
    private String theSearchDate;

    private Drawable selectedListColor = null;
    private Drawable darkerListColor = null;
    private Drawable lighterListColor = null;
    public boolean isSavedFlight = false;

    /**
     * The three field checks always see null here, so each drawable is loaded once per adapter and
     * shared by every row's StateListDrawable.
     */
    public TrackedFlightsListAdapter(Context context, int textViewResourceId, ArrayList<Flight> objects, String aSearchDate) {
        super(context, textViewResourceId, objects);
        ctx = context;
        theSearchDate = aSearchDate;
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
        items = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, which is why every field below is set explicitly,
        // including empty terminal strings.
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.flight_list_row, null);
        }

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Flight f = items.get(position);

            // Without a search date, the first row's scheduled departure date is used for all rows
            Date searchDateToCompare = null;
            // Once assigned here the field is non-null, so this branch runs at most once per
            // adapter; it needs a non-empty list whose first flight has a sector, otherwise the
            // index error is caught below.
            if (theSearchDate == null) {
                theSearchDate = items.get(0).sectors.get(0).scheduledDepDate;
                searchDateToCompare = formatter.parse(theSearchDate);
            } else {
                searchDateToCompare = formatter.parse(theSearchDate);
            }

            if (f != null) {
                RelativeLayout l = (RelativeLayout) v.findViewById(R.id.cellLayout);

                // StateListDrawable uses the first matching entry and the empty state set matches
                // everything, so the selected entry must be added first or it would never show;
                // e.g. position 0 gets darker, position 1 lighter.
                StateListDrawable d = new StateListDrawable();
                d.addState(new int[]{android.R.attr.state_selected}, selectedListColor);
                if (position % 2 == 0)
                    d.addState(new int[]{}, darkerListColor);
                else
                    d.addState(new int[]{}, lighterListColor);
                l.setBackgroundDrawable(d); // code to set the background color

                // A single-sector flight makes s and ds the same sector; an empty sector list
                // throws and leaves the recycled row partly filled.
                Sector s = f.sectors.get(0);
                Sector ds = f.sectors.get(f.sectors.size() - 1);

                // Set the flight number
                TextView t = (TextView) v.findViewById(R.id.fltnr);
                t.setText(String.format("%s%s", f.carrierCode, f.flightNumber));

                // Set the arrival city
                t = (TextView) v.findViewById(R.id.arrCity);
                t.setText(ds.arrivalCityName);

                FlightListAdapter.setOnTimeIndicatorAndStops(getContext(), v, f);

                // Set the departure airport code
                t = (TextView) v.findViewById(R.id.dep);
                t.setText(s.departureAirportCode);

                // Set the departure terminal
                t = (TextView) v.findViewById(R.id.depTerminal);
                String st = "";
                // Null and empty terminals both yield an empty string, clearing text left from a
                // recycled row.
                if (s.departureTerminal != null && !s.departureTerminal.equals("")) {
                    st = "Terminal "+ s.departureTerminal;
                }
                t.setText(st);

                // Set the departure date/time
                String d1 = null;
                String d2 = null;
                // The choice depends only on the reported date being non-null; the matching time
                // is taken with it even if that time is null.
                if (s.reportedDepDate != null) {
                    d1 = s.reportedDepDate;
                    d2 = s.reportedDepTime;
                } else {
                    d1 = s.scheduledDepDate;
                    d2 = s.scheduledDepTime;
                }
                // calcOffset receives both the search date string and its parsed Date plus the
                // chosen date and time; its result becomes the displayed departure time.
                d2 = FlightListAdapter.calcOffset(theSearchDate, formatter, searchDateToCompare, d1, d2);
                t = (TextView) v.findViewById(R.id.depTime);
                t.setText(d2);

                // Set the departure status
                String depStatus = FlightListAdapter.getDepartureStatus(s.departureStatus);
                t = (TextView) v.findViewById(R.id.depStatus);
                t.setText(depStatus);

                // Set the destination airport code
                t = (TextView) v.findViewById(R.id.arr);
                t.setText(ds.arrivalAirportCode);

                // Set the arrival terminal
                t = (TextView) v.findViewById(R.id.arrTerminal);
                st = "";
                if (ds.arrivalTerminal != null && !ds.arrivalTerminal.equals("")) {
                    st = "Terminal " + ds.arrivalTerminal;
                }
                t.setText(st);

                // Set the arrival date/time
                if (ds.reportedArrDate != null) {
                    d1 = ds.reportedArrDate;
                    d2 = ds.reportedArrTime;
                } else {
                    d1 = ds.scheduledArrDate;
                    d2 = ds.scheduledArrTime;
                }
                // Same call as for departure, using the last sector's arrival date and time.
                d2 = FlightListAdapter.calcOffset(theSearchDate, formatter, searchDateToCompare, d1, d2);
                t = (TextView) v.findViewById(R.id.arrTime);
                t.setText(d2);

                // Set the arrival status
                String arrStatus = FlightListAdapter.getArrivalStatus(ds.arrivalStatus);
                t = (TextView) v.findViewById(R.id.arrStatus);
                t.setText(arrStatus);

                ImageView h = (ImageView) v.findViewById(R.id.heart);
                h.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                ImageView heart = (ImageView) v.findViewById(R.id.heart);
                // Every row in this adapter shows the filled heart regardless of the flight.
                heart.setBackgroundResource(R.drawable.hearton);

            }
        } catch (Exception e){
            // An exception stops binding partway, so later fields keep whatever the recycled view
            // held; the view is still returned.
            GoogleAnalyticsHelper.logException(e, true);
        }
        return v;
    }

}
