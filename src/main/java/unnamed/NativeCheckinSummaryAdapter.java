/*
 * Shows the native check-in summary as one flat list of rows that grows and shrinks in place. rows
 * starts as a copy of the given items. A click on the flights heading or on a traveler reaches
 * onItemClicked by position; it splices that row's children in right after it or cuts them out,
 * and tells the RecyclerView exactly which range changed. getItemViewType picks a view type from
 * each row's class, onCreateViewHolder builds the matching holder, and onBindViewHolder binds by
 * holder class, so the three must agree on which row class goes with which holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalInfant;
import com.ba.mobile.nativecheckin.model.local.LocalJourneyElement;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;
import com.ba.mobile.nativecheckin.ui.summary.adapter.BaggageViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.BaggageViewHolder_ViewBinding;
import com.ba.mobile.nativecheckin.ui.summary.adapter.FlightHeadingViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.FlightHeadingViewHolder_ViewBinding;
import com.ba.mobile.nativecheckin.ui.summary.adapter.FlightViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.FlightViewHolder_ViewBinding;
import com.ba.mobile.nativecheckin.ui.summary.adapter.InfantViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.InfantViewHolder_ViewBinding;
import com.ba.mobile.nativecheckin.ui.summary.adapter.PassengerJourneyElementViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.PassengerJourneyElementViewHolder_ViewBinding;
import com.ba.mobile.nativecheckin.ui.summary.adapter.PassengerSummaryViewHolder;
import com.ba.mobile.nativecheckin.ui.summary.adapter.PassengerSummaryViewHolder_ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The native check-in summary list: its title, its flights' heading, and each traveler (with their
 * infant) in the summary's row holders. A click on the flights' heading opens it onto each flight,
 * and one on a traveler onto its journey elements and bags; a second click closes it again.
 */
