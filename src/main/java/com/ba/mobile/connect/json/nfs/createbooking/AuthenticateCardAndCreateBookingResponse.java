/*
 * Holds the booking engine's reply to a card-authentication-and-booking request: the booking
 * reference, the email status and the payment validation details, each read through a getter.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

public class AuthenticateCardAndCreateBookingResponse {

    protected CustomerPaymentValidationDetails customerPaymentValidationDetails;

    protected String bookingReference;

    protected Boolean emailStatus;

    protected Boolean customerAuthenticated;

    public Boolean getEmailStatus() {
        return emailStatus;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public CustomerPaymentValidationDetails getCustomerPaymentValidationDetails() {
        return customerPaymentValidationDetails;
    }


}
