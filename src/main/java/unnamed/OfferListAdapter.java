/*
 * Lists the upgrade offers that UpgradeManager holds, one two-line row each, plus a closing row
 * for taking them all when there are two or more. refresh copies the offers into the adapter's own
 * list and tells the list view, so rows change only after a refresh. getItem returns null for the
 * closing row, and getView uses that null to choose the row's text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade offers, each with its cabin and adult price, and after them, when there are
 * several, one entry taking them all (at the position of the offer count).
 */
public class OfferListAdapter extends BaseAdapter {

    private final Context context;
    private final List<POUOfferDetail> offers = new ArrayList<>();

    public OfferListAdapter(Context context) {
        this.context = context;
    }

    /** Takes the offers that UpgradeManager holds now. */
    public void refresh() {
        offers.clear();
        offers.addAll(UpgradeManager.getInstance().getPouOffers());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 offers give 4 rows, the last at position 3; 1 offer gives 1 row and 0 give
        // none, as a single offer needs no all-offers entry.
        return offers.size() > 1 ? offers.size() + 1 : offers.size();
    }

    @Override
    public POUOfferDetail getItem(int position) {
        return position < offers.size() ? offers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both kinds of row share one layout, so any recycled view serves as either.
        final View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        final TextView title = row.findViewById(android.R.id.text1);
        final TextView price = row.findViewById(android.R.id.text2);
        final POUOfferDetail offer = getItem(position);
        if (offer == null) {
            title.setText(R.string.upgrade_all_offers);
            price.setText("");
        } else {
            title.setText(offer.getUpgradeCabinType().getUpgradeCabinDisplayName());
            price.setText(offer.getAdultPrice() == null ? "" : AmountFormatter.format(offer.getAdultPrice().getAmount()));
        }
        return row;
    }
}
