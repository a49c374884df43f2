/*
 * ListAdapter with extra position-based view and item-id lookups, getView2 and getItemId2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface ExtendedListAdapter extends ListAdapter {
    View getView2(int position, View convertView, ViewGroup parent);

    long getItemId2(int position);

}
