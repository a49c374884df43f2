package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One column per day of a reward availability strip (outbound or return). A day with flights can
 * be tapped; on the return strip only days after the outbound day can. The strip's chosen day is
 * held as offset, the outbound day as selectedPosition (both start from RewardSearchState).
 */
public class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityAdapter.DayHolder> {

    /** Told of a tapped day: its availability, whether the strip is the return one, and its index. */
    public interface OnAvailabilitySelectedListener {
        void onAvailabilitySelected(DailyAvailability availability, boolean isReturn, int index);
    }

    private final List<DailyAvailability> days;
    private final boolean isReturn;
    private final OnAvailabilitySelectedListener listener;
    private int selectedPosition;
    private int offset;

    public AvailabilityAdapter(List<DailyAvailability> days, boolean isReturn, OnAvailabilitySelectedListener listener) {
        this.days = days;
        this.isReturn = isReturn;
        this.listener = listener;
        this.selectedPosition = RewardSearchState.getInstance().getOffset(false);
        this.offset = RewardSearchState.getInstance().getOffset(isReturn);
    }

    /** The outbound day; on the outbound strip it is also the chosen day. */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (!isReturn) {
            offset = selectedPosition;
        }
        notifyDataSetChanged();
    }

    /** The chosen day of this strip. */
    public void setOffset(int offset) {
        this.offset = offset;
        notifyDataSetChanged();
    }

    private boolean isSelectable(int position) {
        return days.get(position).isFlightAvailable() && (!isReturn || position > selectedPosition);
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds3.reward_flights_availability_list_column, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        DailyAvailability day = days.get(position);
        boolean selectable = isSelectable(position);
        boolean chosen = position == offset;
        if (day.getDate() != null) {
            holder.dayName.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getDate()));
            holder.dayNumber.setText(new SimpleDateFormat("d", Locale.getDefault()).format(day.getDate()));
        } else {
            holder.dayName.setText("");
            holder.dayNumber.setText("");
        }
        int colour = !selectable ? ColorIds.availability_price_not_available
                : chosen ? ColorIds.availability_price_available_selected : ColorIds.availability_price_available;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), colour));
        holder.itemView.setSelected(chosen);
        holder.itemView.setEnabled(selectable);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || !isSelectable(index)) {
                return;
            }
            offset = index;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onAvailabilitySelected(days.get(index), isReturn, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayName;
        final TextView dayNumber;

        DayHolder(View itemView) {
            super(itemView);
            dayName = itemView.findViewById(ViewIds.dayTitle);
            dayNumber = itemView.findViewById(ViewIds.date);
        }
    }
}
