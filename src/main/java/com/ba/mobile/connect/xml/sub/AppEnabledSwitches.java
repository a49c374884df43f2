/*
 * Holds the server's feature switches, read from an AppEnabledSwitches XML element by the Simple
 * XML framework, and turns each one into a boolean. The framework fills each protected string
 * field from the child element named in its annotation. The public getters then pass the stored
 * text through isSwitchOn, so only Yes, in any case, reads as on.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, child elements that have no matching field are skipped instead of failing
 * the parse.
 */
@Root(name = "AppEnabledSwitches", strict = false)
public class AppEnabledSwitches {

	/**
	 * With required = false, a missing child element leaves the field at its initial value. That
	 * value is null here, and isSwitchOn reads null as off.
	 */
	@Element(name = "ForcedAppUpdate", required = false)
	protected String isForcedAppUpdate;

	@Element(name = "NewAppVersionAvailable", required = false)
	protected String isNewAppVersionAvailable;

	/**
	 * The annotation name, not the field name, must match the server's element. Renaming this
	 * field is harmless as long as PouUpgrades stays in the annotation.
	 */
	@Element(name = "PouUpgrades", required = false)
	protected String isUpgradeAvailable;

	@Element(name = "NextX", required = false)
	protected String isNextXEnabled;

	@Element(name = "RecentSearches", required = false)
	protected String isRecentSearchesEnabled;

	@Element(name = "LPPM", required = false)
	protected String isLppmEnabled;

	@Element(name = "DealOfTheWeek", required = false)
	protected String isDealOfTheWeekEnabled;

	@Element(name = "ColouredBP", required = false)
	protected String isColouredBPEnabled;

	@Element(name = "InFlightEntertainment", required = false)
	protected String isInFlightEntertainmentEnabled;

	@Element(name = "IFEFilmTrailers", required = false)
	protected String isInFlightEntertainmentTrailerEnabled;

	@Element(name = "TerminalMoveReminders", required = false)
	protected String isTerminalMoveRemindersEnabled;

	/**
	 * Unlike the other switches, this field starts as Yes, so the feature reads as on when
	 * MultiPaxBP is absent. A present element holding anything else, such as No or true, turns it
	 * off.
	 */
	@Element(name = "MultiPaxBP", required = false)
	protected String isMultiPaxBPEnabled = "Yes";

	@Element(name = "MultiPaxBPRouteRestricted", required = false)
	protected String isMultiPaxBPRestrictionEnabled;

	/**
	 * Maps the NativeSelling element, which is read through isNfsSellingFlowEnabled.
	 */
	@Element(name = "NativeSelling", required = false)
	protected String NFSSellingFlowEnabled;

	@Element(name = "FFRebrand", required = false)
	protected String FFRebrandEnabled;

	@Element(name = "CrashReporting", required = false)
	protected String isCrashReportingEnabled;

	@Element(name = "AppRating", required = false)
	protected String isAppRatingEnabled;

	@Element(name = "SaleBanner", required = false)
	protected String isSaleBannerEnabled;

	@Element(name = "QuickCheckin", required = false)
	protected String isQuickCheckinEnabled;

	@Element(name = "AviosFlightFinder", required = false)
	protected String isAviosFlightFinderEnabled;

	@Element(name = "AviosFlightFinderAPD", required = false)
	protected String isAviosFlightFinderAPDEnabled;

	@Element(name = "OutageMessages", required = false)
	protected String isOutageMessagesEnabled;

    /**
     * Passbook switches
     */
    @Element(name = "BAPassbook", required = false)
    protected String isBAPassbookEnabled;

    @Element(name = "AAPassbook", required = false)
    protected String isAAPassbookEnabled;

    @Element(name = "IBPassbook", required = false)
    protected String isIBPassbookEnabled;


    /**
     * Redemption search switch
     */
    @Element(name = "RedemptionSearches", required = false)
    protected String isRedemptionSearchesEnabled;

    /**
     * Each getter passes its field to isSwitchOn, so a null field from a missing element yields
     * false rather than throwing.
     */
    public boolean isForcedAppUpdate() {
		return this.isSwitchOn(this.isForcedAppUpdate);
	}

	public boolean isNewAppVersionAvailable() {
		return this.isSwitchOn(this.isNewAppVersionAvailable);
	}

	public boolean isUpgradeAvailable() {
		return this.isSwitchOn(this.isUpgradeAvailable);
	}

	public boolean isNextXEnabled() {
		return this.isSwitchOn(this.isNextXEnabled);
	}

	public boolean isRecentSearchesEnabled() {
		return this.isSwitchOn(this.isRecentSearchesEnabled);
	}

	public boolean isLppmEnabled() {
		return this.isSwitchOn(this.isLppmEnabled);
	}

	public boolean isDealOfTheWeekEnabled() {
		return this.isSwitchOn(this.isDealOfTheWeekEnabled);
	}

	public boolean isSaleBannerEnabled() {
		return this.isSwitchOn(this.isSaleBannerEnabled);
	}

	public boolean isColouredBPEnabled() {
		return this.isSwitchOn(this.isColouredBPEnabled);
	}

	public boolean isTerminalMoveRemindersEnabled() {
		return this.isSwitchOn(this.isTerminalMoveRemindersEnabled);
	}

	public boolean isNfsSellingFlowEnabled() {
		return this.isSwitchOn(this.NFSSellingFlowEnabled);
	}

	public boolean isFfRebrandEnabled() {
		return this.isSwitchOn(this.FFRebrandEnabled);
	}

	public boolean isInFlightEntertainmentEnabled() {
		return this.isSwitchOn(this.isInFlightEntertainmentEnabled);
	}

	public boolean isInFlightEntertainmentTrailerEnabled() {
		return this.isSwitchOn(this.isInFlightEntertainmentTrailerEnabled);
	}

	/**
	 * Returns true when the XML omits MultiPaxBP, because of the Yes default on the field.
	 */
	public boolean isMultiPaxBPEnabled() {
		return this.isSwitchOn(this.isMultiPaxBPEnabled);
	}

	public boolean isMultiPaxBPRestrictionEnabled() {
		return this.isSwitchOn(this.isMultiPaxBPRestrictionEnabled);
	}

	public boolean isQuickCheckinEnabled() {
		return this.isSwitchOn(this.isQuickCheckinEnabled);
	}

	public boolean isAviosFlightFinderEnabled() {
		return this.isSwitchOn(this.isAviosFlightFinderEnabled);
	}

	public boolean isAviosFlightFinderAPDEnabled() {
		return this.isSwitchOn(this.isAviosFlightFinderAPDEnabled);
	}

	public boolean isOutageMessagesEnabled() {
		return this.isSwitchOn(this.isOutageMessagesEnabled);
	}

	/**
	 * Internal method to check whether the string has a value of "Yes" (ignoring case) or not.
	 *
	 * @param switchValue - The switch value; anything other than "Yes",
	 *                    including null, counts as off.
	 * @return {@code true} if the value is "Yes" ignoring case, {@code false} if anything else.
	 */
	private boolean isSwitchOn(String switchValue) {
		// The null check comes first so the short-circuit && never calls equalsIgnoreCase on null.
		// For example, null gives false, YES gives true and Y gives false.
		return switchValue != null && switchValue.equalsIgnoreCase("Yes");
	}

}
