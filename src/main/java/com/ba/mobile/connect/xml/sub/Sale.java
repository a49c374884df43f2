package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false skips elements with no field here. Every element is optional, so each String
 * getter may return null.
 */
@Root(name = "Sale", strict = false)
public class Sale {

    @Element(name = "CallToActionTitle", required = false)
    protected String callToActionTitle;
    @Element(name = "Description", required = false)
    protected String description;
    @Element(name = "StartDate", required = false)
    protected String startDate;
    @Element(name = "EndDate", required = false)
    protected String endDate;
    @Element(name = "URL", required = false)
    protected String url;
    @Element(name = "ImageURL", required = false)
    protected String imageUrl;
    @Element(name = "IsGloballyAvailable", required = false)
    protected Boolean isGloballyAvailable;
    /**
     * inline = true means the SaleNotification elements sit directly under Sale, with no wrapper
     * element.
     */
    @ElementList(name = "SaleNotification", inline = true, required = false)
    protected List<SaleNotification> saleNotification;

    /**
     * Gets the value of the callToActionTitle property.
     */
    public String getCallToActionTitle() {
        return callToActionTitle;
    }

    /**
     * Gets the value of the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the value of the endDate property.
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Gets the value of the imageURL property.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the value of the saleNotification property.
     */
    public List<SaleNotification> getSaleNotifications() {
        // Never returns null. When no SaleNotification elements were present, an empty list is
        // created and kept, so additions through it persist.
        if (saleNotification == null) {
            saleNotification = new ArrayList<SaleNotification>();
        }
        return saleNotification;
    }

    /**
     * Gets the value of the startDate property.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Gets the value of the url property.
     */
    public String getURL() {
        return url;
    }

    /**
     * Gets the value of the isGloballyAvailable property.
     */
    public boolean isGloballyAvailable() {
        return Boolean.TRUE.equals(isGloballyAvailable);
    }

}
