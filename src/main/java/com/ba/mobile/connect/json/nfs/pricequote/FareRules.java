/*
 * Holds the fare rules for a city pair, with a flag that marks the most restrictive rule.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.ArrayList;
import java.util.List;

public class FareRules {
    protected String cityPair;
    protected boolean mostRestrictiveRule;
    protected List<FareRuleSummary> ruleDetails;

    /**
     * Creates and stores an empty list when none was set, so callers never get null and can add to
     * the result.
     */
    public List<FareRuleSummary> getRuleDetails() {
        if (ruleDetails == null) {
            ruleDetails = new ArrayList<>();
        }
        return ruleDetails;
    }

}
