/*
 * Shows boarding pass names as list rows, splitting each name into route, booking reference and
 * date fields. itemList mirrors the adapter's strings in constructor order and adds a selected
 * flag, and getView reads it by row position. remove() keeps both lists in step by dropping the
 * first Item whose text matches. In edit mode a checkbox per row toggles that Item's flag.
 */
package com.ba.mobile.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BoardingPassListAdapter extends ArrayAdapter<String> { 

	/**
	 * The order of itemList must match the adapter's own list, because getView and the checkbox
	 * listener index it by position.
	 */
	private ArrayList<Item> itemList = new ArrayList<Item>();
	private LayoutInflater mInflater;

	/**
	 * getView reads this flag each time it builds a row, so a change shows only on rows that are
	 * rebuilt afterwards.
	 */
	public boolean editMode = false;
	
	SimpleDateFormat df = new SimpleDateFormat();

	public BoardingPassListAdapter(Context context, int textViewResourceId, ArrayList<String> items) { 
		super(context, textViewResourceId, items);

		mInflater = LayoutInflater.from(context);
		
		for(String s : items)
		{
			Item i = new Item();
			i.text = s;
			i.selected = false;
			
			itemList.add(i);
		}
	} 

	@Override
	public void remove(String object) {
		super.remove(object);
			
		for(Item i : itemList)
		{
			// Only the first matching Item is removed. With duplicate names, each call removes one
			// entry from each list.
			if(i.text.equals(object))
			{
				itemList.remove(i);
				break;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		View v = convertView; 

		if (v == null) { 
			v = mInflater.inflate(R.layout.boardingpass_list_row, null); 
		} 
		
		try {
			
			Item item = itemList.get(position); 
	
			String sample = item.text;
			// split the file name on underscores and dots
			String[] tokens = sample.split("_|\\.");
			
			String text = String.format("%s to %s", tokens[1], tokens[3]);
	
			TextView bpDetailsView = (TextView) v.findViewById(R.id.bpdetails);
			bpDetailsView.setText(text);
			
			text = Utils.convertDateString(tokens[4], "yyyy-MM-dd", "E '-' dd MMM yyyy");
			TextView dateDetailsView = (TextView) v.findViewById(R.id.datedetails);
			dateDetailsView.setText(text);
			
			text = "Booking Ref: "+tokens[2];
			TextView bookingRefView = (TextView) v.findViewById(R.id.bookingref);
			bookingRefView.setText(text);
	
			// update the checkbox when in edit mode
			CheckBox cb = (CheckBox)v.findViewById(R.id.checkBox);
			cb.setVisibility(editMode == true ? View.VISIBLE : View.INVISIBLE);
			cb.setTag(position);
			// The listener is detached before setChecked. Otherwise, on a recycled view, setting
			// the checked state would fire the previous row's listener and toggle the wrong Item.
			cb.setOnCheckedChangeListener(null);
			cb.setChecked(item.selected);
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	        {
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	            {
	                final int pos = (Integer)buttonView.getTag();
	                
	                Log.d("BPListAdaptor", "Position - " + pos);
	                
	                Item i = itemList.get(pos);
	                // The flag is flipped rather than set to isChecked. It stays in sync only
	                // because the initial setChecked ran with no listener attached.
	                i.selected = !i.selected;		
	            }
	        });
	
			ImageView btn = (ImageView) v.findViewById(R.id.box);
			btn.setTag(item);
			btn.setImageResource(R.drawable.bplistselector);
		}
		catch (Exception e) {
			// On any failure the partly filled, possibly recycled view is still returned, so it
			// may show text from an earlier row.
			GoogleAnalyticsHelper.logException(e, true);
		}

		return v; 
	}
	
	class Item {
		public String text;
		public boolean selected;
	}
}
