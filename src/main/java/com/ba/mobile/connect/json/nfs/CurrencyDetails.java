/*
 * Currency code, name, symbol, decimal places and symbol placement, held in package-private fields
 * with getters only. decimalPlaces reads 0 until assigned, so a missing value looks the same as
 * zero decimal places.
 */
package com.ba.mobile.connect.json.nfs;

public class CurrencyDetails {

    String currencyCode;
    String currencyName;
    String currencySymbol;
    int decimalPlaces;
    String symbolPlacement;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }
}
