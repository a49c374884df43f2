package unnamed;

import android.content.Context;

import com.ba.mobile.R;

/**
 * The older payment details page's marketing opt-in (shown when BookingState.isOptInRequired): a
 * check box whose state the row keeps.
 */
public class OptInItem extends CheckRow {

    public OptInItem(Context context, ModalListener listener, boolean checked) {
        super(context, listener, R.string.nfs_pay_opt_in, checked);
    }
}
