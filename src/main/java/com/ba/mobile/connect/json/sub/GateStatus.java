/*
 * Gate states, each carrying a label, a colour and two drawable resource ids for display. Labels
 * are looked up from string resources once, when the enum class is initialised. BOARDING and
 * GATE_OPEN share the open colour and icons, and FINAL_BOARDING and GATE_CLOSED share the closed
 * ones.
 */
package com.ba.mobile.connect.json.sub;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import unnamed.DrawableIds;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;
import unnamed.ColorIds;

public enum GateStatus
{
    BOARDING(ResourceUtils.getString2(StringResourceIds.rtad_boarding), ColorIds.timeline_gate_status_open, DrawableIds.ic_gate_info_open, DrawableIds.circle_gate_status_open),
    FINAL_BOARDING(ResourceUtils.getString2(StringResourceIds.rtad_final_boarding), ColorIds.timeline_gate_status_closed, DrawableIds.ic_gate_info_closed, DrawableIds.circle_gate_status_closed),
    GATE_OPEN(ResourceUtils.getString2(StringResourceIds.rtad_open), ColorIds.timeline_gate_status_open, DrawableIds.ic_gate_info_open, DrawableIds.circle_gate_status_open),
    GATE_CLOSED(ResourceUtils.getString2(StringResourceIds.rtad_closed), ColorIds.timeline_gate_status_closed, DrawableIds.ic_gate_info_closed,DrawableIds.circle_gate_status_closed),
    /**
     * The unknown state has an empty label and uses 0 in place of a dot drawable id.
     */
    GATE_UNKNOWN("", ColorIds.timeline_gate_status_na, DrawableIds.ic_gate_info_not_available, 0);



    private String value;
    private int colorCode;
    private int flightIcon;
    private int dotIcon;

    GateStatus(String value, @ColorRes int colorCode, @DrawableRes int flightIcon, @DrawableRes int dotIcon)
    {
        this.value = value;
        this.colorCode = colorCode;
        this.flightIcon = flightIcon;
        this.dotIcon=dotIcon;
    }

    public int colorCode()
    {
        return colorCode;
    }
    public String value()
    {
        return value;
    }

    public int dotIcon() { return dotIcon;}

    public int flightIcon()
    {
        return flightIcon;
    }


    /**
     * Matches the exact, case-sensitive constant name: "GATE_OPEN" finds GATE_OPEN, while
     * "gate_open" or null returns null.
     */
    public static GateStatus fromName(String name)
    {
        for (GateStatus val : values())
        {
            if (val.name().equals(name))
            {
                return val;
            }
        }
        return null;
    }
}
