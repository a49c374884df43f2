/*
 * Binds a fare's change rules, fare basis code and refund rules into private fields that the
 * parser sets directly. The getters give read-only access, and each value is null when its element
 * is absent.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;

public class FareRules {

    @Element(name = "ChangeRules", required = false)
    private String changeRules;

    @Element(name = "FareBasisCode", required = false)
    private String fareBasisCode;

    @Element(name = "RefundRules", required = false)
    private String refundRules;

    public String getChangeRules() {
        return changeRules;
    }

    public String getFareBasisCode() {
        return fareBasisCode;
    }

    public String getRefundRules() {
        return refundRules;
    }

}
