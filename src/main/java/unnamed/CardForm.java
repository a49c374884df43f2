package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PaymentFlowEnum;
import com.ba.mobile.ui.view.PaymentCardDetailsView;

import io.card.payment.CreditCard;

import java.util.List;

/**
 * The older payment pages' card form row: the card section (the build's PaymentCardDetailsView:
 * scheme, number, name, dates, security code, as the scheme requires) when the form takes a card,
 * and the card's billing address (first line and postcode required). Empty required fields are
 * missing; the card's formats are checked and, with the address, saved into the stored payment
 * method's card details. A field change (and each bind) has the host re-check its pay button; the numeric
 * card fields use the page's keyboard when one is given.
 */
public class CardForm extends RowItem {

    public final ModalListener listener;
    public final StoredPaymentMethod storedPaymentMethod;
    public final boolean showCardFields;
    public final KeyboardHelper keyboardHelper;
    public final PaymentCardDetailsView cardView;

    public CardForm(Context context, ModalListener listener, PaymentCard selectedCard,
                    StoredPaymentMethod storedPaymentMethod, boolean showCardFields, KeyboardHelper keyboardHelper) {
        super(context);
        this.listener = listener;
        this.storedPaymentMethod = storedPaymentMethod;
        this.showCardFields = showCardFields;
        this.keyboardHelper = keyboardHelper;
        this.cardView = showCardFields ? new PaymentCardDetailsView(context, changed -> {
            if (listener != null) {
                listener.setPaymentDetailsEnabled(true);
            }
        }, selectedCard, storedPaymentMethod, true, new FieldController(), PaymentFlowEnum.PAYMENT_NFS) : null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_card_form;
    }

    @Override
    public void bindView(View view) {
        if (cardView != null) {
            ViewGroup container = view.findViewById(R.id.cardFormCard);
            if (container.getChildCount() == 0) {
                View card = LayoutInflater.from(context).inflate(cardView.getLayoutId(), container, false);
                card.setTag(cardView.createViewHolder(card));
                container.addView(card);
            }
            cardView.bindView(container.getChildAt(0), 0);
            if (keyboardHelper != null) {
                keyboardHelper.attach((EditText) view.findViewById(R.id.public_fares_theme_payment_card_number));
                keyboardHelper.attach((EditText) view.findViewById(R.id.public_fares_theme_payment_card_security_code_value));
            }
        }
        GeographicalAddress address = getAddress();
        ((EditText) view.findViewById(R.id.cardFormAddressLine1)).setText(address.getAddressLine1());
        ((EditText) view.findViewById(R.id.cardFormAddressLine2)).setText(address.getAddressLine2());
        ((EditText) view.findViewById(R.id.cardFormCity)).setText(address.getAddressLine3());
        ((EditText) view.findViewById(R.id.cardFormPostcode)).setText(address.getPostalCode());
    }

    private GeographicalAddress getAddress() {
        PaymentCardDetails details = storedPaymentMethod.getPaymentCardDetails();
        if (details.getBillingAddress() == null) {
            details.setBillingAddress(new GeographicalAddress());
        }
        return details.getBillingAddress();
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (cardView != null) {
            cardView.validateFields(missingFields);
        }
        if (itemView != null) {
            FieldValidator validator = FieldValidator.getInstance();
            validator.validateField(context.getString(R.string.fs_address_line_1), "%s",
                    (EditText) itemView.findViewById(R.id.cardFormAddressLine1), missingFields);
            validator.validateField(context.getString(R.string.fs_postcode), "%s",
                    (EditText) itemView.findViewById(R.id.cardFormPostcode), missingFields);
        }
    }

    @Override
    public void addInvalidFields(List<String> invalidFields) {
        if (cardView != null) {
            cardView.validateAndSave(invalidFields);
        }
        if (itemView != null && invalidFields.isEmpty()) {
            GeographicalAddress address = getAddress();
            address.setAddressLine1(text(R.id.cardFormAddressLine1));
            address.setAddressLine2(text(R.id.cardFormAddressLine2));
            address.setAddressLine3(text(R.id.cardFormCity));
            address.setPostalCode(text(R.id.cardFormPostcode));
        }
    }

    private String text(int id) {
        return ((EditText) itemView.findViewById(id)).getText().toString().trim();
    }

    /** A camera scan's card number fills the form's number field. */
    public void applyScannedCard(CreditCard scannedCard) {
        storedPaymentMethod.getPaymentCardDetails().setCardNumber(scannedCard.cardNumber);
        if (cardView != null && itemView != null) {
            ((EditText) itemView.findViewById(R.id.public_fares_theme_payment_card_number)).setText(scannedCard.cardNumber);
        }
    }

    /** The page is leaving the screen: the card keyboard closes. */
    public void pause() {
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
    }
}
