/*
 * Holds a payment card as entered or stored: number, token, type, scheme, names, dates, security
 * code, issuing details, billing address, and flags for default and save-card. Most string setters
 * store null in place of empty text, so empty and absent read the same; setCountryOfIssue instead
 * ignores empty input and keeps the old value. Dates stay as the strings given and are parsed on
 * demand with the app's card date format. PaymentCardDetailsV2 copies every field of an instance
 * into a new object.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;

import java.io.Serializable;
import java.util.Date;

import unnamed.DateFormats;
import unnamed.ErrorReporter;

public class PaymentCardDetails implements Serializable {

    protected String authorisationCode;
    protected GeographicalAddress billingAddress;
    protected String cardNumber;
    protected String cardToken;
    protected PaymentCardType cardType;
    protected String countryOfIssue;
    protected String cscNumber;
    protected String customerReference;
    protected String expiryDate;
    protected boolean isDefault;
    protected String issueNumber;
    protected String issuingBank;
    protected String nameOnCard;
    protected String cardholderName;
    protected String scheme;
    protected String schemeCode;
    protected String startDate;
    protected boolean saveCard;

    /**
     * Empty or null input is ignored, so a blank value never clears a country already set. For
     * example, "GB" followed by "" leaves "GB".
     */
    public void setCountryOfIssue(String countryOfIssue) {
        if (!TextUtils.isEmpty(countryOfIssue)) {
            this.countryOfIssue = countryOfIssue;
        }
    }

    public String getAuthorisationCode() {
        return authorisationCode;
    }

    public GeographicalAddress getBillingAddress() {
        return billingAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public PaymentCardType getCardType() {
        return cardType;
    }

    public String getCountryOfIssue() {
        return countryOfIssue;
    }

    public String getCscNumber() {
        return cscNumber;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    /**
     * Returns null both for blank text and for text the format rejects. The parse error is logged,
     * not thrown, so callers cannot tell the two cases apart.
     */
    public Date getExpiryDateAsDate() {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(expiryDate)) {
                date = DateFormats.getCardDateFormat().parse(expiryDate);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return date;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    /**
     * Follows the same rules as getExpiryDateAsDate, applied to the start date.
     */
    public Date getStartDateAsDate() {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(startDate)) {
                date = DateFormats.getCardDateFormat().parse(startDate);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return date;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getSaveCard() {
        return saveCard;
    }

    public void setBillingAddress(GeographicalAddress geographicalAddress) {
        this.billingAddress = geographicalAddress;
    }

    public void setCardNumber(String cardNumber) {
        // Empty text becomes null; for example, "" stores null, so a cleared form field reads as
        // absent.
        this.cardNumber = TextUtils.isEmpty(cardNumber) ? null : cardNumber;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = TextUtils.isEmpty(cardToken) ? null : cardToken;
    }

    public void setCardType(PaymentCardType cardType) {
        this.cardType = cardType;
    }

    public void setCscNumber(String cscNumber) {
        this.cscNumber = TextUtils.isEmpty(cscNumber) ? null : cscNumber;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = TextUtils.isEmpty(customerReference) ? null : customerReference;
    }

    public void setDefault(boolean defaultSelected) {
        this.isDefault = defaultSelected;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = TextUtils.isEmpty(expiryDate) ? null : expiryDate;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = TextUtils.isEmpty(issueNumber) ? null : issueNumber;
    }

    /** The signed-in customer who pays, beside the name typed as on the card. */
    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = TextUtils.isEmpty(nameOnCard) ? null : nameOnCard;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    /**
     * setScheme and setSchemeCode store values as given, unlike most setters here, so empty text
     * stays empty.
     */
    public void setScheme(String schemeName) {
        this.scheme = schemeName;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    /**
     * Same empty-to-null rule as setExpiryDate, so getStartDateAsDate returns null for a cleared
     * value.
     */
    public void setStartDate(String startDate) {
        this.startDate = TextUtils.isEmpty(startDate) ? null : startDate;
    }
}
