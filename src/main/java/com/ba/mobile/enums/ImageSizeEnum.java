package com.ba.mobile.enums;

import android.graphics.drawable.Drawable;

import unnamed.AppLogger;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

/**
 * The enum is used for the various cached image 
 * size types used by the application.
 *
 */
public enum ImageSizeEnum {

	/**
	 * 	MMF size
	 */
	MMF(ResourceUtils.getString(StringResourceIds.IMAGE_SIZE_ENUM_P8), DrawableIds.mmf_default_image, -1),
	
	/**
	 * 	Full screen size
	 */
	FULL_SCREEN(ResourceUtils.getString(StringResourceIds.IMAGE_SIZE_ENUM_P1), DrawableIds.background_image_home, DrawableIds.background_image_home_blur),

	/**
	 * 	Recent searches size
	 */
	RECENT(ResourceUtils.getString(StringResourceIds.IMAGE_SIZE_ENUM_P5), DrawableIds.recent_searches_default, -1),

	/**
	 * 	Lowest price size
	 */
	LOWEST_PRICE(ResourceUtils.getString(StringResourceIds.IMAGE_SIZE_ENUM_P8), DrawableIds.mmf_default_image, -1);

	/**
	 * -1 in defaultBlurredPlaceholder marks a size with no blurred image; only FULL_SCREEN has
	 * one. MMF and LOWEST_PRICE share the same short name and placeholder.
	 */
	private int defaultPlaceholder;
	private int defaultBlurredPlaceholder;

	private String shortName;

	/**
	 * Returns the default placeholder image of the given enum instance.
	 * When the blurred one is requested but cannot be loaded, the normal placeholder is returned.
	 * @param imageSizeEnum the image size type
	 * @param prottected whether the blurred placeholder is requested
	 * @return the placeholder drawable
	 */
	public static Drawable getDefaultEnumImage(ImageSizeEnum imageSizeEnum, boolean prottected) {
		// Any exception while loading the blurred drawable is logged, and the normal placeholder
		// is returned instead.
		if (prottected) {
			try {
				return ResourceUtils.getDrawable(imageSizeEnum.defaultBlurredPlaceholder);
			} catch (Exception e) {
				ErrorLogger.logException(e);
				AppLogger.e("Blurred resource does not exist for this enum");
			}
		}

		// This lookup is outside the try, so its failures reach the caller; a null imageSizeEnum
		// throws here.
		return ResourceUtils.getDrawable(imageSizeEnum.defaultPlaceholder);
	}

	/**
	 * Private constructor for the enum type.
	 *
	 * @param shortName      	short key for the enum
	 * @param defaultPlaceholder 	Default placeholder for this size
	 * @param defaultBlurredPlaceholder 	Default blurred placeholder for this size, -1 if none
	 */
	private ImageSizeEnum(final String shortName, final int defaultPlaceholder, final int defaultBlurredPlaceholder)
	{
		// The short name is resolved from resources once, at class initialisation.
		this.shortName = shortName;
		this.defaultBlurredPlaceholder = defaultBlurredPlaceholder;
		this.defaultPlaceholder = defaultPlaceholder;
	}

	/**
	 * This method returns the short name of the enum.
	 *
	 * @return the shortName
	 */
	public String getShortName()
	{
		return shortName;
	}
}
