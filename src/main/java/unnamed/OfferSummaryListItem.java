/*
 * Builds a plain text row for one upgrade offer, new on each createView call, and reports a fixed
 * row type of 1 to the list that hosts it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;

/**
 * A summary row of one upgrade offer: its flight and the cabins it upgrades from and to.
 */
public class OfferSummaryListItem implements ListItem, ListItemAdapter.RowItem {

    private final Context context;
    private final POUOfferDetail offer;

    public OfferSummaryListItem(Context context, POUOfferDetail offer) {
        this.context = context;
        this.offer = offer;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The parent is not used, and no view is reused between calls.
        final TextView row = new TextView(context);
        // 16 dp in pixels: at density 2.0 this is 32 px at the sides and 16 px above and below.
        final int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        final StringBuilder text = new StringBuilder();
        final UpgradeFlightSegment segment = offer.getFlightSegment();
        // Without a flight segment the row shows only the cabin line.
        if (segment != null) {
            text.append(segment.getFlightNumber()).append(' ').append(segment.getDepartureAirportCode())
                    .append(" - ").append(segment.getArrivalAirportCode()).append('\n');
        }
        text.append(offer.getOriginalCabinName()).append(" > ").append(offer.upgradeCabinName);
        row.setText(text);
        return row;
    }
}
