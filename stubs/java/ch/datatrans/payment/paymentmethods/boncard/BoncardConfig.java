// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// which Boncard kinds the merchant accepts.
package ch.datatrans.payment.paymentmethods.boncard;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoncardConfig {
    private final List<BoncardType> boncardTypes;

    public BoncardConfig(List<BoncardType> boncardTypes) {
        this.boncardTypes = boncardTypes;
    }

    /** The callers' form; bit 1 of defaults leaves the types out, which means all of them. */
    public BoncardConfig(List<BoncardType> boncardTypes, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? Arrays.asList(BoncardType.values()) : boncardTypes);
    }

    public List<BoncardType> getBoncardTypes$lib_release() {
        return boncardTypes;
    }
}
