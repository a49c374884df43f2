package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.R;

/**
 * The payment notice of the booking (BookingSession.hasPaymentNotice) on the add card page: a
 * line of text asking the customer to check the card before paying.
 */
public class PaymentNoticeRow extends RowItem {

    public final ModalListener listener;
    public final boolean animateEntry;

    public PaymentNoticeRow(Context context, ModalListener listener, boolean shouldAnimate) {
        super(context);
        this.listener = listener;
        this.animateEntry = shouldAnimate;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_payment_notice_row;
    }

    @Override
    public void bindView(View view) {
        if (animateEntry && view.getAlpha() == 0) {
            view.animate().alpha(1f).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
    }
}
