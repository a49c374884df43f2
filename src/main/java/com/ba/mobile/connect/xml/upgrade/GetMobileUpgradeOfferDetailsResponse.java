/*
 * Top-level reply to an upgrade offer request, holding the offer details and an optional WSError.
 * Either may be null, so check the error before reading the details.
 */
package com.ba.mobile.connect.xml.upgrade;

import com.ba.mobile.connect.xml.WSError;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GetMobileUpgradeOfferDetailsResponse", strict = false)
public class GetMobileUpgradeOfferDetailsResponse {

    @Element(name = "POUOfferDetails", required = false)
    public POUOfferDetails pouOfferDetails;

    @Element(name = "WSError", required = false)
    public WSError wsError;

    public POUOfferDetails getPouOfferDetails() {
        return pouOfferDetails;
    }

    public WSError getWsError() {
        return wsError;
    }

}
