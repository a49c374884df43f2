/*
 * Adapter item that binds one journey type string into the journey header layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

// Journey header row in the flight details list
public class JourneyHeaderItem extends BaseDetailItem {

	public String journeyType;

	public JourneyHeaderItem(Context context, String journeyType) {
		super(context);
		this.journeyType = journeyType;
	}

	/**
	 * Requires the inflated view to contain journey_type; the position argument i is not used.
	 */
	@Override
	public void bindView(View view, int i) {
		((MyTextView) view.findViewById(ViewIds.journey_type)).setText(this.journeyType);
	}

	@Override
	public int getLayoutResId() {
		return LayoutIds.nfs_flight_detail_journey_header;
	}

	@Override
	public Object createViewHolder(View view) {
		// The holder has no fields, so bindView looks up the text view each time.
		return new JourneyHeaderHolder();
	}

	@Override
	public int getViewType() {
		// Uses the enum ordinal, so reordering ViewType changes this row's type id.
		return ViewType.FLIGHT_SUMMARY_JOURNEY_HEADER.ordinal();
	}

	public static class JourneyHeaderHolder {

		public JourneyHeaderHolder() {
		}
	}
}
