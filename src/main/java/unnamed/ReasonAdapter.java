/*
 * Shows each string of a fixed array as one full-width TextView row in a RecyclerView.
 * onCreateViewHolder builds the row in code, onBindViewHolder copies reasons[position] into it,
 * and getItemCount reports the array's length, so an empty array gives no rows.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The reasons why the user can't have a digital bag tag, one row of text each.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonHolder> {

    /**
     * Kept by reference, not copied: a changed element shows only after the adapter is notified,
     * and a null array makes getItemCount throw.
     */
    private final String[] reasons;

    public ReasonAdapter(String[] reasons) {
        this.reasons = reasons;
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReasonHolder(row);
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, int position) {
        holder.text.setText(reasons[position]);
    }

    @Override
    public int getItemCount() {
        return reasons.length;
    }

    static final class ReasonHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ReasonHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
