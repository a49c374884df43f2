package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing country of the payment: shows the chosen country (the given code's country, else
 * the one the booking holds) and, unless read only, opens a list of the payment options'
 * countries; the choice goes to the host, which reloads the payment options for it. A payment
 * with no billing country is missing one.
 */
public class CountrySelectionRow extends RowItem {

    public final ModalListener listener;
    public final boolean readOnly;
    public final String countryCode;
    public final List<CountryDetail> countries;

    public CountrySelectionRow(Context context, ModalListener listener, boolean readOnly, String countryCode,
                               List<CountryDetail> countries) {
        super(context);
        this.listener = listener;
        this.readOnly = readOnly;
        this.countryCode = countryCode;
        this.countries = countries == null ? new ArrayList<>() : countries;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_country_selection_row;
    }

    @Override
    public void bindView(View view) {
        TextView country = view.findViewById(R.id.billingCountryValue);
        country.setText(getCountryName());
        if (!readOnly) {
            view.setOnClickListener(v -> showCountryPicker(country));
        }
    }

    /** The given code's country name, else the name (or code) of the booking's billing country. */
    public String getCountryName() {
        String code = countryCode != null ? countryCode : BookingSession.getInstance().getBillingCountryCode();
        for (CountryDetail detail : countries) {
            if (detail.getCountryCode() != null && detail.getCountryCode().equals(code)) {
                return detail.getCountryName();
            }
        }
        String name = BookingSession.getInstance().getBillingCountryName();
        return name == null || name.isEmpty() ? code : name;
    }

    private void showCountryPicker(TextView country) {
        List<String> names = new ArrayList<>();
        for (CountryDetail detail : countries) {
            names.add(detail.getCountryName());
        }
        AdapterView.OnItemClickListener onItemClick = (parent, view, position, id) -> {
            country.setText(names.get(position));
            listener.onBillingCountryChanged(countries.get(position));
        };
        DialogUtils.showListDialog(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names),
                onItemClick, 2, 0);
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (countryCode == null && BookingSession.getInstance().getBillingCountryCode() == null) {
            missingFields.add(context.getString(R.string.nfs_pay_billing_country));
        }
    }
}
