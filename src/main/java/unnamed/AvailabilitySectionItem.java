package unnamed;

import android.content.Context;

import com.ba.mobile.R;
import com.ba.mobile.ui.view.ViewType;

/**
 * Heads the flights of the other journey that came back with the same search; when no flight of
 * the leg's own journey is listed above, it says so first.
 */
public class AvailabilitySectionItem extends AvailabilityTextItem {
    private final boolean hasPrimaryFlights;
    private final boolean inbound;

    public AvailabilitySectionItem(Context context, boolean priceView, boolean hasPrimaryFlights, boolean inbound) {
        super(context);
        this.hasPrimaryFlights = hasPrimaryFlights;
        this.inbound = inbound;
    }

    @Override
    public String getText() {
        String heading = context.getString(inbound ? R.string.nfs_availability_other_inbound : R.string.nfs_availability_other_outbound);
        return hasPrimaryFlights ? heading : context.getString(R.string.nfs_availability_none_on_route) + "\n" + heading;
    }

    @Override
    public int getViewType() {
        return ViewType.AVAILABILITY_WEB_BOOKING_VIEW.ordinal();
    }
}
