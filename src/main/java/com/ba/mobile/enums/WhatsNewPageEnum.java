/*
 * Supplies the single what's-new page, resolving its title, two messages and image from resource
 * ids once, when the enum constant is built.
 */
package com.ba.mobile.enums;

import android.graphics.drawable.Drawable;

import unnamed.DrawableIds;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

public enum WhatsNewPageEnum
{
    PAGE1(StringResourceIds.wn_title, DrawableIds.whatsnew_evoucher, StringResourceIds.wn_page1_msg, StringResourceIds.wn_page1_msg2);

    private String title;

    private String description;

    private String description2;

    private Drawable image;

    /**
     * The arguments come in the order title, image, then both descriptions, which differs from the
     * field order. Each is resolved here, so the getters only return stored values.
     */
    WhatsNewPageEnum(final int titleResourceID, final int imageResourceID, final int descriptionResourceID, final int description2ResourceID)
    {
        this.title = ResourceUtils.getString(titleResourceID);
        this.description = ResourceUtils.getString(descriptionResourceID);
        this.image = ResourceUtils.getDrawable(imageResourceID);
        this.description2 = ResourceUtils.getString(description2ResourceID);
    }

    public String getDescription()
    {
        return description;
    }

    public String getDescription2()
    {
        return description2;
    }

    public Drawable getImage()
    {
        return image;
    }

    public String getTitle()
    {
        return title;
    }
}
