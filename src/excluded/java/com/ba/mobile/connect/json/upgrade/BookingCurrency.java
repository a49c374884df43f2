/*
 * Builds a currency description from an ApplicableCurrency, looking the symbol up in
 * CurrencySymbols by the currency's code.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.xml.sub.ApplicableCurrency;

import unnamed.CurrencySymbols;

public class BookingCurrency {
    public String currencyCode;
    public String currencyName;
    public String currencySymbol;
    public int decimalPlaces;
    public String symbolPlacement;

    public BookingCurrency(ApplicableCurrency applicableCurrency) {
        this.currencyCode = applicableCurrency.getCurrency().getCode();
        this.currencySymbol = CurrencySymbols.getSymbol(applicableCurrency.getCurrency().getCode());
        this.decimalPlaces = applicableCurrency.getDecimalPlaces();
        // The placement is stored as the enum's value() string, so the object holds only plain
        // fields.
        this.symbolPlacement = applicableCurrency.getCurrency().getSymbolPlacement().value();
    }
}
