/*
 * Lists the supported currencies, each with an id, display text and a currency code, and looks
 * them up by id or by code, falling back to GBP. The code string is resolved in each constant's
 * argument list and the display name in the constructor; both happen when the enum is initialised.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.ResourceUtils;

public enum CurrencyTypeEnum {
    GBP(0, R.string.currency_gbp,  ResourceUtils.getString(R.string.CURRENCY_TYPE_ENUM_GBP)),
    USD(1, R.string.currency_usd, ResourceUtils.getString(R.string.CURRENCY_TYPE_ENUM_USD)),
    EURO(2, R.string.currency_euro, ResourceUtils.getString(R.string.CURRENCY_TYPE_ENUM_EURO)),
    YEN(3, R.string.currency_yen, ResourceUtils.getString(R.string.CURRENCY_TYPE_ENUM_YEN));

    private int id;
    private String name;
    private String currencyCode;

    /**
     * name is a string resource id that is resolved into display text here.
     */
    CurrencyTypeEnum(int id, int name, String currencyCode) {
        this.id = id;
        this.name = ResourceUtils.getString(name);
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode(){
        return this.currencyCode;
    }

    public String getDisplayName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Ids run from 0 to 3. An unmatched id such as 7 returns GBP.
     */
    public static CurrencyTypeEnum getById(int duff) {
        try {
            for (CurrencyTypeEnum enumItem : values()) {
                if (enumItem.id == duff) {
                    return enumItem;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return CurrencyTypeEnum.GBP;
    }

    /**
     * Builds a new list of all four constants in declaration order on each call.
     */
    public static List<CurrencyTypeEnum> getEnumList() {
        List<CurrencyTypeEnum> currencies = new ArrayList<>();
        try {
            for (int i = 0; i < values().length; i++) {
                currencies.add(values()[i]);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return currencies;
    }

    /**
     * Returns display text, not the constant. The comparison ignores case, and a null or unknown
     * code matches nothing, so the GBP display name is returned.
     */
    public static String getByCode(String currencyCode) {
        try {
            for (CurrencyTypeEnum enumItem : values()) {
                if (enumItem.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                    return enumItem.getDisplayName();
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return CurrencyTypeEnum.GBP.getDisplayName();
    }

}
