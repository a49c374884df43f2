package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.enums.ModalTypeEnum;

/**
 * A row of the older booking pages that names one modal (important information, forbidden
 * articles, terms and conditions, ...) and opens it through the host when tapped; the list's
 * form of the fare quote's ModalItem, on the same layout.
 */
public class ModalLinkRow extends RowItem {

    public final ModalListener listener;
    public final ModalTypeEnum modalType;
    public final boolean animateEntry;

    public ModalLinkRow(Context context, ModalListener listener, ModalTypeEnum modalType, boolean shouldAnimate) {
        super(context);
        this.listener = listener;
        this.modalType = modalType;
        this.animateEntry = shouldAnimate;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds3.nfs_fare_quote_info;
    }

    @Override
    public void bindView(View view) {
        // Fades in only while the row is still transparent, as the fare quote's rows do.
        if (animateEntry && view.getAlpha() == 0) {
            view.animate().alpha(1f).setStartDelay(500).setDuration(1000);
        } else {
            view.setAlpha(1f);
        }
        TextView title = view.findViewById(ViewIds.infoText);
        title.setText(context.getString(modalType.getTitle()));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.showModal(modalType);
            }
        });
    }
}
