/*
 * Creates and fills the rows of a TypedListAdapter for the boarding pass screen.
 * onCreateViewHolder chooses a view by view type, while onBindViewHolder fills it by testing the
 * item's class, so the two must agree: a SectionHeaderItem has to land in the plain TextView and
 * the other items in their inflated layouts. The fragment is kept only to receive passenger row
 * clicks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.activity.bookings.fragment.manageboardingpass.ManageBoardingPassFragment;
import com.ba.mobile.enums.PassengerCheckInStatusEnum;

/**
 * The rows of the manage boarding passes screen: the journey header, the flight summary and one
 * row per passenger. A tap on a passenger row goes to the fragment's click listener, which finds
 * the passenger by the row's position.
 */
public class ManageBoardingPassAdapter extends TypedListAdapter {

    /**
     * View type numbers that onCreateViewHolder switches on; any other number, such as 1, falls to
     * the flight summary layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PASSENGER = 2;

    private final ManageBoardingPassFragment fragment;

    public ManageBoardingPassAdapter(ManageBoardingPassFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                // The header is a TextView built in code, not inflated, so the row itself is the
                // text view that onBindViewHolder casts and sets.
                TextView heading = new TextView(parent.getContext());
                heading.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RowHolder(heading);
            case TYPE_PASSENGER:
                View passengerRow = inflater.inflate(R.layout.manage_boarding_pass_item_boarding_pax_summary, parent, false);
                // Set once when the row is created rather than on each bind, so a recycled row
                // keeps this one listener.
                passengerRow.setOnClickListener(fragment);
                return new RowHolder(passengerRow);
            default:
                return new RowHolder(inflater.inflate(R.layout.manage_boarding_pass_item_flight_summary, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = getItem(position);
        View row = holder.itemView;
        if (item instanceof SectionHeaderItem) {
            ((TextView) row).setText(((SectionHeaderItem) item).getHeading());
        } else if (item instanceof FlightSummary) {
            FlightSummary summary = (FlightSummary) item;
            ((TextView) row.findViewById(R.id.flightCode)).setText(summary.getFlightCode());
            ((TextView) row.findViewById(R.id.departureDate)).setText(summary.getDepartureDate());
        } else if (item instanceof PassengerBoardingPassSummaryItem) {
            PassengerBoardingPassSummaryItem passenger = (PassengerBoardingPassSummaryItem) item;
            ((TextView) row.findViewById(R.id.passengerName)).setText(passenger.getFullName());
            TextView seat = row.findViewById(R.id.seatNumber);
            seat.setText(passenger.getSeatNumber());
            // A passenger without a seat number gets no seat view at all, since a GONE view also
            // takes no space in the row.
            seat.setVisibility(passenger.hasSeatNumber() ? View.VISIBLE : View.GONE);
            ((TextView) row.findViewById(R.id.checkInStatus)).setText(actionText(passenger.getCheckInStatus()));
        }
    }

    /** What a tap on the row does: view a saved pass, nothing for an ineligible one, else get it. */
    private static int actionText(PassengerCheckInStatusEnum status) {
        // Compared with ==, so a null status matches neither case and gets the get boarding pass
        // label.
        if (status == PassengerCheckInStatusEnum.BOARDING_PASS_SAVED) {
            return R.string.boarding_pass_cta_view;
        } else if (status == PassengerCheckInStatusEnum.BOARDING_PASS_INELIGIBLE) {
            return R.string.mfl_issue_boarding_pass_flight_not_eligible_option;
        }
        return R.string.mfl_get_boarding_pass;
    }

    /**
     * One holder class serves all three row kinds, since binding looks the views up by ID each
     * time.
     */
    private static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
