/*
 * Value object holding a merchant id, a currency code and up to three reference numbers; equals,
 * hashCode and toString cover all five fields. The first three fields must be non-null, while
 * refno2 and refno3 may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AliasRequest {
    public final String currencyCode;
    public final String refno2;
    public final String refno3;
    public final String refno;

    public final String merchantId;

    public AliasRequest(String merchantId, String currencyCode, String refno, String refno2, String refno3) {
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(refno, "refno");
        this.merchantId = merchantId;
        this.currencyCode = currencyCode;
        this.refno = refno;
        this.refno2 = refno2;
        this.refno3 = refno3;
    }

    /**
     * Compares all five fields with null-aware equality, so two requests that both have a null
     * refno2 still compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliasRequest)) {
            return false;
        }
        AliasRequest aliasRequest = (AliasRequest) obj;
        if (!Intrinsics.areEqual(this.merchantId, aliasRequest.merchantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, aliasRequest.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno, aliasRequest.refno)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno2, aliasRequest.refno2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno3, aliasRequest.refno3)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the 31-multiplier scheme over merchantId, currencyCode, refno, refno2 and refno3 in
     * that order, with a null optional field counting as 0, which keeps it consistent with equals.
     * Example: with field hashes a, b and c and both optionals null, the result is
     * ((a*31+b)*31+c)*31*31, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode = ((((this.merchantId.hashCode() * 31) + this.currencyCode.hashCode()) * 31) + this.refno.hashCode()) * 31;
        String optionalRef2 = this.refno2;
        int refno3Hash = 0;
        int refno2Hash;
        if (optionalRef2 == null) {
            refno2Hash = 0;
        } else {
            refno2Hash = optionalRef2.hashCode();
        }
        int partialHash = (hashCode + refno2Hash) * 31;
        String optionalRef3 = this.refno3;
        if (optionalRef3 != null) {
            refno3Hash = optionalRef3.hashCode();
        }
        return partialHash + refno3Hash;
    }

    /**
     * Produces text such as AliasRequest(merchantId=M, currencyCode=C, refno=R, refno2=null,
     * refno3=null); a null optional field prints as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AliasRequest(merchantId=");
        sb.append(this.merchantId);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", refno=");
        sb.append(this.refno);
        sb.append(", refno2=");
        sb.append(this.refno2);
        sb.append(", refno3=");
        sb.append(this.refno3);
        sb.append(')');
        return sb.toString();
    }
}
