/*
 * Builds a plain divider row for the older lists: a view that fills the width, one dp tall, in a
 * fixed grey.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * A thin divider row of the older summary lists.
 */
public class DividerListItem implements ListItem, ListItemAdapter.RowItem {

    private final Context context;

    public DividerListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getType() {
        // Returns the constant 0 for every divider, so all dividers report one and the same type.
        return 0;
    }

    @Override
    public View createView(ViewGroup parent) {
        final View divider = new View(context);
        divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(context.getResources().getDisplayMetrics().density)));
        divider.setBackgroundColor(0xFF8C8C8C);
        return divider;
    }
}
