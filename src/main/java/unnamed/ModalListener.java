package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.ViewType;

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

    void showMessage(String message);

    void onDismiss();

    void onConfirm();

    void showModal(ModalTypeEnum modalTypeEnum);

    void onRetry();

    void showFlightLine(FlightOrderLine flightOrderLine, boolean isSummaryBarCall, boolean isInbound);

    void setLoading(boolean loading);

    void showTitle(String title);

    void onClose();

    /*
     * The older booking flow's pages and rows ask their host (passenger list, payment or
     * confirmation screen) for these: a page of a type, a passenger type's details, a page's flow
     * result, editing a passenger, the continue button's state and submitting the current page.
     */
    void showView(ViewType viewType);

    void openModal(PassengerTypeLegacy passengerType);

    void onFlowResult(String errorMessage, boolean outOfSync);

    void showFragmentDefault(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderLine);

    void showFragment(ViewType viewType, PassengerTypeLegacy passengerType, ModalTypeEnum modalType, FlightOrderLine flightOrderLine, boolean showPassengerTypeList);

    void onEditPassenger(PassengerTypeLegacy passengerType, PassengerData passenger);

    void onContactDetailsSaved(PassengerData passengerDetails, boolean segmentEnd);

    void updateContinueButton(boolean resetButtonState);

    void submitCurrentFragment();
}
