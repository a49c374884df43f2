/*
 * Carries the addresses of downloadable data sets, each filled by Simple XML from an optional
 * child of an AppDataURLs element and returned unchanged by a plain getter. Unknown elements are
 * ignored, and any address missing from the document stays null, so callers must check before
 * loading.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Defines app-related data links for the app to load content from.
 */
@Root(name = "AppDataURLs", strict = false)
public class AppDataURLs {

    @Element(name = "TopDestinations", required = false)
    protected String topDestinationsURL;
    @Element(name = "LoungeData", required = false)
    protected String loungeDataURL;
    @Element(name = "RouteDatabase", required = false)
    protected String routeDatabaseURL;
    /**
     * Filled from the LHBRestrictedRoutes element and read through getLHBRestrictRouteURL, whose
     * name differs from the element's.
     */
    @Element(name = "LHBRestrictedRoutes", required = false)
    protected String lHBRestrictRouteURL;
    @Element(name = "SaleBanners", required = false)
    protected String saleBannersURL;
    @Element(name = "TerminalMoves", required = false)
    protected String terminalMovesURL;
    /**
     * Filled from the OutageMessageData element and read through getOutageMessagesURL.
     */
    @Element(name = "OutageMessageData", required = false)
    protected String outageMessagesURL;

    public String getRouteDatabaseURL() {
        return routeDatabaseURL;
    }

    public String getLoungeDataURL() {
        return loungeDataURL;
    }

    public String getTopDestinationsURL() {
        return topDestinationsURL;
    }

    public String getTerminalMovesURL() {
        return terminalMovesURL;
    }

    public String getSaleBannersURL() {
        return saleBannersURL;
    }

    public String getOutageMessagesURL() {
        return outageMessagesURL;
    }

    public String getLHBRestrictRouteURL() {
        return lHBRestrictRouteURL;
    }

}
