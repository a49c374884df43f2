package com.ba.mobile.connect.json.upgrade;

/**
 * The booleans default to false, so a passenger is not lead, payer or saved companion unless set.
 */
public class BookingPassenger {
    public CustomerDetails customerDetails;
    public boolean leadPassenger;
    public String passengerID;
    public boolean payer;
    public boolean saveAsTravelCompanion;

    public CustomerDetails getCustomerDetails() {
        return this.customerDetails;
    }

    public boolean isPayer() {
        return this.payer;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public void setLeadPassenger(boolean z) {
        this.leadPassenger = z;
    }

    public void setPassengerID(String str) {
        this.passengerID = str;
    }

    public void setPayer(boolean z) {
        this.payer = z;
    }

    public void setSaveAsTravelCompanion(boolean z) {
        this.saveAsTravelCompanion = z;
    }
}
