/*
 * Builds single-choice list rows for payment cards. The platform row layout supplies a
 * CheckedTextView, and each row is filled with its card's scheme display name and checked when
 * that card's scheme code matches the selected card's.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;

import java.util.List;

/**
 * Lists the card schemes a booking may pay with by name, the chosen one checked.
 */
public class CardSchemeAdapter extends ArrayAdapter<PaymentCard> {

    private final PaymentCard selected;

    public CardSchemeAdapter(Context context, List<PaymentCard> cards, PaymentCard selected) {
        super(context, android.R.layout.simple_list_item_single_choice, cards);
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        PaymentCard card = getItem(position);
        view.setText(card.getSchemeDisplayName());
        // Matching is by scheme code, so any card of the selected scheme is checked, not only the
        // selected object. A null selection or a card without a scheme code leaves the row
        // unchecked.
        view.setChecked(selected != null && card.getSchemeCode() != null
                && card.getSchemeCode().equals(selected.getSchemeCode()));
        return view;
    }
}
