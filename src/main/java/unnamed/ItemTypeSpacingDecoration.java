/*
 * RecyclerView divider decoration that decides from the adapter item's type whether to draw a
 * divider for a child view. Items of type 0 get no divider, and any other type does.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTypeSpacingDecoration extends DividerDecoration {
    
    @Override
    public boolean shouldDrawDivider(@NonNull RecyclerView recyclerView, @Nullable View view) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Skips views that have no adapter position (RecyclerView.NO_POSITION), such as a view
        // being removed.
        if (childAdapterPosition == -1) {
            return false;
        }
        TypedListAdapter adapter = (TypedListAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter.getItem(childAdapterPosition).getType() != 0) {
                return true;
            }
            return false;
        }
        // Without an adapter, the item type cannot be checked, so the decoration falls back to
        // drawing the divider.
        return true;
    }

    public ItemTypeSpacingDecoration(@NonNull Context context, int i) {
        super(context, i);
    }
}
