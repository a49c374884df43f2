/*
 * Row item that binds nfs_voucher_row from one Voucher. The name line uses the display name, or
 * the identifier when that is null. The amount line shows the discount as a negative figure with
 * two decimals.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.selling.voucher.model.network.Voucher;

import java.util.Locale;

/**
 * A voucher applied to the booking, on the payment page: its name and the amount it takes off.
 */
public class VoucherRow extends RowItem {

    public final ModalListener listener;
    public final Voucher voucher;
    public final boolean animateEntry;

    public VoucherRow(Context context, ModalListener listener, Voucher voucher, boolean shouldAnimate) {
        super(context);
        this.listener = listener;
        this.voucher = voucher;
        this.animateEntry = shouldAnimate;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_voucher_row;
    }

    @Override
    public void bindView(View view) {
        // Fades in over 1000 ms only while the row is still at alpha 0; otherwise the row is set
        // fully opaque.
        if (animateEntry && view.getAlpha() == 0) {
            view.animate().alpha(1f).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
        TextView name = view.findViewById(R.id.voucherName);
        TextView amount = view.findViewById(R.id.voucherAmount);
        name.setText(voucher.getDisplayName() != null ? voucher.getDisplayName() : voucher.getIdentifier());
        // Locale.UK fixes the decimal point, so 12.5 in GBP shows as "-GBP 12.50" whatever the
        // device locale.
        amount.setText(String.format(Locale.UK, "-%s %.2f", voucher.getDiscountAmount().getCurrencyCode(),
                voucher.getDiscountAmount().getAmount()));
    }
}
