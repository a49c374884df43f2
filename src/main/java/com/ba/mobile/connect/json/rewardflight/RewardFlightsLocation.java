/*
 * A named place in the reward-flight location tree, with a code, a level type and child locations
 * that start as an empty list. Names are passed through the shared place-name formatter before
 * they are returned. The display name falls back to the formatted name when it is unset.
 */
package com.ba.mobile.connect.json.rewardflight;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

public class RewardFlightsLocation implements Serializable {

    String code;
    String name;
    RewardFlightsLocationType type;
    String displayName;
    private List<RewardFlightsLocation> location = new ArrayList<>();

    public RewardFlightsLocation(String code, String name, RewardFlightsLocationType type) {
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        // A null or empty display name falls back to getName, so the result is still formatted.
        if (TextUtils.isEmpty(displayName)) {
            return getName();
        } else {
            return StringUtils2.formatPlaceName(displayName);
        }
    }

    public List<RewardFlightsLocation> getLocations() {
        return location;
    }

    public String getName() {
        // Null or empty names are returned unchanged, so callers may receive null.
        if (TextUtils.isEmpty(name)) {
            return name;
        } else {
            return StringUtils2.formatPlaceName(name);
        }
    }

    public RewardFlightsLocationType getType() {
        return type;
    }
 
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLocations(List<RewardFlightsLocation> location) {
        this.location = location;
    }
}
