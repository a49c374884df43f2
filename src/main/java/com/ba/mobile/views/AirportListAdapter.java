package com.ba.mobile.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ba.mobile.model.Airport;

import java.util.List;

/**
 * The airport list of the first-generation airport index: one row of text per airport; each row
 * holds its airport as its tag, which the screen reads when a row is picked.
 */
public class AirportListAdapter extends ArrayAdapter<Airport> {

	public AirportListAdapter(Context context, List<Airport> airports) {
		super(context, android.R.layout.simple_list_item_1, airports);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setTag(getItem(position));
		return row;
	}
}
