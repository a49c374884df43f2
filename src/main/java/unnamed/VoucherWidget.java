package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ba.mobile.selling.voucher.model.network.Voucher;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.NonScrollListView;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare quote row for eVouchers: an "apply voucher" control and one line per applied voucher with
 * a remove control. It reports through the host's ModalListener: showMessage with an error code
 * ("AVIOS_ERROR" while an Avios discount is selected, "" otherwise, which opens the apply dialog)
 * and showTitle with a voucher's identifier to confirm its removal.
 */
public class VoucherWidget extends BaseDetailItem {
    public final ListView listView;
    public final boolean animateEntry;
    public final List<Voucher> vouchers = new ArrayList<>();
    public boolean enabled = true;
    public ViewHolder holder;

    public VoucherWidget(Context context, ModalListener modalListener, ListView listView, boolean shouldAnimate) {
        super(context, modalListener);
        this.listView = listView;
        this.animateEntry = shouldAnimate;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds3.nfs_apply_voucher_view;
    }

    @Override
    public Object createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.applyLayout = view.findViewById(ViewIds.apply_voucher_layout);
        viewHolder.label = (MyTextView) view.findViewById(ViewIds.apply_voucher_label);
        viewHolder.cta = (MyTextView) view.findViewById(ViewIds.apply_voucher_cta);
        viewHolder.voucherContainer = (LinearLayout) view.findViewById(ViewIds.dynamic_voucher_item_parent_layout);
        return viewHolder;
    }

    @Override
    public int getViewType() {
        return ViewType.INFO_DISPLAY.ordinal();
    }

    @Override
    public void bindView(View view, int position) {
        holder = (ViewHolder) view.getTag();
        if (animateEntry && view.getAlpha() == 0) {
            view.animate().alpha(1f).setStartDelay(500).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
        holder.label.setText(context.getString(StringResources.fs_add_voucher_label));
        holder.cta.setText(context.getString(StringResources.apply_voucher_cta));
        holder.applyLayout.setOnClickListener(v -> onApplyClicked());
        bindVouchers();
        refresh();
    }

    public final void onApplyClicked() {
        if (enabled && modalListener != null) {
            // An Avios discount and an eVoucher can't be combined: the host explains this instead
            // of opening the apply dialog.
            modalListener.showMessage(FareQuoteState.getInstance().hasSelectedDiscount() ? "AVIOS_ERROR" : "");
        }
    }

    /** Shows the vouchers of the latest voucher response; null entries are skipped. */
    public void setVouchers(List<Voucher> appliedVouchers) {
        vouchers.clear();
        if (appliedVouchers != null) {
            for (Voucher voucher : appliedVouchers) {
                if (voucher != null) {
                    vouchers.add(voucher);
                }
            }
        }
        bindVouchers();
    }

    /** Removes the applied voucher lines; the apply control stays. */
    public void hide() {
        vouchers.clear();
        bindVouchers();
    }

    /** False while a voucher request runs: taps on apply and remove are ignored. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    /** Dims the apply control while it is disabled or an Avios discount is selected. */
    public void refresh() {
        if (holder != null) {
            boolean available = enabled && !FareQuoteState.getInstance().hasSelectedDiscount();
            holder.applyLayout.setAlpha(available ? 1f : 0.5f);
        }
    }

    public final void bindVouchers() {
        if (holder == null) {
            return;
        }
        holder.voucherContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final Voucher voucher : vouchers) {
            View row = inflater.inflate(LayoutIds3.voucher_item_layout, holder.voucherContainer, false);
            MyTextView label = (MyTextView) row.findViewById(ViewIds.voucher_item_label);
            label.setText(voucher.getDisplayName() != null ? voucher.getDisplayName() : voucher.getIdentifier());
            row.findViewById(ViewIds.remove_voucher_cta).setOnClickListener(v -> {
                if (enabled && modalListener != null) {
                    modalListener.showTitle(voucher.getIdentifier());
                }
            });
            holder.voucherContainer.addView(row);
        }
        holder.voucherContainer.setVisibility(vouchers.isEmpty() ? View.GONE : View.VISIBLE);
        // The list measures all its rows, so it is resized when this row grows or shrinks.
        if (listView instanceof NonScrollListView) {
            listView.requestLayout();
        }
    }

    public static class ViewHolder {
        public View applyLayout;
        public MyTextView label;
        public MyTextView cta;
        public LinearLayout voucherContainer;
    }
}
