package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ba.mobile.R;

/**
 * A row of the older payment pages that holds one check box's state (OptInItem, BookingOptionRow):
 * the label given, ticked as given, and keeping what the user ticks.
 */
public abstract class CheckRow extends RowItem {

    public final ModalListener listener;
    private final int labelResId;
    private boolean checked;

    protected CheckRow(Context context, ModalListener listener, int labelResId, boolean checked) {
        super(context);
        this.listener = listener;
        this.labelResId = labelResId;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_check_row;
    }

    @Override
    public void bindView(View view) {
        CheckBox box = view.findViewById(R.id.nfsRowCheck);
        box.setOnCheckedChangeListener(null);
        box.setText(labelResId);
        box.setChecked(checked);
        box.setOnCheckedChangeListener((button, isChecked) -> checked = isChecked);
    }
}
