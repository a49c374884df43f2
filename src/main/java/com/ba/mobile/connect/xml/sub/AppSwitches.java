/*
 * Holds feature switches that Simple XML parses from an AppSwitches element, each stored as raw
 * text and exposed as a boolean through isFlagSet. Because each element is optional and strict is
 * false, a switch missing from the document keeps its field's starting value. That value is null,
 * which reads as off, for every switch except the multi-passenger boarding pass one. The getters
 * are independent, so they can be called in any order.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Defines switches for the app to set itself up with.
 */
@Root(name = "AppSwitches", strict = false)
public class AppSwitches {

    @Element(name = "AviosFlightFinder", required = false)
    protected String isAviosFlightFinderEnabled;
    @Element(name = "InFlightEntertainment", required = false)
    protected String isInFlightEntertainmentEnabled;
    @Element(name = "IFEFilmTrailers", required = false)
    protected String isInFlightEntertainmentTrailerEnabled;
    @Element(name = "MultiPaxBP", required = false)
    protected String isMultiPaxBPEnabled = "Yes"; // enabled unless the settings say otherwise
    @Element(name = "MultiLegBP", required = false)
    protected String isMultiLegBPEnabled;
    @Element(name = "DigitalBagTag", required = false)
    protected String isDigitalBagTagEnabled;
    @Element(name = "AppRating", required = false)
    protected String isAppRatingEnabled;
    @Element(name = "QuickCheckin", required = false)
    protected String isQuickCheckinEnabled;
    @Element(name = "LPPM", required = false)
    protected String isLppmEnabled;
    @Element(name = "CashAndAvios", required = false)
    protected String isCashAndAviosEnabled;
    @Element(name = "SocialSharing", required = false)
    protected String isSocialSharingEnabled;
    @Element(name = "RecentSearches", required = false)
    protected String isRecentSearchesEnabled;
    /**
     * Filled from the LHBRestriction element and read by isLHBRestrictRoutesEnabled.
     */
    @Element(name = "LHBRestriction", required = false)
    protected String lHBRestrictRoutesEnabled;
    @Element(name = "MembershipBarcode", required = false)
    protected String membershipBarcodeEnabled;
    /**
     * Filled from the PouUpgrades element; its getter is isUpgradeAvailable.
     */
    @Element(name = "PouUpgrades", required = false)
    protected String isUpgradeAvailable;
    @Element(name = "NativeCheckin", required = false)
    protected String isNativeCheckinEnabled;
    @Element(name = "NativePou", required = false)
    protected String nativePouEnabled;
    /**
     * Filled from the NativeSelling element and read by isNFSSellingFlowEnabled.
     */
    @Element(name = "NativeSelling", required = false)
    protected String NFSSellingFlowEnabled;
    /**
     * Filled from the ShapeSecurity element; its getter writes out the same Yes test inline
     * instead of calling isFlagSet.
     */
    @Element(name = "ShapeSecurity", required = false)
    protected String shapeEnabled;

    public boolean isNativePouEnabled() {
        return isFlagSet(nativePouEnabled);
    }

    /**
     * Gives the same result isFlagSet would for this field: true only for "Yes" in any case.
     */
    public boolean isShapeEnabled() {
        return shapeEnabled == null ? false : shapeEnabled.equalsIgnoreCase("Yes");
    }

    public boolean isLppmEnabled() {
        return isFlagSet(isLppmEnabled);
    }

    public boolean isUpgradeAvailable() {
        return isFlagSet(isUpgradeAvailable);
    }

    public boolean isAppRatingEnabled() {
        return isFlagSet(isAppRatingEnabled);
    }

    public boolean isRecentSearchesEnabled() {
        return isFlagSet(isRecentSearchesEnabled);
    }

    public boolean isNFSSellingFlowEnabled() { return isFlagSet(NFSSellingFlowEnabled); }

    public boolean isAviosFlightFinderEnabled() {
        return isFlagSet(isAviosFlightFinderEnabled);
    }

    public boolean isInFlightEntertainmentEnabled() {
        return isFlagSet(isInFlightEntertainmentEnabled);
    }

    public boolean isInFlightEntertainmentTrailerEnabled() {
        return isFlagSet(isInFlightEntertainmentTrailerEnabled);
    }

    /**
     * This reads as on when the element is absent, because the field starts as "Yes". An element
     * whose text is anything other than Yes, in any case, turns it off.
     */
    public boolean isMultiPaxBPEnabled() {
        return isFlagSet(isMultiPaxBPEnabled);
    }

    public boolean isQuickCheckinEnabled() { return isFlagSet(isQuickCheckinEnabled); }

    public boolean isMultiLegBPEnabled() {
        return isFlagSet(isMultiLegBPEnabled);
    }

    public boolean isCashAndAviosEnabled() {
        return isFlagSet(isCashAndAviosEnabled);
    }

    public boolean isSocialSharingEnabled() {
        return isFlagSet(isSocialSharingEnabled);
    }

    public boolean isMembershipBarcodeEnabled() { return isFlagSet(membershipBarcodeEnabled); }

    public boolean isLHBRestrictRoutesEnabled() {
        return isFlagSet(lHBRestrictRoutesEnabled);
    }

    public boolean isDigitalBagTagEnabled() { return isFlagSet(isDigitalBagTagEnabled); }

    public boolean isNativeCheckinEnabled() { return isFlagSet(isNativeCheckinEnabled); }

    /**
     * Public, so other code can apply the same rule to its own text. "YES", "yes" and "Yes" give
     * true, while null, "No" or "true" give false.
     */
    public boolean isFlagSet(String value) {

        return value == null ? false : value.equalsIgnoreCase("Yes");
    }
}
