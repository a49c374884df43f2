package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.mobile.activity.bookings.MyBoardingPassesActivity;

import java.util.List;

/**
 * Rows of the boarding-pass list: the passenger's name, then the booking reference, flight and
 * seat of the pass.
 */
public class BoardingPassAdapter extends ArrayAdapter<BoardingPass> {

    public BoardingPassAdapter(MyBoardingPassesActivity activity, List<BoardingPass> boardingPasses) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, boardingPasses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        BoardingPass pass = getItem(position);
        BoardingPassDetails details = pass.getBoardingPassDetails();
        StringBuilder name = new StringBuilder();
        StringBuilder trip = new StringBuilder();
        if (details != null) {
            append(name, details.getTitle());
            append(name, details.getFirstName());
            append(name, details.getLastName());
        }
        append(trip, pass.getBookingReference());
        append(trip, pass.getFlightId());
        if (details != null && details.getSeatRowNumber() != null) {
            append(trip, details.getSeatRowNumber() + (details.getSeatPosition() != null ? details.getSeatPosition() : ""));
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(name.toString());
        ((TextView) row.findViewById(android.R.id.text2)).setText(trip.toString());
        return row;
    }

    private static void append(StringBuilder text, String part) {
        if (part != null && !part.isEmpty()) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
    }
}
