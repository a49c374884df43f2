/*
 * One passenger on a booking: name and contact details in CustomerDetails, an ID, and flags for
 * lead passenger, payer and saving as a travel companion.
 */
package com.ba.mobile.connect.json.upgrade;

public class BookingPassenger {
    public CustomerDetails customerDetails;
    public boolean leadPassenger;
    public String passengerID;
    public boolean payer;
    public boolean saveAsTravelCompanion;

    /**
     * Only customer details and payer have getters; the other public fields are read directly.
     */
    public CustomerDetails getCustomerDetails() {
        return this.customerDetails;
    }

    public boolean isPayer() {
        return this.payer;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public void setLeadPassenger(boolean leadPassenger) {
        this.leadPassenger = leadPassenger;
    }

    public void setPassengerID(String passengerID) {
        this.passengerID = passengerID;
    }

    public void setPayer(boolean payer) {
        this.payer = payer;
    }

    public void setSaveAsTravelCompanion(boolean saveAsTravelCompanion) {
        this.saveAsTravelCompanion = saveAsTravelCompanion;
    }
}
