/*
 * Summarises a simplified fare rule: the penalty categories that apply, the refund and change text
 * and flags, the allowed fare band or selling class changes, free seating, an identifier and
 * validity dates. Only the change and refund texts have getters.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.FareBand;

import java.util.List;

public class SimplifiedFareRule {

    protected List<ApplicablePenaltyFeeCategory> applicablePenaltyFeeCategory;
    protected String fareRuleRefundsText;
    protected String fareRuleChangesText;
    protected boolean refundAllowed;
    protected boolean changeBeforeDeparture;
    protected boolean changeAfterDeparture;
    protected boolean changeOnDepartureDay;
    protected boolean changeAndReissueAllowed;
    protected boolean freeChangeOnTheDay;
    protected FareBand changeAllowedToHigherFareBand;
    protected boolean changeAllowedToSameSellingClass;
    /**
     * Boxed, unlike the other flags, so it can stay null and mean that no value was set.
     */
    protected Boolean changeAllowedToAnyHigherSellingClass;
    protected FreeSeating freeSeating;
    protected String fareRuleID;
    /**
     * Boxed Short, so it stays null when no category is given.
     */
    protected Short categoryID;
    protected ValidityDates validityDates;

    public String getFareRuleChangesText() {
        return fareRuleChangesText;
    }

    public String getFareRuleRefundsText() {
        return fareRuleRefundsText;
    }
}
