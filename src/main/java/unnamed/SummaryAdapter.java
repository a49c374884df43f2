/*
 * Shows each summary item as plain text in a bare TextView. describe turns an item into a string
 * according to its concrete type, and onBindViewHolder sets that string. Every row uses the same
 * view type, so any holder can show any item. An item that is not of a handled type shows as empty
 * text. The list is kept as passed in.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;

import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;

import java.util.List;

/**
 * The check-in summary list: the journey's heading, its flights (number, from and to) and one row
 * per traveler with the seats of their journey elements.
 */
public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.RowHolder> {

    private final List<SummaryItem> items;

    public SummaryAdapter(List<SummaryItem> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A TextView created in code, with no layout inflated, serves every row.
        return new RowHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.text.setText(describe(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds one possibly multi-line string per item; the checks are tried in order and the first
     * matching type is used.
     */
    private static String describe(SummaryItem item) {
        StringBuilder text = new StringBuilder();
        if (item instanceof HeadingItem) {
            text.append(((HeadingItem) item).getHeading());
        } else if (item instanceof FlightListItem) {
            for (LocalFlight flight : ((FlightListItem) item).getFlights()) {
                // A newline goes only between flights, so two flights give "BA1  London -
                // Paris\nBA2  Paris - London".
                if (text.length() > 0) {
                    text.append('\n');
                }
                // A missing departure or arrival leaves its city empty, for example "BA1   -
                // Paris".
                text.append(flight.getFlightNumber()).append("  ")
                        .append(flight.getDeparture() != null ? flight.getDeparture().getCityName() : "")
                        .append(" - ")
                        .append(flight.getArrival() != null ? flight.getArrival().getCityName() : "");
            }
        } else if (item instanceof LocalTraveler) {
            LocalTraveler traveler = (LocalTraveler) item;
            text.append(traveler.getFullName());
            // With no journey elements, the row shows only the traveler's name.
            if (traveler.getJourneyElements() != null) {
                for (LocalJourneyElement element : traveler.getJourneyElements()) {
                    // Each element gets its own line below the name; a null value here appends as
                    // the text "null".
                    text.append('\n').append(element.getFlightFrom()).append(" - ").append(element.getFlightTo())
                            .append("  ").append(element.getSeatNumber());
                }
            }
        }
        return text.toString();
    }

    /**
     * Keeps the TextView so binding sets text without any lookup.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
