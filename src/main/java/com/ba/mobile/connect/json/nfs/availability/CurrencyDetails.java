package com.ba.mobile.connect.json.nfs.availability;

/**
 * Fields are package-private. decimalPlaces stays 0 when it is never set.
 */
public class CurrencyDetails {

    /**
     * These values are stored exactly as given, with no checks on code format or decimal range.
     */
    String currencyCode;
    String currencyName;
    String currencySymbol;
    String symbolPlacement;
    int decimalPlaces;

    /**
     *
     * @return String
     * The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     *
     * @return String
     * The currencyName
     */
    public String getCurrencyName() {
        return currencyName;
    }

    /**
     *
     * @return String
     * The currencySymbol
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     *
     * @return int
     * The decimalPlaces
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     *
     * @param currencyCode
     * The currencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     *
     * @param currencyName
     * The currencyName
     */
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     *
     * @param currencySymbol
     * The currencySymbol
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     *
     * @param decimalPlaces
     * The decimalPlaces
     */
    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }
}
