/*
 * Holds colour and icon resource ids for delay and cancellation notices. The icon drawable is
 * loaded once, when the enum is initialised. The fields are public and non-final, so callers read
 * them directly.
 */
package com.ba.mobile.enums;

import android.graphics.drawable.Drawable;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum CustomerNotificationEnum {

    DELAY(
            0,
            R.color.link_red,
            R.color.grey,
            R.color.cream,
            R.drawable.info_red
          ),

    CANCELLED(
                  1,
                  R.color.white,
                  R.color.white,
                  R.color.link_red,
                  R.drawable.info_white
    );

    /**
     * The colour and icon fields hold resource ids, not colour values or images.
     */
    public int id;
    public int titleColour;
    public int textColour;
    public int background;
    public int infoIcon;
    public Drawable image;


    CustomerNotificationEnum(int id, int titleColour, int textColour, int background, int infoIcon) {
        this.id = id;
        this.titleColour = titleColour;
        this.textColour = textColour;
        this.background = background;
        this.infoIcon = infoIcon;
        this.image= ResourceUtils.getDrawable(infoIcon);
    }


}
