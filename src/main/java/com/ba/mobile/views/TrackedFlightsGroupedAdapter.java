/*
 * Presents several child adapters as one list, with a header row from headerAdapter before each
 * section. Each section occupies getCount()+1 flat positions, and its first position is the
 * header. getItem, getItemViewType and getView all walk the sections the same way to turn a flat
 * position into a header index or a child position. addSection must add a header and an adapter
 * together, so that header index i belongs to section i.
 */
package com.ba.mobile.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.ba.mobile.R;

import java.util.ArrayList;

public class TrackedFlightsGroupedAdapter extends BaseAdapter {
    public static final int TYPE_HEADER = 0;
    public final ArrayAdapter<String> headerAdapter;
    public final ArrayList<Adapter> sectionList = new ArrayList<Adapter>();

    public TrackedFlightsGroupedAdapter(Context context) {
    	headerAdapter = new ArrayAdapter<String>(context, R.layout.trackedflights_header);
    }

    public void addSection(String section, Adapter adapter) {
        headerAdapter.add(section);
        sectionList.add(adapter);
    }

    @Override
    public Object getItem(int position) {
        int i = 0;
        for(Adapter adapter : sectionList) {
            // For example, take sections of 2 and 3 items. Position 0 is header A and positions
            // 1–2 are A's items. Position 3 is header B and positions 4–6 are B's items. Position
            // 5 minus 3 leaves 2, which is B's item 1.
            int size = adapter.getCount() + 1;
            if(position == 0) return headerAdapter.getItem(i);
            if(position < size) return adapter.getItem(position - 1);
            position -= size;
            i++;
        }
        // Positions past the last section return null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        int total = 0;
        for(Adapter adapter : sectionList) total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // One type for all headers, plus every child adapter's types, so the types of different
        // sections never share an id.
        int total = 1;
        for(Adapter adapter : sectionList) total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for(Adapter adapter : sectionList) {
            int size = adapter.getCount() + 1;
            if(position == 0) return TYPE_HEADER;
            // The child's type is shifted by 1 plus the type counts of earlier sections. With two
            // sections that each have one type, A's rows are type 1 and B's rows are type 2.
            if(position < size) return type + adapter.getItemViewType(position - 1);
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    public boolean areAllItemsSelectable() { return false; }

    @Override
    public boolean areAllItemsEnabled() { return false; }

    /**
     * Headers are not clickable because their view type is TYPE_HEADER.
     */
    @Override
    public boolean isEnabled(int position) { return (getItemViewType(position) != TYPE_HEADER); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	int i = 0;
        for(Adapter adapter : sectionList) {
        	
            int size = adapter.getCount() + 1;
            // convertView is passed straight through. The distinct view types make the ListView
            // offer each header or child only a view of its own type for reuse.
            if(position == 0) return headerAdapter.getView(i, convertView, parent);
            if(position < size) return adapter.getView(position - 1, convertView, parent);
                
            position -= size;
            i++;
        }
        return null;
    }
    
}
