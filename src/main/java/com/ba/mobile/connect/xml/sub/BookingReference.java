/*
 * Pairs a reference ID with a company ID, both filled by Simple XML from optional elements. It
 * gives value equality over that pair, so references can be compared or used as map keys and set
 * members. It implements Serializable, and both string fields go into its serialized form.
 */
package com.ba.mobile.connect.xml.sub;

import java.io.Serializable;
import java.util.Objects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents a booking identification.
 */
@Root(name="BookingReference", strict=false)
public class BookingReference implements Serializable {

    @Element(name = "ReferenceID", required = false)
    protected String referenceID;
    @Element(name = "CompanyID", required = false)
    protected String companyID;

    public String getReferenceID() {
        return referenceID;
    }

    public String getCompanyID() {
        return companyID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain
        // BookingReference even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        BookingReference that = (BookingReference) o;
        // Objects.equals treats two nulls as equal, so two references missing both elements
        // compare equal. hashCode hashes the same two fields to stay consistent with this.
        return Objects.equals(referenceID, that.referenceID) &&
                Objects.equals(companyID, that.companyID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(referenceID, companyID);
    }
}