public class NativeCheckinSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes given to the RecyclerView; getItemViewType chooses one from a row's class
     * and onCreateViewHolder turns it back into a holder.
     */
    private static final int TITLE = 0, FLIGHTS = 1, TRAVELER = 2, INFANT = 3, ELEMENT = 4, BAGGAGE = 5, FLIGHT = 6;

    /**
     * Set only on the traveler and flights-heading row views, so only those rows report clicks.
     */
    private final View.OnClickListener clickListener;
    /**
     * The rows on screen, expanded children included; it is a copy, so inserting and removing rows
     * never changes the caller's list.
     */
    private final List<Object> rows;

    public NativeCheckinSummaryAdapter(View.OnClickListener clickListener, List<SummaryItem> items) {
        this.clickListener = clickListener;
        this.rows = new ArrayList<>(items);
    }

    /** Opens or closes the flights or traveler at this position; other rows and NO_POSITION do nothing. */
    public void onItemClicked(int position) {
        // The bounds check skips positions that are no longer in the list. A flights heading is
        // toggled from its current flag, and only then is the flag flipped.
        if (position >= 0 && position < rows.size() && rows.get(position) instanceof FlightListItem) {
            FlightListItem flights = (FlightListItem) rows.get(position);
            toggle(position, flights.getFlights(), flights.isExpanded());
            flights.setExpanded(!flights.isExpanded());
            return;
        }
        // Any row that is neither a flights heading nor a traveler, such as a flight, element, bag
        // or title row, is left alone.
        if (position < 0 || position >= rows.size() || !(rows.get(position) instanceof BaseTraveler)) {
            return;
        }
        BaseTraveler traveler = (BaseTraveler) rows.get(position);
        toggle(position, traveler.getItems(), traveler.isExpanded());
        traveler.setExpanded(!traveler.isExpanded());
    }

    /**
     * expanded is the row's state before the click. Example: a collapsed row at position 2 with
     * three children inserts them at 3, 4 and 5 and reports three insertions from 3; clicked
     * again, it removes rows 3 to 5. Removal assumes the children still sit right after the row
     * and the child list has the same size as when it was inserted.
     */
    private void toggle(int position, List<?> items, boolean expanded) {
        if (expanded) {
            rows.subList(position + 1, position + 1 + items.size()).clear();
            notifyItemRangeRemoved(position + 1, items.size());
        } else {
            rows.addAll(position + 1, items);
            notifyItemRangeInserted(position + 1, items.size());
        }
        // Marks the clicked row changed so that it is bound again; onItemClicked flips its
        // expanded flag right after this call returns.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof HeadingItem) {
            return TITLE;
        } else if (row instanceof FlightListItem) {
            return FLIGHTS;
        } else if (row instanceof LocalTraveler) {
            return TRAVELER;
        } else if (row instanceof LocalInfant) {
            return INFANT;
        } else if (row instanceof LocalJourneyElement) {
            return ELEMENT;
        } else if (row instanceof LocalFlight) {
            return FLIGHT;
        } else if (row instanceof BaggageItem) {
            return BAGGAGE;
        }
        // Any other row class is shown as a title row.
        return TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TRAVELER:
                View traveler = inflater.inflate(R.layout.item_native_checkin_passenger, parent, false);
                traveler.setOnClickListener(clickListener);
                PassengerSummaryViewHolder travelerHolder = new PassengerSummaryViewHolder(traveler);
                // The binding object is not kept; it is built only for what its constructor does
                // to the holder and the inflated view, and the same holds in each case below.
                new PassengerSummaryViewHolder_ViewBinding(travelerHolder, traveler);
                return travelerHolder;
            case FLIGHTS:
                View heading = inflater.inflate(R.layout.item_native_checkin_flight_heading, parent, false);
                heading.setOnClickListener(clickListener);
                FlightHeadingViewHolder headingHolder = new FlightHeadingViewHolder(heading);
                new FlightHeadingViewHolder_ViewBinding(headingHolder, heading);
                return headingHolder;
            case FLIGHT:
                View flight = inflater.inflate(R.layout.item_native_checkin_flight, parent, false);
                FlightViewHolder flightHolder = new FlightViewHolder(flight);
                new FlightViewHolder_ViewBinding(flightHolder, flight);
                return flightHolder;
            case INFANT:
                View infant = inflater.inflate(R.layout.item_native_checkin_infant, parent, false);
                InfantViewHolder infantHolder = new InfantViewHolder(infant);
                new InfantViewHolder_ViewBinding(infantHolder, infant);
                return infantHolder;
            case ELEMENT:
                View element = inflater.inflate(R.layout.item_native_checkin_journey_element, parent, false);
                PassengerJourneyElementViewHolder elementHolder = new PassengerJourneyElementViewHolder(element);
                new PassengerJourneyElementViewHolder_ViewBinding(elementHolder, element);
                return elementHolder;
            case BAGGAGE:
                View baggage = inflater.inflate(R.layout.item_native_checkin_baggage, parent, false);
                BaggageViewHolder baggageHolder = new BaggageViewHolder(baggage);
                new BaggageViewHolder_ViewBinding(baggageHolder, baggage);
                return baggageHolder;
            default:
                // Title rows: the layout's root must be a TextView, because it is cast and kept as
                // the row's text.
                return new TextRow((TextView) inflater.inflate(R.layout.item_passenger_summary_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Binding goes by holder class, and each cast of the row relies on getItemViewType having
        // given this position the type whose holder was made for it.
        if (holder instanceof PassengerSummaryViewHolder) {
            ((PassengerSummaryViewHolder) holder).bind((LocalTraveler) row);
        } else if (holder instanceof FlightHeadingViewHolder) {
            ((FlightHeadingViewHolder) holder).bind((FlightListItem) row);
        } else if (holder instanceof FlightViewHolder) {
            ((FlightViewHolder) holder).bind((LocalFlight) row);
        } else if (holder instanceof BaggageViewHolder) {
            ((BaggageViewHolder) holder).bind((BaggageItem) row);
        } else if (holder instanceof InfantViewHolder) {
            ((InfantViewHolder) holder).bind((LocalInfant) row);
        } else if (holder instanceof PassengerJourneyElementViewHolder) {
            ((PassengerJourneyElementViewHolder) holder).bind((LocalJourneyElement) row);
        } else {
            ((TextRow) holder).text.setText(((HeadingItem) row).getHeading());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }


    /**
     * Holder for title rows, keeping the TextView that onBindViewHolder fills with the heading.
     */
    static class TextRow extends RecyclerView.ViewHolder {
        final TextView text;

        TextRow(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
