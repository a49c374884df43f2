package unnamed;

import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.ModalTypeEnum;

public interface ModalListener {
    void onCancel();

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
