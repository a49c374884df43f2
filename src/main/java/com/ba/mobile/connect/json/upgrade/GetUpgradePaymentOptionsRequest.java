/*
 * Request for upgrade payment options, built entirely in the constructor from session state, the
 * current time and a fixed 3-D Secure block.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.paymentoptions.ThreeDSecure;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import unnamed.SessionManager;
import unnamed.DateFormats;

public class GetUpgradePaymentOptionsRequest extends UpgradeBaseRequest {
    private boolean oauth = false;
    public boolean efulfillable = true;
    public String transactionDateTime;
    public String functionality;

    @SerializedName("threeDSecure")
    private ThreeDSecure threeDSecure;

    public GetUpgradePaymentOptionsRequest() {
        populateDefaults();
        // Stamped during construction, so the time is when the object was created, not when it is
        // sent.
        this.transactionDateTime = DateFormats.getDateTimeFormat().format(new Date());
        this.functionality = SessionManager.getInstance().getFunctionality();
        this.threeDSecure = new ThreeDSecure.Builder().setSdkName("Cardinal").setVersion("2.0").setEnabled(Boolean.TRUE).build();
    }
}
