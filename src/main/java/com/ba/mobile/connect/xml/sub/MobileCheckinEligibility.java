/*
 * Holds parsed check-in eligibility flags and an ineligibility code, and derives from that code a
 * display message and two flags for the route and infant cases. Only setIneligibleReasonForDisplay
 * fills the derived fields, so it must run after the code is set and before the display getters
 * are read. Until then the message is null and both flags are false.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

@Root(name = "MobileCheckinEligibility", strict = false)
public class MobileCheckinEligibility {

    @Element(name = "CheckedIn", required = false)
    protected boolean checkedIn;
    @Element(name = "IneligibleReason", required = false)
    protected String ineligibleReason;
    @Element(name = "MobileBoardPassEligible", required = false)
    protected boolean mobileBoardPassEligible;

    /**
     * Derived state, not read from XML.
     */
    private boolean isRouteIneligible;
    private boolean isInfantIneligible;

    private String userDisplayableIneligibleReason;

    public String getIneligibleReason() {
        return ineligibleReason;
    }

    public String getIneligibleReasonForDisplay() {
        return userDisplayableIneligibleReason;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public boolean isInfantIneligible() {
        return isInfantIneligible;
    }

    public boolean isMobileBoardPassEligible() {
        return mobileBoardPassEligible;
    }

    public boolean isRouteIneligible() {
        return isRouteIneligible;
    }

    public void setBoardingPassAvailable(boolean value) {
        this.mobileBoardPassEligible = value;
    }

    public void setCheckedIn(boolean value) {
        this.checkedIn = value;
    }

    public void setIneligibleReason(String ineligibleReason) {
        this.ineligibleReason = ineligibleReason;
    }

    /**
     * Clears both flags first so a repeat call after the code changes leaves no stale flag. For
     * example, a code of MBP20002 sets only the infant flag and its message, while null or any
     * unlisted code gets the general flight message.
     */
    public void setIneligibleReasonForDisplay() {
        try {
            isRouteIneligible = false;
            isInfantIneligible = false;
            if (ineligibleReason != null && ineligibleReason.equals("MBP20001")) {
                isRouteIneligible = true;
                userDisplayableIneligibleReason = ResourceUtils.getString(StringResourceIds.mfl_issue_boarding_pass_route_not_eligible_option);
            } else if (ineligibleReason != null && ineligibleReason.equals("MBP20002")) {
                isInfantIneligible = true;
                userDisplayableIneligibleReason = ResourceUtils.getString(StringResourceIds.mfl_issue_boarding_pass_infant_not_eligible_option);
            } else {
                userDisplayableIneligibleReason = ResourceUtils.getString(StringResourceIds.mfl_issue_boarding_pass_flight_not_eligible_option);
            }
        } catch (Exception e) {
            // A failed resource lookup is logged and swallowed, leaving the previous message in
            // place while the flags may already have been reset or set.
            ErrorLogger.logException(e);
        }
    }
}
