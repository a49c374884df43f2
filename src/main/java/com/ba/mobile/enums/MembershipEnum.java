/*
 * Describes membership tiers: a numeric id, a display name and the Android resources used to draw
 * each tier. Constants use one of three constructors depending on how many resources a tier has,
 * and fields a constructor does not set keep their defaults. Any tier with a background drawable
 * also loads that drawable through ResourceHelper when the enum class is initialized.
 */
package com.ba.mobile.enums;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import unnamed.ResourceHelper;
import unnamed.R_color;
import unnamed.R_drawable;
import unnamed.R_raw;
import unnamed.R_string;

public enum MembershipEnum {

    /**
     * Uses the three-argument constructor, so all drawable ids stay -1, the text-colour and logo
     * ids stay 0, and accountDrawable stays null.
     */
    SINGLE_BOOKING(0, R_color.mem_none, ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_SINGLE_BOOKING)),

    /**
     * Sets only a background drawable besides colour and name, so the blur, thumbnail and
     * card-background ids stay -1 and the text-colour and logo ids stay 0.
     */
    VANILLA(1, R_color.mem_none, R_drawable.account_vanilla, ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_VANILLA)),

    /**
     * Full tiers pass an R_raw resource as the second argument, so colorResource holds a raw
     * resource id here rather than a colour id.
     */
    BLUE(
            2, R_raw.dl_blue, R_drawable.account_blue, R_drawable.account_blue_blur,
            R_drawable.ec_blue_card_thumb, R_color.mem_blue_card_text_color, R_drawable.executive_club_blue,
            R_drawable.ic_executive_blue_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_BLUE)),

    BRONZE(
            3, R_raw.dl_bronze, R_drawable.account_bronze, R_drawable.account_bronze_blur,
            R_drawable.ec_bronze_card_thumb, R_color.mem_bronze_card_text_color, R_drawable.executive_club_bronze,
            R_drawable.ic_executive_bronze_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_BRONZE)),

    SILVER(
            4, R_raw.dl_silver, R_drawable.account_silver, R_drawable.account_silver_blur,
            R_drawable.ec_silver_card_thumb, R_color.mem_silver_card_text_color, R_drawable.executive_club_silver,
            R_drawable.ic_executive_silver_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_SILVER)),

    GOLD(
            5, R_raw.dl_gold, R_drawable.account_gold, R_drawable.account_gold_blur, R_drawable.ec_gold_card_thumb,
            R_color.mem_gold_card_text_color, R_drawable.executive_club_gold, R_drawable.ic_executive_gold_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_GOLD)),

    PREMIER(
            6, R_raw.dl_premium, R_drawable.account_premier, R_drawable.account_premium_blur,
            R_drawable.ec_premier_card_thumb, R_color.mem_premier_card_text_color, R_drawable.executive_club_premier,
            R_drawable.ic_executive_premier_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_PREMIER)),

    /**
     * Reuses GOLD's raw resource, card text colour and logo, and has its own background, blur,
     * thumbnail and card-background drawables.
     */
    GOLD_GUEST_LIST(
            7, R_raw.dl_gold, R_drawable.account_ggl, R_drawable.account_ggl_blur, R_drawable.ec_ggl_card_thumb,
            R_color.mem_gold_card_text_color, R_drawable.executive_club_goldgl, R_drawable.ic_executive_gold_logo,
            ResourceHelper.getString(R_string.MEMBERSHIP_ENUM_GOLD_GUEST_LIST));

    /**
     * Loaded eagerly in the constructors from bkgDrawableResourceId, so all constants built with a
     * background share one Drawable instance each for the life of the process.
     */
    public Drawable accountDrawable;
    public int id;
    public int colorResource;
    /**
     * -1 marks a tier that has no such drawable. Check for it before using the id as a resource.
     */
    @DrawableRes
    public int bkgDrawableResourceId = -1;
    @DrawableRes
    public int bkgBlurDrawableResourceId = -1;
    @DrawableRes
    public int cardThumbnailDrawableResourceId = -1;
    /**
     * This id and ecLogoResourceId have no sentinel and default to 0 for tiers that do not set
     * them.
     */
    public int cardTextColorResourceId;
    @DrawableRes
    public int ecCardBackgroundResourceId = -1;
    public int ecLogoResourceId;
    public String name;

    MembershipEnum(int id, int colorResource, String name) {
        this.id = id;
        this.colorResource = colorResource;
        this.name = name;
    }

    MembershipEnum(int id, int colorResource, int bkgDrawableResourceId, String name) {
        this.id = id;
        this.colorResource = colorResource;
        this.bkgDrawableResourceId = bkgDrawableResourceId;
        this.accountDrawable = ResourceHelper.getDrawable(bkgDrawableResourceId);
        this.name = name;
    }

    MembershipEnum(int id, int colorResource, int bkgDrawableResourceId, int bkgBlurDrawableResourceId, int cardThumbnailDrawableResourceId, int cardTextColorResourceId, int ecCardBackgroundResourceId, int ecLogoResourceId, String name) {
        this.id = id;
        this.colorResource = colorResource;
        this.bkgDrawableResourceId = bkgDrawableResourceId;
        this.bkgBlurDrawableResourceId = bkgBlurDrawableResourceId;
        this.cardThumbnailDrawableResourceId = cardThumbnailDrawableResourceId;
        // Resolves the drawable during enum initialization, so the resource lookup has to work at
        // the moment MembershipEnum is first touched.
        this.accountDrawable = ResourceHelper.getDrawable(bkgDrawableResourceId);
        this.cardTextColorResourceId = cardTextColorResourceId;
        this.ecCardBackgroundResourceId = ecCardBackgroundResourceId;
        this.ecLogoResourceId = ecLogoResourceId;
        this.name = name;
    }

    /** The tier's display name, as Kotlin callers read it (tierName). */
    public String getTierName() {
        return name;
    }
}
