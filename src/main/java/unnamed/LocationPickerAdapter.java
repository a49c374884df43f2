/*
 * Backs a sticky-header, fast-scroll list of reward-flight locations and hands the tapped one back
 * to the calling activity. allLocations keeps the full constructor list. LocationFilter narrows it
 * by case-insensitive name match and swaps the result into visibleLocations, then buildSections
 * recomputes the letter index and the list refreshes. Counts, items, rows and headers all read
 * visibleLocations, so sectionPositions and sectionKeys must be rebuilt whenever it changes. For
 * REGION type every row shares one header.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class LocationPickerAdapter extends ArrayAdapter<RewardFlightsLocation> implements Filterable, SectionIndexer, StickyListHeadersAdapter {

    public LayoutInflater inflater;
    public List<RewardFlightsLocation> allLocations;
    public List<RewardFlightsLocation> visibleLocations;
    public Context context;
    /**
     * One filter instance per adapter, returned by getFilter.
     */
    public LocationFilter filter = new LocationFilter();
    public RewardFlightsLocationType type;

    /**
     * Key is an upper-cased first letter, value its first index in visibleLocations; LinkedHashMap
     * keeps letters in order of first appearance.
     */
    public HashMap<String, Integer> sectionPositions;
    /**
     * Sorted letters; a letter's index here is its section number.
     */
    public ArrayList<String> sectionKeys;

    /**
     * Both lists start as the same list object; filtering later replaces only visibleLocations.
     */
    public LocationPickerAdapter(final Context context, final List<RewardFlightsLocation> locations, final RewardFlightsLocationType type) {
        super(context, LayoutIds.location_picker_row, locations);
        inflater = LayoutInflater.from(context);
        this.context = context;
        allLocations = locations;
        visibleLocations = locations;
        this.type = type;
        buildSections();
    }

    // Maps each first letter to the position of the first visible location starting with it
    public final void buildSections() {
        sectionPositions = new LinkedHashMap<String, Integer>();
        int pos = 0;

        for (RewardFlightsLocation location : visibleLocations) {

            final String name = location.getName();
            // An empty name throws here; English-locale upper-casing puts "a" and "A" in one
            // section.
            final String firstLetter = name.substring(0, 1).toUpperCase(Locale.ENGLISH);

            // Only the first occurrence is kept, e.g. "Aberdeen", "Amsterdam", "Berlin" gives A→0,
            // B→2.
            if (sectionPositions.get(firstLetter) == null) {
                sectionPositions.put(firstLetter, pos);
            }

            pos++;
        }
        sectionKeys = new ArrayList<String>(sectionPositions.keySet());

        // Sorting makes section numbers follow alphabetical order of letters rather than list
        // order.
        java.util.Collections.sort(sectionKeys);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        final HeaderViewHolder viewHolder;

        // A new header view gets a holder in its tag; a recycled one reuses it.
        if (convertView == null) {

            viewHolder = new HeaderViewHolder();

            convertView = inflater.inflate(LayoutIds.sticky_header_locations, parent, false);

            viewHolder.headerText = (TextView) convertView.findViewById(ViewIds.headerText);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // REGION headers all show the same region label; other types show the name's first
        // character as stored, not upper-cased.
        switch (type) {
            case REGION:
                final String region = StringUtils.toDisplayText(RewardFlightsLocationType.REGION.getName());
                viewHolder.headerText.setText(region);
                break;
            default:
                final String name = visibleLocations.get(position).getName().subSequence(0, 1).toString();
                viewHolder.headerText.setText(String.valueOf(name.charAt(0)));
                break;
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character's code, e.g. "Berlin" gives 66, so adjacent rows sharing a
        // first character group under one header; REGION returns 0 for all rows.
        if (!type.equals(RewardFlightsLocationType.REGION)) {
            final CharSequence locationName = visibleLocations.get(position).getName().subSequence(0, 1);
            return locationName.charAt(0);
        }
        return 0;
    }

    @Override
    public int getCount() {
        return visibleLocations.size();
    }

    @Override
    public RewardFlightsLocation getItem(int position) {
        return visibleLocations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public LocationFilter getFilter() {
        return filter;
    }

    @Override
    public int getPositionForSection(int section) {

        // Any lookup failure, such as an out-of-range section or an unknown letter, is logged and
        // section start 0 returned.
        int result = 0;

        try {
            String key = sectionKeys.get(section);
            result = sectionPositions.get(key);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return result;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Returns the section before the first one starting after position, e.g. starts A→0, B→2,
        // C→5 and position 3 stop at C (i=2) and give 1; with no sections this yields -1.
        for (int i = 0; i < sectionKeys.size(); i++) {
            if (position < sectionPositions.get(sectionKeys.get(i))) {
                return i - 1;
            }
        }
        return sectionKeys.size() - 1;
    }

    @Override
    public Object[] getSections() {
        // Index in this array matches the section numbers used above.
        return sectionKeys.toArray();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.location_picker_row, parent, false);
        }

        final LocationViewHolder viewHolder;

        final RewardFlightsLocation location = visibleLocations.get(position);

        // The holder is made only for untagged views; a recycled row keeps its tag.
        if (convertView.getTag() == null) {
            viewHolder = new LocationViewHolder();

            viewHolder.nameText = (MyTextView) convertView.findViewById(ViewIds.locationName);

            convertView.setTag(viewHolder);
        }

        // The listener is set on every bind so a recycled row returns its current location;
        // context must be an Activity or the cast fails.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent();
                Bundle locationBundle = new Bundle();
                // The picked location goes back under the LOCATION extra key with RESULT_OK before
                // the activity finishes.
                locationBundle.putSerializable(IntentExtraEnum.LOCATION.key, location);
                intent.putExtras(locationBundle);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });

        final LocationViewHolder holder = (LocationViewHolder) convertView.getTag();
        holder.nameText.setText(location.getDisplayName());
        return convertView;
    }

    public class LocationFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; an empty constraint matches every location
            // because contains("") is true.
            final String filterString = constraint.toString().toLowerCase();

            // Sized to the full list, the most that can match.
            final List<RewardFlightsLocation> filteredItems = new ArrayList<RewardFlightsLocation>(allLocations.size());

            final FilterResults results = new FilterResults();

            for (RewardFlightsLocation location : allLocations) {
                if (location.getName().toLowerCase().contains(filterString)) {
                    filteredItems.add(location);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; sections are rebuilt before notifying so header and section
            // lookups see the new list.
            visibleLocations = (ArrayList<RewardFlightsLocation>) results.values;
            buildSections();
            notifyDataSetChanged();
        }

    }

    public static class LocationViewHolder {

        public MyTextView nameText;
    }

    public static class HeaderViewHolder {
        public TextView headerText;
    }
}
