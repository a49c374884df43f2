/*
 * Shows a list of product attributes as an expandable list. Each attribute is one group labelled
 * with its name, and each group has exactly one child showing its value. setItems replaces the
 * adapter's copy of the attributes, refreshes the list and tells the page through the contract
 * that it may go on. Group and child rows are single TextViews, reused when the list passes one
 * back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ba.mobile.connect.xml.upgrade.ProductAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes an upgrade makes to the ticket: each change's name as a group, opening on its
 * description. Once the changes are shown, the page may go on.
 */
public class UpgradeAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final UpgradeFragmentContract contract;
    /**
     * The adapter's own copy of the attributes. Later changes to the caller's list show only after
     * setItems is called again.
     */
    private final List<ProductAttribute> items = new ArrayList<>();

    public UpgradeAdapter(Context context, UpgradeFragmentContract contract) {
        this.context = context;
        this.contract = contract;
    }

    public void setItems(List<ProductAttribute> attributes) {
        items.clear();
        // A null list leaves no groups, but the continue button is still enabled below.
        if (attributes != null) {
            items.addAll(attributes);
        }
        notifyDataSetChanged();
        // Enabled even when no attributes were given. cardDeclined is always passed as false from
        // here.
        contract.setContinueButtonEnabled(true, false);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so childPosition is always 0 in getChild and
        // getChildId.
        return 1;
    }

    @Override
    public ProductAttribute getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getValue();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, not attribute identities. hasStableIds returning false tells the list
        // they may change whenever setItems replaces the items.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The description row only shows text, so tapping it does nothing.
        return false;
    }

    private View row(int layout, View convertView, ViewGroup parent, String text) {
        // The cast holds because both android layouts used here have a TextView as their root. A
        // reused convertView only has its text replaced.
        final TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(text);
        return row;
    }
}
