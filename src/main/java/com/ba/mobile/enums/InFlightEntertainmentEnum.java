/*
 * Lists four entertainment categories, each with a display type and a code read from string
 * resources once at enum initialisation. value exposes the code and fromValue maps it back to a
 * constant.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum InFlightEntertainmentEnum {
    MOVIES (
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_MOVIES),
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_MOVIES_CODE)),
    TELEVISION (
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_TELEVISION),
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_TELEVISION_CODE)),
    AUDIO (
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_AUDIO),
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_AUDIO_CODE)),
    GAMES (
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_GAMES),
            ResourceStrings.getString(R.string.INFLIGHT_ENTERTAINMENT_ENUM_GAMES_CODE));

    String type, code;
    InFlightEntertainmentEnum(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String value() {
        return code;
    }

    /**
     * Compares against code rather than type, so a display label does not resolve. Null input or a
     * code with no match returns null.
     */
    public static InFlightEntertainmentEnum fromValue(String s) {
        if (s != null) {
            for (InFlightEntertainmentEnum enumType : values()) {
                if (enumType.code.equals(s)) {
                    return enumType;
                }
            }
        }
        return null;
    }
}
