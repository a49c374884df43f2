/*
 * Lists the penalty fee categories. Each constant carries text read from a string resource when
 * the enum class is initialised, so the resources must be available by then.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum ApplicablePenaltyFeeCategory {
    CHANGE_TO_SAME(ResourceStrings.getString(R.string.APPLICABLE_PENALTY_CHANGE_TO_SAME)),
    CHANGE_TO_HIGHER(ResourceStrings.getString(R.string.APPLICABLE_PENALTY_CHANGE_TO_HIGHER)),
    REFUND(ResourceStrings.getString(R.string.APPLICABLE_PENALTY_REFUND));

    private final String value;

    ApplicablePenaltyFeeCategory(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with the resolved resource text, not with constant names. Unmatched text, or a
     * null v, ends the loop and throws IllegalArgumentException.
     */
    public static ApplicablePenaltyFeeCategory fromValue(String v) {
        for (ApplicablePenaltyFeeCategory c : ApplicablePenaltyFeeCategory.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
