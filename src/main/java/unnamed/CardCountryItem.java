package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.ui.view.ViewType;

/**
 * The pay page's billing country of the card that pays (its country of issue, else the booking's
 * billing country); a tap opens the billing address page.
 */
public class CardCountryItem extends RowItem {

    public final ModalListener listener;
    public final String countryCode;

    public CardCountryItem(Context context, ModalListener listener, String countryCode) {
        super(context);
        this.listener = listener;
        this.countryCode = countryCode;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_country_selection_row;
    }

    @Override
    public void bindView(View view) {
        TextView country = view.findViewById(R.id.billingCountryValue);
        country.setText(getCountryName());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.showView(ViewType.BILLING_ADDRESS_VIEW);
            }
        });
    }

    /** The card's country of issue, else the name of the booking's billing country. */
    public String getCountryName() {
        return countryCode != null ? countryCode : AirportFilter.getInstance().getBillingCountry();
    }
}
