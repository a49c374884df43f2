package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeLegacy;

/**
 * One passenger on a passenger type's page: ticking selects them to travel (the host then
 * re-checks its continue button), or on the person paying page chooses the payer, and edit opens
 * their details.
 */
public class PassengerRow extends RowItem {

    public final PassengerData passenger;
    public final PassengerTypeLegacy passengerType;
    public final ModalListener listener;

    public PassengerRow(Context context, PassengerData passenger, PassengerTypeLegacy passengerType, ModalListener listener) {
        super(context);
        this.passenger = passenger;
        this.passengerType = passengerType;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_passenger_row;
    }

    @Override
    public void bindView(View view) {
        CheckBox selected = view.findViewById(R.id.passengerSelected);
        selected.setOnCheckedChangeListener(null);
        selected.setText(passenger.getDisplayName());
        selected.setChecked(passenger.isSelected());
        selected.setOnCheckedChangeListener((button, checked) -> {
            passenger.setSelected(checked);
            if (listener != null) {
                listener.updateContinueButton(false);
            }
        });
        if (passengerType == PassengerTypeLegacy.ALL) {
            // On the person paying page, choosing a passenger makes them the one payer and opens
            // their contact details.
            selected.setOnClickListener(v -> {
                for (PassengerData other : NFSBookingManager.getInstance().getPassengersForType(passengerType)) {
                    other.setSelected(other == passenger);
                }
                selected.setChecked(true);
                if (listener != null) {
                    listener.onContactDetailsSaved(passenger, false);
                }
            });
        } else {
            selected.setOnClickListener(null);
        }
        view.findViewById(R.id.passengerEdit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditPassenger(passengerType, passenger);
            }
        });
    }
}
