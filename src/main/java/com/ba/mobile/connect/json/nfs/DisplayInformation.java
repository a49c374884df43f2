/*
 * Serializable list of display parameters. Two flags, both false by default, mark it as
 * checked-baggage information, hand-baggage information, or both.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.util.List;

public class DisplayInformation implements Serializable {

    protected List<Parameter> displayInformation;

    private boolean isCheckedBaggageInfo;

    private boolean isHandBaggageInfo;

    /**
     * Returns the list as stored; it may be null, since this class never assigns it.
     */
    public List<Parameter> getDisplayInformation() {
        return displayInformation;
    }

    public boolean isCheckedBaggageInfo() {
        return isCheckedBaggageInfo;
    }

    public void setCheckedBaggageInfo(boolean checkedBaggageInfo) {
        isCheckedBaggageInfo = checkedBaggageInfo;
    }

    public void setHandBaggageInfo(boolean handBaggageInfo) {
        isHandBaggageInfo = handBaggageInfo;
    }
}
