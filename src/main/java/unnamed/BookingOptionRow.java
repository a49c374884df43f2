package unnamed;

import android.content.Context;

import com.ba.mobile.R;

/**
 * The add card page's booking option (shown when OptionChecker finds options offered): a check box
 * whose state the row keeps.
 */
public class BookingOptionRow extends CheckRow {

    public BookingOptionRow(Context context, ModalListener listener) {
        super(context, listener, R.string.nfs_pay_booking_option, false);
    }
}
