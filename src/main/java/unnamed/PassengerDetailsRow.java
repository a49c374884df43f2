/*
 * A list row that shows one passenger: an optional passenger-type header, the display name, an
 * optional date of birth and an optional frequent flyer number. createViewHolder looks up the six
 * text views in the row layout, and bindView reads that holder back from the view's tag and fills
 * it in. Each optional item is shown or hidden with its label depending on whether the data is
 * present, so a recycled row never keeps another passenger's values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.selling.passengerdetails.domain.PassengerData;
import com.ba.mobile.ui.view.ViewType;

public class PassengerDetailsRow extends BaseDetailItem {
    public PassengerData passenger;
    public ViewHolder viewHolder;
    /**
     * Header text for the row; null or empty hides the header.
     */
    public String paxTypeLabel;

    public PassengerDetailsRow(Context context, PassengerData passenger, ModalListener modalListener,
                               String paxTypeLabel) {
        super(context, modalListener);
        this.passenger = passenger;
        this.paxTypeLabel = paxTypeLabel;
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain all six view ids that createViewHolder looks up, or the
        // matching setText calls fail inside bindView's catch.
        return LayoutIds3.nfs_flight_details_pax_details_row;
    }

    @Override
    public Object createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.paxTypeHeader = view.findViewById(ViewIds.paxTypeHeader);
        viewHolder.name = view.findViewById(ViewIds.name);
        viewHolder.dateOfBirth = view.findViewById(ViewIds.dateOfBirth);
        viewHolder.dateOfBirthLabel = view.findViewById(ViewIds.dateOfBirthLabel);
        viewHolder.ffNumberLabel = view.findViewById(ViewIds.ffNumberLabel);
        viewHolder.ffNumber = view.findViewById(ViewIds.ffNumber);
        return viewHolder;
    }

    @Override
    public int getViewType() {
        // Returns the enum's ordinal, so reordering ViewType changes this row's view type number.
        return ViewType.FLIGHT_SUMMARY_PASSENGER_LIST.ordinal();
    }

    @Override
    public void bindView(View view, int position) {

        // The cast assumes the tag holds the ViewHolder for this layout; the holder is also kept
        // in the field.
        viewHolder = (ViewHolder) view.getTag();

        // Any exception while binding is logged rather than thrown, leaving the views set before
        // the failure as they are.
        try {
            if (!StringUtils2.isNullOrEmpty(paxTypeLabel)) {
                viewHolder.paxTypeHeader.setVisibility(View.VISIBLE);
                viewHolder.paxTypeHeader.setText(paxTypeLabel);
            } else {
                viewHolder.paxTypeHeader.setVisibility(View.GONE);
            }

            viewHolder.name.setText(passenger.getDisplayName());

            if (passenger.getDateOfBirth() != null) {
                viewHolder.dateOfBirthLabel.setVisibility(View.VISIBLE);
                viewHolder.dateOfBirth.setVisibility(View.VISIBLE);
                // The date of birth goes through java.sql.Date.valueOf and then the slash date
                // format; if either throws, the catch below logs it, and the label and value stay
                // visible without new text.
                viewHolder.dateOfBirth.setText(DateUtils2.dateSlashFormat().format(java.sql.Date.valueOf(passenger.getDateOfBirth())));
            } else {
                viewHolder.dateOfBirthLabel.setVisibility(View.GONE);
                viewHolder.dateOfBirth.setVisibility(View.GONE);
            }

            // An empty frequent flyer number counts as absent, the same as null, and hides both
            // the label and the value.
            if (!StringUtils2.isNullOrEmpty(passenger.getFrequentFlyerNumber())) {
                viewHolder.ffNumberLabel.setVisibility(View.VISIBLE);
                viewHolder.ffNumber.setVisibility(View.VISIBLE);
                viewHolder.ffNumber.setText(passenger.getFrequentFlyerNumber());
            } else {
                viewHolder.ffNumberLabel.setVisibility(View.GONE);
                viewHolder.ffNumber.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    /**
     * Keeps the six text views found once, so bindView needs no repeated lookups.
     */
    public static class ViewHolder {
        public TextView paxTypeHeader;
        public TextView name;
        public TextView dateOfBirthLabel;
        public TextView dateOfBirth;
        public TextView ffNumberLabel;
        public TextView ffNumber;
    }
}
