/*
 * Setter-filled pricing summary holding the booking currency, per-passenger-type ticket values, a
 * total price and a change-or-refund restriction flag.
 */
package com.ba.mobile.connect.json.upgrade;

import java.util.List;

import unnamed.Money;

public class PricingInformation {
    private BookingCurrency bookingCurrency;
    public boolean changeOrRefundRestricted;
    private List<PassengerTypePrice> passengerTypeTicketValue;
    private Money totalPrice;
    /**
     * Starts false and has no setter here, so it changes only through direct field access.
     */
    public boolean hboFare = false;

    public void setBookingCurrency(BookingCurrency bookingCurrency) {
        this.bookingCurrency = bookingCurrency;
    }

    public void setChangeOrRefundRestricted(boolean z) {
        this.changeOrRefundRestricted = z;
    }

    public void setPassengerTypeTicketValue(List<PassengerTypePrice> list) {
        this.passengerTypeTicketValue = list;
    }

    public void setTotalPrice(Money money) {
        this.totalPrice = money;
    }
}
