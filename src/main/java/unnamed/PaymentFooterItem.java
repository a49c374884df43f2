package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.R;

/**
 * The older payment details page's footer line, shown when the chosen card is one the booking
 * takes (PaymentValidator.isSupported).
 */
public class PaymentFooterItem extends RowItem {

    public final ModalListener listener;

    public PaymentFooterItem(Context context, ModalListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_payment_footer_row;
    }

    @Override
    public void bindView(View view) {
    }
}
