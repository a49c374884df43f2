/*
 * Holds the CVV a user enters for a credit card, the expected length and two flags, with
 * value-based equality. The default constructor expects 3 digits and sets both flags to false, and
 * cvv always starts as an empty string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CreditCardCvvModel {

    public int cvvLength;
    public boolean cvvNotNeeded;

    public boolean isCvvOptional;

    public String cvv;

    /**
     * With the defaults (length 3, cvvNotNeeded false), "12" is invalid and "123" is valid. When
     * cvvNotNeeded is true, any cvv is valid. isCvvOptional plays no part in this check.
     */
    public final boolean isCvvValid() {
        return this.cvvNotNeeded || this.cvv.length() == this.cvvLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CreditCardCvvModel)) {
                return false;
            }
            CreditCardCvvModel creditCardCvvModel = (CreditCardCvvModel) obj;
            if (!Intrinsics.areEqual(this.cvv, creditCardCvvModel.cvv)) {
                return false;
            }
            if (this.cvvLength != creditCardCvvModel.cvvLength) {
                return false;
            }
            if (this.isCvvOptional != creditCardCvvModel.isCvvOptional) {
                return false;
            }
            if (this.cvvNotNeeded != creditCardCvvModel.cvvNotNeeded) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, using the usual multiply-by-31
        // scheme, so equal models have equal hash codes.
        return (((((this.cvv.hashCode() * 31) + Integer.hashCode(this.cvvLength)) * 31) + (this.isCvvOptional ? 1 : 0)) * 31) + (this.cvvNotNeeded ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The cvv is always shown as "***", so its value never appears in logs or debug output
        // that use toString.
        return "CreditCardCVVModel(cvv=" + "***" + ", cvvLength=" + this.cvvLength + ", isCvvOptional=" + this.isCvvOptional + ", cvvNotNeeded=" + this.cvvNotNeeded + ")";
    }

    /**
     * Because cvv starts empty, a new model is valid only when cvvNotNeeded is true or cvvLength
     * is 0.
     */
    public CreditCardCvvModel(int cvvLength, boolean isCvvOptional, boolean cvvNotNeeded) {
        Intrinsics.checkNotNullParameter("", "");
        this.cvv = "";
        this.cvvLength = cvvLength;
        this.isCvvOptional = isCvvOptional;
        this.cvvNotNeeded = cvvNotNeeded;
    }

    public CreditCardCvvModel() {
        this(3, false, false);
    }
}
