package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.TextResources;

/**
 * Enumeration of the possible status of validity for an address.
 */
public enum AddressValidityStatus {
    /**
     * Invalid. An address that has been determined to be invalid.
     */
    INVALID(TextResources.getString(2131886128)),
    /**
     * Unvalidated. An address that has not been determined to be either valid or invalid.
     */
    UNVALIDATED(TextResources.getString(2131886143)),
    /**
     * Valid. An address that has been determined to be valid.
     */
    VALID(TextResources.getString(2131886144));

    /**
     * Localized resource text, read once when the enum is first loaded.
     */
    private final String value;

    AddressValidityStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the resolved text. Null or unmatched input throws
     * IllegalArgumentException rather than returning UNVALIDATED.
     */
    public static AddressValidityStatus fromValue(String v) {
        for (AddressValidityStatus c: AddressValidityStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
