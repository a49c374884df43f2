/*
 * Holds Android feature switches that Simple XML reads from an AndroidSwitches element, keeping
 * each raw text value and turning it into a boolean through one shared test. Because strict is
 * false and every element is optional, unknown elements are ignored and a missing switch leaves
 * its field null, which reads as off.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Defines Android specific switches for the app.
 */
@Root(name="AndroidSwitches", strict=false)
public class AndroidSwitches {
    @Element(name="NextX", required=false)
    protected String isNextxEnabled;
    @Element(name="ColouredBP", required=false)
    protected String isColouredBPEnabled;
    @Element(name="BirthdayImage",required=false)
    protected String isBirthdayImageEnabled;
    @Element(name="Timeline", required=false)
    protected String isTimelineEnabled;

    public boolean isNextxEnabled() {
        return isEnabledFlag(isNextxEnabled);
    }

    public boolean isColouredBPEnabled() {
        return isEnabledFlag(isColouredBPEnabled);
    }

    public boolean isBirthdayImageEnabled() {
        return isEnabledFlag(isBirthdayImageEnabled);
    }

    public boolean isTimelineEnabled() {
        return isEnabledFlag(isTimelineEnabled);
    }

    /**
     * Only "Yes" in any letter case counts as on; null, "No", "true" or "1" all give false.
     */
    private boolean isEnabledFlag(String value) {
        return value == null ? false : value.equalsIgnoreCase("Yes");
    }
}
