package unnamed;

import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;

/**
 * A passenger's contact details as sent in a booking request: an address and the reference it is
 * stored under, and the phone number given on the older booking flow's contact page.
 */
public class ContactInfo {

    protected GeographicalAddress address;
    protected String reference;
    protected String phoneNumber;

    public GeographicalAddress getAddress() {
        return address;
    }

    public void setAddress(GeographicalAddress address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
