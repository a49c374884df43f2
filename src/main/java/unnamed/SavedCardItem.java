package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PaymentFlowEnum;
import com.ba.mobile.ui.view.PaymentCardDetailsView;

import java.util.List;

/**
 * The pay page's security details of the stored card that pays: the build's PaymentCardDetailsView
 * with the card fields left out (security code, issue number and customer reference, as the
 * scheme requires). Empty required fields are missing; the formats are checked and saved into the
 * card details. The security code field uses the page's numeric keyboard; release clears it.
 */
public class SavedCardItem extends RowItem {

    public final ModalListener listener;
    public final KeyboardHelper keyboardHelper;
    public final PaymentCardDetailsView cardView;

    public SavedCardItem(Context context, ModalListener listener, PaymentCard paymentCard,
                         StoredPaymentMethod storedPaymentMethod, boolean showCardFields, KeyboardHelper keyboardHelper) {
        super(context);
        this.listener = listener;
        this.keyboardHelper = keyboardHelper;
        this.cardView = new PaymentCardDetailsView(context, changed -> {
            if (listener != null) {
                listener.setPaymentDetailsEnabled(true);
            }
        }, paymentCard, storedPaymentMethod, showCardFields, new FieldController(), PaymentFlowEnum.PAYMENT_NFS);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_card_form;
    }

    @Override
    public void bindView(View view) {
        ViewGroup container = view.findViewById(R.id.cardFormCard);
        if (container.getChildCount() == 0) {
            View card = LayoutInflater.from(context).inflate(cardView.getLayoutId(), container, false);
            card.setTag(cardView.createViewHolder(card));
            container.addView(card);
        }
        cardView.bindView(container.getChildAt(0), 0);
        // Only the card's security details show: the form's billing address stays hidden.
        view.findViewById(R.id.cardFormAddressLine1).setVisibility(View.GONE);
        view.findViewById(R.id.cardFormAddressLine2).setVisibility(View.GONE);
        view.findViewById(R.id.cardFormCity).setVisibility(View.GONE);
        view.findViewById(R.id.cardFormPostcode).setVisibility(View.GONE);
        if (keyboardHelper != null) {
            keyboardHelper.attach((EditText) view.findViewById(R.id.public_fares_theme_payment_card_security_code_value));
        }
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        cardView.validateFields(missingFields);
    }

    @Override
    public void addInvalidFields(List<String> invalidFields) {
        cardView.validateAndSave(invalidFields);
    }

    /** The page stopped: the keyboard closes and the typed security code is not kept. */
    public void release() {
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
        if (itemView != null) {
            ((EditText) itemView.findViewById(R.id.public_fares_theme_payment_card_security_code_value)).setText("");
        }
    }
}
