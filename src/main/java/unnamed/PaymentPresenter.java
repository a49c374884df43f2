package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;

/**
 * Receives what the user chooses in the older payment form's views.
 */
public interface PaymentPresenter {

    void onBillingCountrySelected(CountryDetail country);
}
