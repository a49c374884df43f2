/*
 * Maps cabin classes to a numeric id, a one-letter cabin code and display text, and looks
 * constants up by code or id, falling back to ECONOMY when nothing matches. Both strings are
 * resolved through ResourceUtils once, when the enum is initialised, so the getters return the
 * stored text. Codes are not unique: BUSINESS and CLUB share "C", and ECONOMY and ECONOMY_BASIC
 * share "M". For that reason several helpers leave out CLUB and ECONOMY_BASIC so that each code
 * stands for one constant.
 */
package com.ba.mobile.enums;

import androidx.annotation.StringRes;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;

@Deprecated
public enum CabinTypeLegacy {
    ECONOMY(0, R.string.economy_eng, "M", R.string.economy_eng ),
    PREMIUM_ECONOMY(1, R.string.premium_economy_eng, "W", R.string.premium_economy_eng),
    BUSINESS(2, R.string.business_eng, "C", R.string.business_eng),
    CLUB(3, R.string.club_eng, "C", R.string.club_eng),
    FIRST(4, R.string.first_eng, "F", R.string.first_eng),
    /**
     * ECONOMY_BASIC has its own display name but uses economy_eng as its cabin type, so
     * getCabinType gives the same text as ECONOMY.
     */
    ECONOMY_BASIC(5, R.string.economy_basic_eng, "M", R.string.economy_eng);


    private int id;
    private String name;
    private String cabinCode;
    private String cabinType;

    /**
     * Both string resource ids are turned into text here, so name and cabinType hold resolved
     * strings rather than ids.
     */
    CabinTypeLegacy(int id, @StringRes int name, String cabinCode, @StringRes int cabinType) {
        this.id = id;
        this.name = ResourceUtils.getString(name);
        this.cabinCode = cabinCode;
        this.cabinType = ResourceUtils.getString(cabinType);
    }

    public String getCabinCode(){
        return cabinCode;
    }

    public String getCabinType(){
        return cabinType;
    }

    public String getDisplayName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans in declaration order and returns the first match, so "C" gives BUSINESS, never CLUB,
     * and "M" gives ECONOMY. A null or unknown code matches nothing and falls through to ECONOMY.
     */
    public static CabinTypeLegacy getByCabinCode(String duff) {
        try {
            for (CabinTypeLegacy enumItem : values()) {
                if (enumItem.cabinCode.equals(duff)) {
                    return enumItem;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return CabinTypeLegacy.ECONOMY;
    }

    // Skips CLUB and ECONOMY_BASIC, which share their codes with BUSINESS and ECONOMY
    public static CabinTypeLegacy getByCabinCodeForNFS(String duff) {
        try {
            for (CabinTypeLegacy enumItem : values()) {
                // Excluding CLUB and ECONOMY_BASIC means neither can be returned, even if the
                // constants are reordered.
                if ((enumItem.cabinCode.equals(duff)) && (!enumItem.equals(CLUB)) && (!enumItem.equals(ECONOMY_BASIC))) {
                    return enumItem;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return CabinTypeLegacy.ECONOMY;
    }

    /**
     * Ids run from 0 to 5, so 3 gives CLUB, while an unknown id such as 9 gives ECONOMY.
     */
    public static CabinTypeLegacy getById(int duff) {
        try {
            for (CabinTypeLegacy enumItem : values()) {
                if (enumItem.id == duff) {
                    return enumItem;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return CabinTypeLegacy.ECONOMY;
    }

    /**
     * Builds a new list on each call holding five constants in declaration order. CLUB stays in
     * and ECONOMY_BASIC is left out.
     */
    public static List<CabinTypeLegacy> getEnumList() {
        List<CabinTypeLegacy> cabinTypes = new ArrayList<>();
        try {
            for (CabinTypeLegacy enumItem : CabinTypeLegacy.values()) {
                if (!enumItem.equals(ECONOMY_BASIC)) {
                    cabinTypes.add(enumItem);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return cabinTypes;
    }

    /**
     * The result holds the four codes "M", "W", "C" and "F".
     */
    public static HashSet<String> getCabinCodeHashSet() {
        HashSet<String> hash = new HashSet<>();
        try {
            for (CabinTypeLegacy enumItem : CabinTypeLegacy.values()) {
                if (!enumItem.equals(CLUB) && !enumItem.equals(ECONOMY_BASIC)) {
                    hash.add(enumItem.getCabinCode());
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return hash;
    }
}
