/*
 * A row item for a promo code field. bindView fills the nfsPromoCode EditText from the held code
 * and enables it only when editable. It then attaches a watcher that copies every text change both
 * into this item and into PaymentInfoStore. getPromoCode therefore returns the latest typed value.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ba.mobile.R;

/**
 * The older payment details page's promo code: shows the code held in PaymentInfoStore and, when
 * editable, keeps what the user types there.
 */
public class PromoCodeItem extends RowItem {

    public final ModalListener listener;
    public final boolean editable;
    private String promoCode;

    public PromoCodeItem(Context context, ModalListener listener, String promoCode, boolean editable) {
        super(context);
        this.listener = listener;
        this.promoCode = promoCode;
        this.editable = editable;
    }

    public String getPromoCode() {
        return promoCode;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_promo_code_row;
    }

    @Override
    public void bindView(View view) {
        EditText field = view.findViewById(R.id.nfsPromoCode);
        field.setText(promoCode);
        field.setEnabled(editable);
        // The watcher is added after setText, so filling in the held code does not call
        // afterTextChanged or write to PaymentInfoStore; only later edits do.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                promoCode = s.toString();
                PaymentInfoStore.INSTANCE.setPromoCode(promoCode);
            }
        });
    }
}
