/*
 * Captures a booking's price details: currency, total, per-passenger-type ticket values, the
 * change or refund restriction and whether the fare is HBO. The fare-quote constructor reads these
 * from the current FareQuoteState quote, subtracts any selected discount and takes the voucher
 * remaining value for display. When asked to reset, it also strips price breakdowns and attaches
 * card surcharge and online booking fee entries. A quote response must already be present in
 * FareQuoteState.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.selling.common.model.network.FlightPrice;
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice;
import com.ba.mobile.selling.voucher.model.network.CurrencyAmount;
import com.google.gson.Gson;

import java.util.List;

import unnamed.BookingManager;
import unnamed.FareQuoteState;
import unnamed.ListUtils;
import unnamed.VoucherCache;

/**
 * Pricing snapshot read from the FareQuoteState fare quote at construction time.
 */
public class PricingInformation
{
    protected String bookingCurrency;
    protected AdditionalCharges bookingAdditionalCharges;
    protected boolean hboFare;
    protected boolean changeOrRefundRestricted;
    protected FlightPrice totalPrice;
    protected List<PassengerTypePrice> passengerTypeTicketValue;
    /**
     * Null unless at least one voucher is cached and a remaining value is known.
     */
    protected CurrencyAmount displayTotalPrice;
    /**
     * The pricing of a payment that has no fare quote (an upgrade): its currency, total and the
     * price per passenger type.
     */
    public PricingInformation(String bookingCurrency, FlightPrice totalPrice, List<PassengerTypePrice> passengerTypeTicketValue)
    {
        this.bookingCurrency = bookingCurrency;
        this.totalPrice = totalPrice;
        this.passengerTypeTicketValue = passengerTypeTicketValue;
    }
    /**
     * Breakdown clearing and additional charges happen only when reset is true; otherwise
     * bookingAdditionalCharges stays null.
     */
    public PricingInformation(boolean reset)
    {
        bookingCurrency = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getCurrencyCode();
        totalPrice = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice();
        passengerTypeTicketValue = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getPassengerTypeTicketValue();
        changeOrRefundRestricted = FareQuoteState.getInstance().getQuoteResponse().isChangeOrRefundRestricted();
        if (FareQuoteState.getInstance().hasSelectedDiscount())
        {
            // The discount is subtracted on a copy, so the stored quote keeps its total, and stored
            // back as a string, e.g. 250.00 less 30.00 becomes "220.00".
            totalPrice = new Gson().fromJson(new Gson().toJson(totalPrice), FlightPrice.class);
            totalPrice.setAmount(totalPrice.getAmount().subtract(FareQuoteState.getInstance().getSelectedDiscount().getDiscountDetails().getAmountDecimal()).toString());
        }
        if (!ListUtils.isNullOrEmpty(VoucherCache.INSTANCE.getVouchers())
                && VoucherCache.INSTANCE.getRemainingValue() != null)
        {
            displayTotalPrice = VoucherCache.INSTANCE.getRemainingValue();
        }
        if (reset)
        {
            // Clears the breakdown of the total price (the quote's, or its copy with a discount) and of
            // every passenger ticket value.
            totalPrice.getBreakdown().clear();
            for (int i = 0; i < passengerTypeTicketValue.size(); i++)
            {
                passengerTypeTicketValue.get(i).getFlightPrice().getBreakdown().clear();
            }
            // Card surcharge entry: one Charge built from the selected payment card's
            // per-passenger surcharges.
            if (BookingManager.getInstance().hasCardSurcharge())
            {
                bookingAdditionalCharges = new AdditionalCharges();
                bookingAdditionalCharges.getCharge().add(new Charge(BookingManager.getInstance().getSelectedPaymentCard()));
            }
            if (FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges() != null)
            {
                if (FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges() != null)
                {
                    if (FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails() != null)
                    {
                        // Created here only if no card surcharge created it above, so both entries
                        // end up in one object.
                        if (bookingAdditionalCharges == null)
                        {
                            bookingAdditionalCharges = new AdditionalCharges();
                        }
                        bookingAdditionalCharges.getServiceFee().add(new ServiceFee(FareQuoteState.getInstance().getQuoteResponse().getFeesAndSurcharges().getOnlineBookingFeeDetails()));
                    }
                }
            }
        }
        // Read regardless of reset or discount.
        hboFare = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().isHboFare();
    }
}
