package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;

import java.util.List;

/**
 * The older booking flow's form for the address of the person paying (or booking): three address
 * lines and the postcode, written into the contact details as they are typed. The first line and
 * the postcode are required.
 */
public class CustomerDetailsRow extends RowItem {

    public final ContactInfo contactDetails;
    public final ModalListener listener;
    public EditText addressLine1, addressLine2, addressLine3, postcode;

    /**
     * Without contact details the row edits the ones the booking's contact page edits.
     */
    public CustomerDetailsRow(Context context, ContactInfo contactDetails, ModalListener listener) {
        super(context);
        this.contactDetails = contactDetails != null ? contactDetails : NFSBookingManager.getInstance().getContactDetailsData();
        this.listener = listener;
        if (this.contactDetails.getAddress() == null) {
            this.contactDetails.setAddress(new GeographicalAddress());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_customer_details_row;
    }

    @Override
    public void bindView(View view) {
        GeographicalAddress address = contactDetails.getAddress();
        addressLine1 = view.findViewById(R.id.customerAddressLine1);
        addressLine2 = view.findViewById(R.id.customerAddressLine2);
        addressLine3 = view.findViewById(R.id.customerAddressLine3);
        postcode = view.findViewById(R.id.customerPostcode);
        bindText(addressLine1, address.getAddressLine1(), address::setAddressLine1, listener);
        bindText(addressLine2, address.getAddressLine2(), address::setAddressLine2, listener);
        bindText(addressLine3, address.getAddressLine3(), address::setAddressLine3, listener);
        bindText(postcode, address.getPostalCode(), address::setPostalCode, listener);
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (addressLine1 == null) {
            return;
        }
        FieldValidator.getInstance().checkNotEmpty(context.getString(R.string.fs_address_line_1), addressLine1, missingFields);
        FieldValidator.getInstance().checkNotEmpty(context.getString(R.string.fs_postcode), postcode, missingFields);
    }

    /**
     * Binds the field trimmed into the setter, then asks the host to re-check its continue button.
     */
    static void bindText(EditText field, String value, TextSetter setter, ModalListener listener) {
        bindText(field, value, text -> {
            setter.set(text.trim());
            if (listener != null) {
                listener.updateContinueButton(false);
            }
        });
    }
}
