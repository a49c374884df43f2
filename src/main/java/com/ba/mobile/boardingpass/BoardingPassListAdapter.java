package com.ba.mobile.boardingpass;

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
import com.ba.mobile.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Shows each data file name as a row. Rows are drawn from itemList, not from the superclass list,
 * so both must hold the same names in the same order for row positions to line up.
 */
public class BoardingPassListAdapter extends ArrayAdapter<String> {
 
	private LayoutInflater mInflater;
	private ArrayList<Item> itemList = new ArrayList<Item>();
	public boolean editMode = false;
	SimpleDateFormat df = new SimpleDateFormat();

	
	public BoardingPassListAdapter(Context context, int textViewResourceId, ArrayList<String> objects ) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		// Convert ArrayList<String> to ArrayList<Item>
		// NOTE: itemList is the data structure used by the adapter, rather than
		//       the original ArrayList<String>.
		for (String s : objects) {
			Item i = new Item();
			i.text = s;
			i.selected = false;
			itemList.add(i);
		}
	}

	// Over-ridden to remove both the String data item and the corresponding Item.
	@Override
	public void remove(String object) {
		super.remove(object);
		// Only the first Item with a matching name is removed. The break ends the loop before the
		// for-each iterator can notice the removal and throw.
		for (Item i : itemList) {
			if (i.text.equals(object)) {
				itemList.remove(i);
				break;
			}
		}
	}
	
	// @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.boardingpass_list_row, null);
		}		
		
		// Get data Item for this position
		Item item = itemList.get(position);
		
		// Item text is a data file name; its tokens are: "bp", carrier code and
		// flight number, booking reference, destination city, departure date, extension
		String text;
		// Splits on "_" or ".", so "bp_BA123_ABC123_London_<date>.dat" gives bp, BA123, ABC123,
		// London, the date and dat. A city name holding either character shifts the later tokens,
		// and fewer than five tokens throws.
		String[] tokens = item.text.split("_|\\.");
		text = String.format("%s to %s", tokens[1], tokens[3]);
		TextView t = (TextView)v.findViewById(R.id.bpdetails);
		t.setText(text);
		
		text = Utils.convertDateString(tokens[4], "yyyy-MM-dd", "E '-' dd MMM yyyy");
		t = (TextView)v.findViewById(R.id.datedetails);
		t.setText(text);

		text = "Booking Ref: "+tokens[2];
		t = (TextView)v.findViewById(R.id.bookingref);
		t.setText(text);

		CheckBox cb = (CheckBox)v.findViewById(R.id.checkBox);
		cb.setVisibility(editMode?View.VISIBLE:View.INVISIBLE);
		// Rows are recycled, so the position travels with the checkbox and is read back when it is
		// ticked.
		cb.setTag(Integer.valueOf(position));
		// Cleared first so that restoring the saved state does not fire the previous row's
		// listener and flip its item.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(item.selected);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (Integer)buttonView.getTag();
                Log.d("BPListAdaptor", "Position - "+pos);
                Item i = itemList.get(pos);
                // Toggles instead of copying isChecked, so it stays right only while each change
                // reaches this listener exactly once.
                i.selected = !i.selected;
            }
        });

		ImageView btn = (ImageView) v.findViewById(R.id.box);
		btn.setTag(item);
		btn.setImageResource(R.drawable.bplistselector);
		
		
		return v;
	}

   
	/** Stores data for an individual item on the list. */
	class Item {
		public String text;
		public boolean selected;
	}
	

}
