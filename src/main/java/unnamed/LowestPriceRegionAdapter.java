/*
 * Shows a list of region codes, each row with the region's drawable, its name and a selector mark
 * on the currently chosen region. Clicking a row makes that region the selection and calls
 * notifyDataSetChanged, so every visible row redraws and the mark moves. getSelected reports the
 * current choice to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;

public class LowestPriceRegionAdapter extends ArrayAdapter<LowestPriceRegionCodeEnum> {

	public Context context;
	public LayoutInflater inflater;
	public ArrayList<LowestPriceRegionCodeEnum> regions;
	public LowestPriceRegionCodeEnum selected;

	public LowestPriceRegionAdapter(Activity context, ArrayList<LowestPriceRegionCodeEnum> objects, LowestPriceRegionCodeEnum selected) {
		super(context, LayoutIds3.lppy_region_filter_item, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.regions = objects;
		this.selected = selected;
	}

	@Override
	public LowestPriceRegionCodeEnum getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as given, so every call resets each field below, including the
		// selector visibility.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds3.lppy_region_filter_item, parent, false);
		}
		ImageView imageViewRegion = convertView.findViewById(ViewIds.ivRegion);
		TextView tvRegion = (MyTextView) convertView.findViewById(ViewIds.tvRegionName);
		ImageView ivSelector = convertView.findViewById(ViewIds.selector);

		imageViewRegion.setImageResource(regions.get(position).getResourceDrawableId());
		tvRegion.setText(regions.get(position).getName());

		if (selected == regions.get(position)) {
			ivSelector.setVisibility(View.VISIBLE);
		} else {
			ivSelector.setVisibility(View.GONE);
		}
		// The listener captures this call's position, and a recycled view gets a new listener on
		// each bind, so the captured index matches the row it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLogger.d("Inside Adapter View");
				selected = regions.get(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public LowestPriceRegionCodeEnum getSelected() {
		return selected;
	}

	@Override
	public int getCount() {
		// Any exception while reading the size, such as a null list, is logged and reported as
		// zero rows.
		try {
			return regions.size();
		} catch (Exception e) {
			ErrorLogger.logException(e);
			return 0;
		}
	}
}
