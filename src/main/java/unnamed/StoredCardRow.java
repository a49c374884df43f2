package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.ui.view.ViewType;

/**
 * One of the customer's stored cards on the payment screen: its scheme, masked number and whether
 * it is the default card. In the card selection a tap tells the host which card (its place in the
 * stored payment methods) pays; on the pay page (selected) a tap opens the selection to change it.
 */
public class StoredCardRow extends RowItem {

    public final ModalListener listener;
    public final StoredPaymentMethod storedCard;
    public final boolean selected;
    public final PaymentCard card;
    public final int index;

    public StoredCardRow(Context context, ModalListener listener, StoredPaymentMethod storedCard, boolean selected,
                         PaymentCard card, int index) {
        super(context);
        this.listener = listener;
        this.storedCard = storedCard;
        this.selected = selected;
        this.card = card;
        this.index = index;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_stored_card_row;
    }

    @Override
    public void bindView(View view) {
        TextView scheme = view.findViewById(R.id.storedCardScheme);
        TextView number = view.findViewById(R.id.storedCardNumber);
        TextView defaultCard = view.findViewById(R.id.storedCardDefault);
        // The offered scheme's display name; a scheme no longer offered shows the stored one.
        scheme.setText(card != null ? card.getSchemeDisplayName()
                : storedCard.getPaymentCardDetails() != null ? storedCard.getPaymentCardDetails().getScheme() : null);
        number.setText(storedCard.getMaskedCardNumber());
        defaultCard.setVisibility(storedCard.isDefaultCard() ? View.VISIBLE : View.GONE);
        view.setSelected(selected);
        // The card that pays (on the pay page) opens the card selection to change it; a card in
        // the selection is chosen.
        view.setOnClickListener(v -> {
            if (selected) {
                listener.showView(ViewType.PAYMENT_CARD_SELECTION_VIEW);
            } else {
                listener.onStoredPaymentMethodSelected(index);
            }
        });
    }
}
