/*
 * Defines the supported payment card types, each with a numeric id, a scheme string, a display
 * name and a logo drawable. Scheme and display strings come from string resources, looked up once
 * when the enum class is first loaded. getFromScheme turns a scheme string, as received from
 * elsewhere, back into a constant, and falls back to UNKNOWN when nothing matches.
 */
package com.ba.mobile.enums;

import unnamed.ErrorLogger;
import unnamed.ResourceHelper;
import unnamed.R_drawable;
import unnamed.R_string;

public enum CardTypeEnum {

    /**
     * Ids run from 0 to 19 in declaration order. Most constants pass the same resource for the
     * scheme and the display name, so the two strings match.
     */
    AX(0, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AX), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AX),
        R_drawable.logo_amex),
    AXC(1, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AXC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AXC),
        R_drawable.logo_amex),
    AXP(2, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AXP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_AXP),
        R_drawable.logo_amex),
    /**
     * CA is one of two constants whose scheme and display name come from different resources, so
     * its display text can differ from the scheme it is looked up by.
     */
    CA(3, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_MC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_MCC),
        R_drawable.logo_mastercard),
    CAC(4, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_CAC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_CAC),
        R_drawable.logo_mastercard),
    CAP(5, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_CAP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_CAP),
        R_drawable.logo_mastercard),
    DC(6, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DC),
        R_drawable.logo_diners_club),
    DS(7, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DS), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DS),
        R_drawable.logo_discover),
    MD(8, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_MD), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_MD),
        R_drawable.logo_mastercard_debit),
    SW(9, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_SW), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_SW),
        R_drawable.logo_maestro),
    TP(10, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_TP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_TP),
        R_drawable.logo_default_card),
    /**
     * Like CA, VD takes its display name from a resource other than its scheme.
     */
    VD(11, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VD), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VED),
        R_drawable.logo_visa_debit),
    VI(12, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VI), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VI),
        R_drawable.logo_visa),
    VIC(13, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VIC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VIC),
        R_drawable.logo_visa),
    VIP(14, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VIP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_VIP),
        R_drawable.logo_visa),
    DSC(15, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DSC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DSC),
        R_drawable.logo_discover),
    DSP(16, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DSP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DSP),
        R_drawable.logo_discover),
    DCC(17, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DCC), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DCC),
        R_drawable.logo_diners_club),
    DCP(18, ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DCP), ResourceHelper.getString(R_string.CARD_TYPE_ENUM_DCP),
        R_drawable.logo_diners_club),

    /**
     * Fallback returned by getFromScheme when no scheme matches, shown with the generic card logo.
     */
    UNKNOWN(19, ResourceHelper.getString(R_string.ACT_ENUM_VAL_UNKNOWN),
        ResourceHelper.getString(R_string.ACT_ENUM_VAL_UNKNOWN), R_drawable.logo_default_card);

    /**
     * These fields are public and non-final, so any code can reassign them on the shared enum
     * constants.
     */
    public int id;
    public String scheme;
    public String displayName;
    public int cardLogoDrawable;

    CardTypeEnum(int id, String scheme, String displayName, int cardLogoDrawable) {
        this.id = id;
        this.scheme = scheme;
        this.displayName = displayName;
        this.cardLogoDrawable = cardLogoDrawable;
    }

    /**
     * Scans the constants in declaration order and returns the first whose scheme equals the
     * argument exactly, case included. If two constants resolved to the same scheme string, the
     * earlier one would always win. A null argument matches nothing and yields UNKNOWN.
     */
    public static CardTypeEnum getFromScheme(String scheme) {

        try {

            for (CardTypeEnum cte : CardTypeEnum.values()) {
                if (scheme != null && scheme.equals(cte.getScheme())) {
                    return cte;
                }
            }
            return UNKNOWN;
        } catch (Exception e) {
            ErrorLogger.e(e);
            return null;
        }
    }

    public int getCardLogoDrawable() {
        return cardLogoDrawable;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public String getScheme() {
        return scheme;
    }
}
