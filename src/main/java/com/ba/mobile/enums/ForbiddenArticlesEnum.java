/*
 * Pairs each article that is forbidden in hand luggage with an image and its display text, for a
 * screen that lists them. The constructor resolves the text resource once, when the enum class is
 * first initialised. The two getters return the stored drawable id and string.
 */
package com.ba.mobile.enums;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import unnamed.DrawableIds;
import unnamed.StringResources;
import unnamed.ResourceUtils;

/**
 * Names and drawable CabinBag images for special screen
 * displaying some of the HandLuggage-forbidden articles
 *
 */
public enum ForbiddenArticlesEnum
{
    /**
     * Declaration order is the order values() returns, so a screen that iterates values() shows
     * the items in this order.
     */
    E_VEHICLES            (DrawableIds.scooter,               StringResources.fs_e_vehicles),
    ACID                  (DrawableIds.acid,                  StringResources.fs_acids),
	POISONS               (DrawableIds.poisons,               StringResources.fs_poisons),
	FLAMMABLE_LIQUIDS     (DrawableIds.flammable_liquid,      StringResources.fs_flammable_liquids),
	EXPLOSIVES            (DrawableIds.explosives,            StringResources.fs_explosives),
	MATCHES_LIGHTERS      (DrawableIds.matches_and_lighters,  StringResources.fs_matches_lighters),
	BLEACH                (DrawableIds.bleach,                StringResources.fs_bleach),
	INCAPACITATING_SPRAYS (DrawableIds.incapacitating_sprays, StringResources.fs_incapacitating_sprays),
	IGNITABLE_GAS_DEVICES (DrawableIds.ignitable_gas,         StringResources.fs_ignitable_gas_devices),
	COMPRESSED_GAS        (DrawableIds.compressed_gas,        StringResources.fs_compressed_gas)
    ;

    /**
     * The image is kept as a resource id, unlike the text, so callers resolve the drawable
     * themselves.
     */
    @DrawableRes
    private final int  forbiddenArticleDrawableId;
    private final String forbiddenArticleText;

    ForbiddenArticlesEnum(@DrawableRes final int forbiddenArticleDrawableId,
                          @StringRes final int stringResId)
    {
        this.forbiddenArticleDrawableId = forbiddenArticleDrawableId;
        // The text is fetched through ResourceUtils during class initialisation and kept;
        // getForbiddenArticleText never reads the resource again.
        this.forbiddenArticleText       = ResourceUtils.getString(stringResId);
    }

    @DrawableRes
    public int getForbiddenArticleDrawableId()
    {
        return forbiddenArticleDrawableId;
    }

    public String getForbiddenArticleText()
    {
        return forbiddenArticleText;
    }
}
