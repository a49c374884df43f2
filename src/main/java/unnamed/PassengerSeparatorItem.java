/*
 * A list item that only draws a separator between passenger details: it reports its view type and
 * layout, creates an empty view holder and binds nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.ui.view.ViewType;

public class PassengerSeparatorItem extends BaseDetailItem {

    public PassengerSeparatorItem(Context context) {
        super(context);
    }

    @Override
    public int getViewType() {
        // The view type is the enum's ordinal, so reordering that enum changes this number.
        return ViewType.FLIGHT_SUMMARY_PASSENGER_SEPERATOR.ordinal();
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.nfs_flight_detail_pax_details_seperator;
    }

    @Override
    public Object createViewHolder(View view) {
        return new ViewHolder();
    }

    @Override
    public void bindView(View view, int pPosition) {
    }

    public static class ViewHolder {
        
    }
}
