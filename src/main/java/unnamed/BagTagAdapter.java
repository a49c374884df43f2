/*
 * Keeps its own copy of the tag list and an edit flag; every change to either redraws all rows,
 * and each row is bound with the tag at its position and the current flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.digitalbagtag.manage.ui.adapter.DigitalBagTagItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The linked bag tags, one row each; in edit mode each row shows its minus, which reports the tag
 * to the listener.
 */
public class BagTagAdapter extends RecyclerView.Adapter<DigitalBagTagItemViewHolder> {
    private final DeleteItemListener listener;
    /**
     * Filled by copying the given items, so later changes to the caller's list are not shown until
     * setBagTags is called again.
     */
    private final List<BagTagItem> bagTags = new ArrayList<>();
    private boolean editMode;

    public BagTagAdapter(DeleteItemListener listener) {
        this.listener = listener;
    }

    /** A null list empties the rows. */
    public void setBagTags(List<BagTagItem> items) {
        bagTags.clear();
        if (items != null) {
            bagTags.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws every row so each one shows or hides its minus at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DigitalBagTagItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches rows itself; every holder shares
        // the one listener given to the adapter.
        return new DigitalBagTagItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.digital_bag_tag_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DigitalBagTagItemViewHolder holder, int position) {
        holder.bind(bagTags.get(position), editMode);
    }

    @Override
    public int getItemCount() {
        return bagTags.size();
    }
}
