package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ba.mobile.R;

import java.util.List;

/**
 * The older booking flow's form for how to reach the person paying (or, when the vouchers cover
 * the whole price, the person booking): their email address, kept on the passenger, and a phone
 * number, kept in the contact details. Both are required and checked; once they pass, the
 * contact details are kept on the passenger.
 */
public class ContactPeopleRow extends RowItem {

    public final PassengerData passenger;
    public final ModalListener listener;
    public final ContactInfo contactDetails;
    public EditText email, phone;

    public ContactPeopleRow(Context context, PassengerData passenger, ModalListener listener, ContactInfo contactDetails) {
        super(context);
        this.passenger = passenger;
        this.listener = listener;
        this.contactDetails = contactDetails;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_contact_people_row;
    }

    @Override
    public void bindView(View view) {
        boolean personBooking = VoucherCache.isVoucherCoveringBalance();
        email = view.findViewById(R.id.contactEmail);
        phone = view.findViewById(R.id.contactPhone);
        email.setHint(personBooking ? R.string.fs_person_booking_provide_email : R.string.fs_person_paying_provide_email);
        phone.setHint(personBooking ? R.string.fs_person_booking_provide_contact_number : R.string.fs_person_paying_provide_contact_number);
        CustomerDetailsRow.bindText(email, passenger != null ? passenger.emailAddress : null, text -> {
            if (passenger != null) {
                passenger.emailAddress = text;
            }
        }, listener);
        CustomerDetailsRow.bindText(phone, contactDetails.getPhoneNumber(), contactDetails::setPhoneNumber, listener);
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (email == null) {
            return;
        }
        FieldValidator.getInstance().checkNotEmpty(context.getString(R.string.fs_email_hint), email, missingFields);
        FieldValidator.getInstance().checkNotEmpty(context.getString(R.string.fs_phone_hint), phone, missingFields);
    }

    @Override
    public void addInvalidFields(List<String> invalidFields) {
        if (email == null) {
            return;
        }
        int before = invalidFields.size();
        FieldValidator.getInstance().validateEmail(email, invalidFields, context.getString(R.string.fs_email_address_error));
        FieldValidator.getInstance().validatePhoneNumber(phone, invalidFields, context.getString(R.string.fs_phone_number_error));
        if (invalidFields.size() == before && passenger != null) {
            passenger.contactDetails = contactDetails;
        }
    }
}
