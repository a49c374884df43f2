/*
 * A fare quote list row that shows a modal type's title on the nfs_fare_quote_info layout and
 * passes taps to the modalListener held by the base class. createViewHolder keeps the title view
 * in a holder, and bindView reads that holder back from the view's tag. So the holder must already
 * be the view's tag when bindView runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

/**
 * Fare quote row that names one modal (price breakdown, baggage allowance, ...) and opens it
 * through the host's ModalListener when tapped.
 */
public class ModalItem extends BaseDetailItem {
    public final ModalTypeEnum modalType;
    public final boolean animateEntry;

    public ModalItem(Context context, ModalListener modalListener, ModalTypeEnum modalType, boolean shouldAnimate) {
        super(context, modalListener);
        this.modalType = modalType;
        this.animateEntry = shouldAnimate;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds3.nfs_fare_quote_info;
    }

    @Override
    public Object createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        // The cast assumes the layout's infoText view is a MyTextView; any other view type throws
        // ClassCastException here.
        holder.title = (MyTextView) view.findViewById(ViewIds.infoText);
        return holder;
    }

    @Override
    public int getViewType() {
        // Rows of this kind share the MODAL_VIEW ordinal, so the list hands this row only views
        // that were inflated for modal rows.
        return ViewType.MODAL_VIEW.ordinal();
    }

    @Override
    public void bindView(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Fades in like the other fare quote rows, but only while the row is still transparent.
        if (animateEntry && view.getAlpha() == 0) {
            // Waits half a second, then fades in over one second. A row that is already visible,
            // or does not animate, is set fully opaque at once, so a reused view is never left
            // transparent.
            view.animate().alpha(1f).setStartDelay(500).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
        holder.title.setText(context.getString(modalType.getTitle()));
        view.setOnClickListener(v -> {
            // With no listener, a tap does nothing.
            if (modalListener == null) {
                return;
            }
            switch (modalType) {
                case BAGGAGE_ALLOWANCE: modalListener.onDismiss(); break;
                case FLIGHT_DELAYS_CANCELLATIONS: modalListener.onCancel(); break;
                case CUSTOMER_COMMITMENT: modalListener.onClose(); break;
                // Every modal type not listed above goes to showModal with the row's own type.
                default: modalListener.showModal(modalType);
            }
        });
    }

    public static class ViewHolder {
        public MyTextView title;
    }
}
