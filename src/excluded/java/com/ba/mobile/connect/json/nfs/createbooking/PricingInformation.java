package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.selling.voucher.model.network.CurrencyAmount;

import java.util.List;

import unnamed.BookingManager;
import unnamed.ListUtils;
import unnamed.PassengerTicketValue;
import unnamed.Price;
import unnamed.VoucherRepository;

/**
 * Pricing snapshot read from the BookingManager fare quote at construction time.
 */
public class PricingInformation
{
    protected String bookingCurrency;
    protected AdditionalCharges bookingAdditionalCharges;
    protected boolean hboFare;
    protected boolean changeOrRefundRestricted;
    protected Price totalPrice;
    protected List<PassengerTicketValue> passengerTypeTicketValue;
    protected CurrencyAmount displayTotalPrice;
    /**
     * Only with reset are breakdowns cleared and additional charges added. Without it,
     * bookingAdditionalCharges stays null.
     */
    public PricingInformation(boolean reset)
    {
        bookingCurrency = BookingManager.getInstance().getPricingDetails().getFareQuote().getCurrency();
        totalPrice = BookingManager.getInstance().getPricingDetails().getFareQuote().getTotalPrice();
        passengerTypeTicketValue = BookingManager.getInstance().getPricingDetails().getFareQuote().getPassengerTypeTicketValues();
        changeOrRefundRestricted = BookingManager.getInstance().getPricingDetails().isChangeOrRefundRestricted();
        if (BookingManager.getInstance().isDiscountApplied())
        {
            // The discount is subtracted and stored back as a string, e.g. 250.00 less 30.00
            // becomes "220.00".
            totalPrice.setAmount(totalPrice.getAmount().subtract(BookingManager.getInstance().getDiscount().getPrice().getAmount()).toString());
        }
        // Set only when at least one voucher is applied and a display price exists. Otherwise it
        // stays null.
        if (!ListUtils.isNullOrEmpty(VoucherRepository.INSTANCE.getAppliedVouchers())
                && VoucherRepository.INSTANCE.getDisplayTotalPrice() != null)
        {
            displayTotalPrice = VoucherRepository.INSTANCE.getDisplayTotalPrice();
        }
        if (reset)
        {
            // Clears the breakdown of the quote's total price and of every passenger ticket value.
            totalPrice.getBreakdown().clear();
            for (int i = 0; i < passengerTypeTicketValue.size(); i++)
            {
                passengerTypeTicketValue.get(i).getPrice().getBreakdown().clear();
            }
            // Runs before the booking fee, so the fee below reuses this container when both apply.
            if (BookingManager.getInstance().hasCardSurcharge())
            {
                bookingAdditionalCharges = new AdditionalCharges();
                bookingAdditionalCharges.getCharge().add(new Charge(BookingManager.getInstance().getSelectedPaymentCard()));
            }
            if (BookingManager.getInstance().getPricingDetails().getServiceCharges() != null)
            {
                if (BookingManager.getInstance().getPricingDetails().getServiceCharges() != null)
                {
                    if (BookingManager.getInstance().getPricingDetails().getServiceCharges().getOnlineBookingFee() != null)
                    {
                        // Creates the container only if no card surcharge already made one.
                        if (bookingAdditionalCharges == null)
                        {
                            bookingAdditionalCharges = new AdditionalCharges();
                        }
                        bookingAdditionalCharges.getServiceFee().add(new ServiceFee(BookingManager.getInstance().getPricingDetails().getServiceCharges().getOnlineBookingFee()));
                    }
                }
            }
        }
        hboFare = BookingManager.getInstance().getPricingDetails().getFareQuote().isHboFare();
    }
}
