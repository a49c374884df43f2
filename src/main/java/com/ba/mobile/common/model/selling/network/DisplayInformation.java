package com.ba.mobile.common.model.selling.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A block of display text for the selling screens, as parameters (text tags and URLs), with flags
 * saying whether it describes checked or hand baggage. The list may be null.
 */
public class DisplayInformation implements Serializable {

    @SerializedName("displayInformation")
    private List<Parameter> displayInformation;

    private boolean isCheckedBaggageInfo;

    private boolean isHandBaggageInfo;

    public DisplayInformation() {
    }

    public DisplayInformation(List<Parameter> displayInformation, boolean isCheckedBaggageInfo, boolean isHandBaggageInfo) {
        this.displayInformation = displayInformation;
        this.isCheckedBaggageInfo = isCheckedBaggageInfo;
        this.isHandBaggageInfo = isHandBaggageInfo;
    }

    public List<Parameter> getDisplayInformation() {
        return displayInformation;
    }

    public boolean isCheckedBaggageInfo() {
        return isCheckedBaggageInfo;
    }

    public void setCheckedBaggageInfo(boolean checkedBaggageInfo) {
        isCheckedBaggageInfo = checkedBaggageInfo;
    }

    public boolean isHandBaggageInfo() {
        return isHandBaggageInfo;
    }

    public void setHandBaggageInfo(boolean handBaggageInfo) {
        isHandBaggageInfo = handBaggageInfo;
    }
}
