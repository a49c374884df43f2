package unnamed;

public final class AliasRequest {
    public final String currencyCode;
    public final String refno2;
    public final String refno3;
    public final String refno;

    public final String merchantId;

    /**
     * Arguments in order: merchantId, currencyCode, refno, refno2, refno3. The first three must be
     * non-null; refno2 and refno3 may be null.
     */
    public AliasRequest(String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str, "merchantId");
        Intrinsics.checkNotNullParameter(str2, "currencyCode");
        Intrinsics.checkNotNullParameter(str3, "refno");
        this.merchantId = str;
        this.currencyCode = str2;
        this.refno = str3;
        this.refno2 = str4;
        this.refno3 = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliasRequest)) {
            return false;
        }
        AliasRequest aliasRequest = (AliasRequest) obj;
        // All five fields take part; two null optional references count as equal.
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

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash over the fields in constructor order, and a null
        // refno2 or refno3 adds 0. Keep this in step with equals.
        int hashCode = ((((this.merchantId.hashCode() * 31) + this.currencyCode.hashCode()) * 31) + this.refno.hashCode()) * 31;
        String str = this.refno2;
        int i = 0;
        int refno2Hash;
        if (str == null) {
            refno2Hash = 0;
        } else {
            refno2Hash = str.hashCode();
        }
        int i2 = (hashCode + refno2Hash) * 31;
        String str2 = this.refno3;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return i2 + i;
    }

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
