/*
 * Holds the result of a combined card-authentication and booking call. Callers read the booking
 * reference, the card's payment-validation details and the address for any residual voucher
 * through read-only getters.
 */
package com.ba.mobile.connect.json.nfs.createbooking.response;

public class AuthenticateCardAndCreateBookingResponse  {

    protected Boolean emailStatus;
    protected Boolean customerAuthenticated;
    protected CustomerPaymentValidationDetails customerPaymentValidationDetails;
    protected String bookingReference;
    protected String residualVoucherEmailAddress;

    public String getBookingReference() {
        return bookingReference;
    }

    /**
     * Null unless set. Callers reach the card token, the scheme override and the secure-payment
     * data through this object.
     */
    public CustomerPaymentValidationDetails getCustomerPaymentValidationDetails() {
        return customerPaymentValidationDetails;
    }

    public String getResidualVoucherEmailAddress() {
        return residualVoucherEmailAddress;
    }
}
