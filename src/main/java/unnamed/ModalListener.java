package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.ModalTypeEnum;

public interface ModalListener {
    void onCancel();

    /*
     * The older payment screen's pages and rows tell their host what the customer did: pay with a
     * stored method, book with no payment, a billing country, a card detail or a stored method
     * chosen, continue, a new card, a passenger type's details, the pay button's state.
     */
    void onPayClicked(StoredPaymentMethod paymentMethod);

    void onBookWithoutPayment();

    void onBillingCountryChanged(CountryDetail countryDetail);

    void onPaymentDetailsChanged();

    void onStoredPaymentMethodSelected(int index);

    void onContinueClicked();

    void onAddNewCard();

    void showPassengerTypeInfo(PassengerTypeLegacy passengerType);

    void setPaymentDetailsEnabled(boolean enabled);

    void showMessage(String str);

    void onDismiss();

    void onConfirm();

    void showModal(ModalTypeEnum modalTypeEnum);

    void onRetry();

    void showFlightLine(FlightOrderLine flightOrderLine, boolean z, boolean z2);

    void setLoading(boolean z);

    void showTitle(String str);

    void onClose();
}
