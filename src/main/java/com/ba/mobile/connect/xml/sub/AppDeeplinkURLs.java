package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * AppDeeplinkURLs contain custom URL schemes to deep link into frequent destinations within app
 */
@Root(strict = false, name = "AppDeeplinkURLs")
@SuppressWarnings("ALL")
public class AppDeeplinkURLs {

    /**
     * Both schemes are optional strings, left null when absent and not validated here.
     */
    @Element(name = "MobileCheckin", required = false)
    public String mobileCheckinURL;
    @Element(name = "MobileBookFlights", required = false)
    public String mobileBookFlightsURL;

}
