/*
 * Builds the request that prepares payment from current session state. It takes ticketability and
 * the passenger ticket value from the fare quote, the applied vouchers from the voucher cache, and
 * adds a 3-D Secure block marked enabled. Any missing link in these chains throws inside the
 * constructor, so an instance exists only when every value was read.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import com.ba.mobile.connect.json.nfs.NFSBaseRequest;
import com.ba.mobile.selling.voucher.model.network.Voucher;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.FareQuoteState;
import unnamed.VoucherCache;

public class GetPaymentOptionsRequest extends NFSBaseRequest {

    protected String operation;

    @SerializedName("threeDSecure")
    private ThreeDSecure threeDSecure;

	@SerializedName("appliedVouchers")
	private List<Voucher> appliedVouchers;

	/**
	 * Records whether the quoted trip can be ticketed electronically.
	 */
	private boolean efulfillable;

    /**
     * Every step reads session state. The first exception is logged and rethrown, so no
     * half-built request is returned.
     */
    public GetPaymentOptionsRequest() {
        try {
            efulfillable = FareQuoteState.getInstance().getQuoteResponse().getQuotedFlightTrip().isTripEticketable();
            // populateRequest and passengerTypeTicketValue come from NFSBaseRequest; the argument
            // is passed as is.
            populateRequest(2);
            this.operation = "PREPARE_PAYMENT";
            this.passengerTypeTicketValue = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue();
            // Only the name, version and enabled flag are set; the JWT and transaction ID stay
            // null in this block.
            threeDSecure = new ThreeDSecure.Builder().setSdkName("Cardinal").setVersion("2.0").setEnabled(true).build();
            this.appliedVouchers = VoucherCache.INSTANCE.getVouchers();
        } catch (Exception e) {
            ErrorReporter.logException(e);
            // Wrapping the error in an IllegalStateException hands callers an unchecked exception,
            // even when the cause was a checked one or a NullPointerException from a missing
            // quote.
            throw new IllegalStateException(e);
        }
    }
}
