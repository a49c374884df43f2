/*
 * Maps each upgrade cabin to a thumbnail drawable id and a localized display string, and finds a
 * cabin by that string. The order of the constants doubles as the cabin rank, and both background
 * getters return the thumbnail id.
 */
package com.ba.mobile.enums;

import unnamed.CabinStringResourceIds;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

public enum UpgradeCabinTypeEnum
{
    PREM_ECONOMY(DrawableIds.upgrade_thumbnail_prem_plus, ResourceUtils.getString(CabinStringResourceIds.prem_economy)),

    WTP(DrawableIds.upgrade_thumbnail_wtp, ResourceUtils.getString(StringResourceIds.upgrade_wtp)),

    CLUB_EURO(DrawableIds.upgrade_thumbnail_club_euro, ResourceUtils.getString(StringResourceIds.upgrade_club_europe)),

    BIZ_BED(DrawableIds.upgrade_thumbnail_biz_bed, ResourceUtils.getString(CabinStringResourceIds.business)),

    CLUB_WORLD(DrawableIds.upgrade_thumbnail_club_world, ResourceUtils.getString(StringResourceIds.upgrade_club_world)),

    FIRST(DrawableIds.upgrade_thumbnail_first, ResourceUtils.getString(StringResourceIds.upgrade_first));

    private final int thumbnailImgId;

    /**
     * Holds the resolved display string rather than a short code, and getByCabinCode matches
     * against this text.
     */
    private String cabinCode;

    UpgradeCabinTypeEnum(int thumbnailImgId, String cabinCode)
    {
        this.thumbnailImgId = thumbnailImgId;
        this.cabinCode = cabinCode;
    }

    /**
     * Scans the display strings in order, ignoring case; for example, passing the CLUB_WORLD
     * string in upper case returns CLUB_WORLD. A null or unmatched argument yields WTP, and so
     * does any exception thrown during the scan, which is logged first. Callers therefore never
     * get null.
     */
    public static UpgradeCabinTypeEnum getByCabinCode(String cabinCode)
    {
        try
        {
            for (UpgradeCabinTypeEnum upgradeCabinTypeEnum : UpgradeCabinTypeEnum.values())
            {
                if (upgradeCabinTypeEnum.cabinCode.equalsIgnoreCase(cabinCode))
                    return upgradeCabinTypeEnum;
            }
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }

        /** WTP is the default value. */
        return WTP;
    }

    public int getThumbnailImgId()
    {
        return thumbnailImgId;
    }

    /**
     * The cabin's rank: the order of the constants, lowest cabin first.
     */
    public int getId()
    {
        // Reordering or inserting constants changes the id of every cabin after the change.
        return ordinal();
    }

    /**
     * The background of the upgrade screens in this cabin, plain and behind a panel (blurred):
     * both the cabin's colour.
     */
    public int getBgImgId()
    {
        return thumbnailImgId;
    }

    public int getBgBlurImgId()
    {
        return thumbnailImgId;
    }

    public String getUpgradeCabinDisplayName()
    {
        return cabinCode;
    }
}
