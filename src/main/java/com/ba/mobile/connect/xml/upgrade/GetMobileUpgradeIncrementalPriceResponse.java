/*
 * Top-level reply to an upgrade price request, carrying a quote summary and a WSError. Both are
 * optional, so callers should check each for null.
 */
package com.ba.mobile.connect.xml.upgrade;

import com.ba.mobile.connect.xml.WSError;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="GetMobileUpgradeIncrementalPriceResponse", strict=false)
public class GetMobileUpgradeIncrementalPriceResponse {

    @Element(name="POUQuoteSummary", required=false)
    public POUQuoteSummary quoteSummary;

    @Element(name = "WSError", required = false)
    public WSError wsError;

    public POUQuoteSummary getQuoteSummary() {
        return quoteSummary;
    }

    /** The quote under the names the older upgrade screens read it by. */
    public POUQuoteSummary getUpgradeOffer() {
        return quoteSummary;
    }

    /**
     * A third accessor for the same quoteSummary field; all three accessors return the identical
     * object.
     */
    public POUQuoteSummary getQuote() {
        return quoteSummary;
    }

    public WSError getWsError() {
        return wsError;
    }
}
