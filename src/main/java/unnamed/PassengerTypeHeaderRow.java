package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeLegacy;

/**
 * Heads each page of the older booking flow. A passenger type's page shows the type's name and a
 * link to who counts as that type; the person paying's pages (payment, billing, contact details,
 * confirmation) show the journey being booked, from the search. The passenger rows
 * refresh it when the selection changes.
 */
public class PassengerTypeHeaderRow extends RowItem {

    public final PassengerTypeLegacy passengerType;
    public final ModalListener listener;

    public PassengerTypeHeaderRow(Context context, PassengerTypeLegacy passengerType, ModalListener listener) {
        super(context);
        this.passengerType = passengerType;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_passenger_type_header_row;
    }

    @Override
    public void bindView(View view) {
        TextView title = view.findViewById(R.id.passengerTypeTitle);
        TextView summary = view.findViewById(R.id.passengerTypeSummary);
        TextView info = view.findViewById(R.id.passengerTypeInfo);
        boolean payer = passengerType == PassengerTypeLegacy.ALL;
        summary.setVisibility(payer ? View.VISIBLE : View.GONE);
        info.setVisibility(payer ? View.GONE : View.VISIBLE);
        if (payer) {
            BookingSession session = BookingSession.getInstance();
            String journeyTitle = session.getJourneyTitle();
            title.setText(journeyTitle != null ? journeyTitle : passengerType.getDisplayName());
            summary.setText(context.getString(R.string.nfs_rows_summary_route, BookingState.getInstance().getOrigin(), BookingState.getInstance().getDestination()));
        } else {
            title.setText(passengerType.getDisplayNameForPlural());
            info.setText(context.getString(R.string.nfs_rows_type_info, passengerType.getDisplayNameForPlural()));
            info.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openModal(passengerType);
                }
            });
        }
    }
}
