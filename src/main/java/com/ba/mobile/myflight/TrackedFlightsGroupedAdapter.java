package com.ba.mobile.myflight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.ba.mobile.R;

import java.util.ArrayList;

/**
 * Flattens several sections into one list, where each section is one header row followed by that
 * section's rows. With sections of 2 and 3 items there are 7 rows: a header at 0, items at 1-2, a
 * header at 3 and items at 4-6.
 */
public class TrackedFlightsGroupedAdapter extends BaseAdapter {

	public final ArrayList<Adapter> sectionList = new ArrayList<Adapter>();
	public final ArrayAdapter<String> headerAdapter;
	public static final int TYPE_HEADER = 0;
	
	public TrackedFlightsGroupedAdapter(Context context) {
		this.headerAdapter = new ArrayAdapter<String>(context, R.layout.trackedflights_header);
	}
	
	/**
	 * The header text and its adapter sit at the same index in their two lists, so add them only
	 * through this method.
	 */
	public void addSection(String section, Adapter adapter) {
		this.headerAdapter.add(section);
		this.sectionList.add(adapter);
	}
	
	@Override
	public Object getItem(int position) {
		int sectionNr = 0;
		
	    for(Adapter adapter : this.sectionList) {
	        // Size of this adapter's list of items, +1 for the header.
	        int size = adapter.getCount() + 1;
	        
	        // Check to see if the position corresponds to a header:
	        if(position == 0) {
	            // sectionNr is the index of this section's header in headerAdapter.
	            return this.headerAdapter.getItem(sectionNr);
	        }
	        
	        // Otherwise, see if the position is within this part of the list.
	        if(position < size) {
	            return adapter.getItem(position - 1);
	        }
	        
	        // Otherwise, offset the position and move on.
	        position -= size;
	        sectionNr++;
	    }
	    
	    // The position requested is out of bounds.
	    return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		
		for (Adapter adapter : this.sectionList) {
			total += adapter.getCount() + 1;
	    }
		
	    return total;
	}
	
	/**
	 * Get the count of how many view types we'll need for the list.
	 */
	@Override
	public int getViewTypeCount() {
		// All headers share type 0. Each section's types are shifted past those of the sections
		// before it, so the total is 1 plus the sum of the sections' counts.
		int total = 1; // Start with 1 from the header(s).
		
		for (Adapter adapter : this.sectionList) {
			total += adapter.getViewTypeCount();
		}
		
		return total;
	}
		
	/**
	 * Get the type of the view that will be created by {@link #getView(int, View, ViewGroup)} for the specified item.
	 * 
	 * getItemViewType() needs to provide the view type for the corresponding view based on the position:
	 */
	@Override
	public int getItemViewType(int position) {
		// Starts at 1 because type 0 is reserved for headers. A section with 2 types that follows
		// a section with 1 type uses types 2 and 3.
		int type = 1;
		
		for (Adapter adapter : this.sectionList) {
	        // Size of this adapter's list of items, +1 for the header.
	        int size = adapter.getCount() + 1;
	        
	        // Check to see if the position corresponds to a header:
	        if(position == 0) {
	            return TYPE_HEADER;
	        }
	        
	        // Otherwise, see if the position is within this part of the list.
	        if(position < size) {
	            return type + adapter.getItemViewType(position - 1);
	        }
	        
	        // Otherwise, offset the position and take the next view type into
            // account.
	        position -= size;
	        type += adapter.getViewTypeCount();
	    }
	    
	    // The position requested is out of bounds.
	    return -1;
	}
	
	public boolean areAllItemsSelectable() {
		return false;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be clicked or selected.
		return (getItemViewType(position) != TYPE_HEADER);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionNr = 0;
		
		for (Adapter adapter : this.sectionList){
	        // Size of this adapter's list of items, +1 for the header.
	        int size = adapter.getCount() + 1;
	        
	        // Check to see if the position corresponds to a header:
	        if(position == 0) {
	        	return this.headerAdapter.getView(sectionNr, convertView, parent);
	        }
	        
	        // Otherwise, see if the position is within this part of the list.
	        if(position < size){
	            return adapter.getView(position - 1, convertView, parent);
	        }
	        
	        // Otherwise, offset the position and move on.
	        position -= size;
	        sectionNr++;
	    }
	    
	    // The position requested is out of bounds.
	    return null;
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the flat position, so ids change whenever sections are added or grow.
		return position;
	}

}
