package unnamed;

import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;

/**
 * A passenger's contact details as sent in a booking request: an address and the reference it is
 * stored under.
 */
public class ContactInfo {

    protected GeographicalAddress address;
    protected String reference;

    public GeographicalAddress getAddress() {
        return address;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
