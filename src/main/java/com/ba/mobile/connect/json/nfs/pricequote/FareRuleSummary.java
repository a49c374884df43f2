/*
 * Pairs a rule category code with the text of that rule.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

public class FareRuleSummary {

    protected String ruleCategoryCode;
    protected String ruleText;

    public String getRuleCategoryCode() {
        return ruleCategoryCode;
    }

    public String getRuleText() {
        return ruleText;
    }
}
