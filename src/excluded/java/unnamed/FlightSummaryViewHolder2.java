/*
 * Holds the three views of a flight summary row, looked up once when the holder is built, and
 * fills them from a FlightSummary on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.ui.view.CarrierLogoView;

public class FlightSummaryViewHolder2 extends RecyclerView.ViewHolder {
    public final CarrierLogoView carrierLogo;
    public final TextView titleView;
    public final TextView dateTimeView;

    public FlightSummaryViewHolder2(@NonNull View itemView) {
        super(itemView);
        carrierLogo = itemView.findViewById(ViewIds.flight_summary_carrier_logo);
        titleView = itemView.findViewById(ViewIds.flight_summary_title);
        dateTimeView = itemView.findViewById(ViewIds.flight_summary_date_time);
    }

    /**
     * A null flight returns early, so the row keeps whatever it showed for its previous item.
     */
    public void bind(FlightSummary flight) {
        if (flight == null) return;

        // The logo is hidden with GONE rather than INVISIBLE when there is no carrier code, so it
        // takes no space in the row.
        if (flight.getCarrierCode() != null) {
            carrierLogo.setVisibility(View.VISIBLE);
            carrierLogo.setCarrierCode(flight.getCarrierCode());
        } else {
            carrierLogo.setVisibility(View.GONE);
        }

        titleView.setText(flight.getTitle());
        dateTimeView.setText(flight.getDateTime());
    }
}
