/*
 * Row item whose bindView fills two TextViews of nfs_voucher_amount_row. The total line is always
 * set. The remaining line is shown only when showRemaining is set and remainingAmount is non-null.
 * Both texts go through format, which puts a label string, a currency code and an amount into the
 * nfs_rows_label_value pattern.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.selling.voucher.model.network.CurrencyAmount;

/**
 * The vouchers' value on the older booking flow's voucher page and, when the vouchers leave some
 * to pay and showRemaining is set, what is left to pay. With animate the row fades in when first
 * shown.
 */
public class VoucherAmountViewItem extends RowItem {

    public final ModalListener listener;
    public final CurrencyAmount totalAmount;
    public final CurrencyAmount remainingAmount;
    public final boolean animate;
    public final boolean showRemaining;

    public VoucherAmountViewItem(Context context, ModalListener listener, CurrencyAmount totalAmount,
                                 CurrencyAmount remainingAmount, boolean animate, boolean showRemaining) {
        super(context);
        this.listener = listener;
        this.totalAmount = totalAmount;
        this.remainingAmount = remainingAmount;
        this.animate = animate;
        this.showRemaining = showRemaining;
    }

    /**
     * With five arguments, showRemaining is false, so the remaining line stays hidden whatever
     * remainingAmount holds.
     */
    public VoucherAmountViewItem(Context context, ModalListener listener, CurrencyAmount totalAmount,
                                 CurrencyAmount remainingAmount, boolean animate) {
        this(context, listener, totalAmount, remainingAmount, animate, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_voucher_amount_row;
    }

    @Override
    public void bindView(View view) {
        // Only a row still at alpha 0 fades in, over 500 ms. A row that is already visible, or
        // that has animate off, is set straight to full opacity.
        if (animate && view.getAlpha() == 0) {
            view.animate().alpha(1f).setDuration(500);
        } else {
            view.setAlpha(1f);
        }
        TextView total = view.findViewById(R.id.voucherTotal);
        TextView remaining = view.findViewById(R.id.voucherRemaining);
        total.setText(format(R.string.voucher_value_label, totalAmount));
        // Visibility is set on every bind, so the line is hidden again when a later bind has no
        // remaining amount.
        boolean hasRemaining = showRemaining && remainingAmount != null;
        remaining.setVisibility(hasRemaining ? View.VISIBLE : View.GONE);
        if (hasRemaining) {
            remaining.setText(format(R.string.voucher_change_due, remainingAmount));
        }
    }

    /**
     * amount must be non-null. For the remaining line, bindView checks this before calling.
     */
    private String format(int labelResId, CurrencyAmount amount) {
        return context.getString(R.string.nfs_rows_label_value, context.getString(labelResId),
                amount.getCurrencyCode(), amount.getAmount());
    }
}
