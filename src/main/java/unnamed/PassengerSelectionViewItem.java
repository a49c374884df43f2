package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ba.mobile.R;

/**
 * One passenger on the older booking flow's voucher page, ticked to be the booking's contact. A
 * lone passenger starts ticked. Each change is told to the page, which redraws every passenger
 * row.
 */
public class PassengerSelectionViewItem extends RowItem {

    /**
     * Told when the passenger is ticked or unticked.
     */
    public interface Listener {
        void onChanged();
    }

    public final ModalListener modalListener;
    public final PassengerData passengerItem;
    public boolean selected;
    public Listener listener;

    public PassengerSelectionViewItem(Context context, ModalListener modalListener, PassengerData passengerItem, boolean isSingleOfCommonType) {
        super(context);
        this.modalListener = modalListener;
        this.passengerItem = passengerItem;
        this.selected = isSingleOfCommonType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isSelected() {
        return selected;
    }

    public PassengerData getPassengerItem() {
        return passengerItem;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_passenger_selection_row;
    }

    @Override
    public void bindView(View view) {
        CheckBox box = view.findViewById(R.id.passengerSelectionBox);
        box.setOnCheckedChangeListener(null);
        box.setText(passengerItem.getDisplayName());
        box.setChecked(selected);
        box.setOnCheckedChangeListener((button, checked) -> {
            selected = checked;
            if (listener != null) {
                listener.onChanged();
            }
        });
    }

    /**
     * Redraws the row from its state, once it is shown.
     */
    public void refresh() {
        if (itemView != null) {
            bindView(itemView);
        }
    }
}
