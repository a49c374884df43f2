/*
 * A list row whose single button starts adding a passenger of one fixed type, passing the tap to
 * the ModalListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeLegacy;

/**
 * Ends a passenger type's page: opens an empty passenger form of that type.
 */
public class AddPassengerRow extends RowItem {

    public final PassengerTypeLegacy passengerType;
    public final ModalListener listener;

    public AddPassengerRow(Context context, PassengerTypeLegacy passengerType, ModalListener listener) {
        super(context);
        this.passengerType = passengerType;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_add_passenger_row;
    }

    @Override
    public void bindView(View view) {
        Button add = view.findViewById(R.id.addPassengerButton);
        // The type's display name is formatted into the fs_add_new_pax string for the button
        // label.
        add.setText(context.getString(R.string.fs_add_new_pax, passengerType.getDisplayName()));
        add.setOnClickListener(v -> {
            // A null passenger asks the listener for a new, empty form; with no listener the tap
            // does nothing.
            if (listener != null) {
                listener.onEditPassenger(passengerType, null);
            }
        });
    }
}
