/*
 * Shows a list of RowItem objects in a RecyclerView. Each row's layout id serves as its view type,
 * so onCreateViewHolder inflates that layout directly. onBindViewHolder then gives the row its
 * holder's view to bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The older booking pages' recycler adapter: shows a list of rows, each inflated from its own
 * layout (the layout id is the view type) and bound by the row.
 */
public class RowRecyclerAdapter extends RecyclerView.Adapter<RowRecyclerAdapter.RowHolder> {

    public final Context context;
    public final RecyclerView recyclerView;
    public final List<? extends RowItem> items;

    public RowRecyclerAdapter(Context context, RecyclerView recyclerView, List<? extends RowItem> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    public List<? extends RowItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows that share a layout share recycled holders, and the view type must be a valid
        // layout resource because it is inflated as one.
        return items.get(position).getLayoutResId();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        RowItem row = items.get(position);
        // Recorded so getItemView returns the view now showing this row; once recycled, that view
        // may belong to another row.
        row.itemView = holder.itemView;
        row.bindView(holder.itemView);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
