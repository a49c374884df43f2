/*
 * Holds a list of field-name strings, plus the fixed keys used for payment-card and
 * billing-address form fields. FieldRequirements wraps two of these lists to mark each field
 * mandatory or optional.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import java.util.ArrayList;
import java.util.List;

public class FieldNames {

    /**
     * Matching is by exact, case-sensitive string. FieldRequirements checks membership with
     * List.contains, so "cardnumber" would not match "CardNumber".
     */
    public static final String KEY_SCHEME = "Scheme";
    public static final String KEY_CARD_NUMBER = "CardNumber";
    public static final String KEY_NAME_ON_CARD = "NameOnCard";
    public static final String KEY_EXPIRY_DATE = "ExpiryDate";
    public static final String KEY_CUSTOMER_REF = "CustomerReference";
    public static final String KEY_CSC_NUMBER = "CSCNumber";
    public static final String KEY_ISSUE_NUMBER = "IssueNumber";
    public static final String KEY_START_DATE = "StartDate";
    public static final String KEY_ADDRESS_LINE_1 = "AddressLine1";
    public static final String KEY_ADDRESS_LINE_2 = "AddressLine2";
    public static final String KEY_ADDRESS_LINE_3 = "AddressLine3";
    public static final String KEY_CITY = "City";
    public static final String KEY_STATE = "State";
    public static final String KEY_POSTAL_CODE = "PostalCode";
    public static final String KEY_COUNTRY = "Country";
    public static final String KEY_PROVINCE = "Province";


    protected List<String> fieldName;

    public List<String> getFieldName() {
        // Because the list is created here, getFieldName never returns null and callers may add to
        // it directly, as createDefault does.
        if (fieldName == null) {
            fieldName = new ArrayList<>();
        }
        return fieldName;
    }
}
