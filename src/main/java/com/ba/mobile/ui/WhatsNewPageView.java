/*
 * A single page of the what's-new screen. It inflates its own layout into itself on construction,
 * and when setData is called it fills the title, image and two descriptions from a
 * WhatsNewPageEnum.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ba.mobile.enums.WhatsNewPageEnum;

import org.apache.commons.lang3.StringUtils;

import unnamed.LayoutIds3;
import unnamed.ViewIds;

public class WhatsNewPageView extends LinearLayout {

    public WhatsNewPageEnum page;

    public WhatsNewPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(LayoutIds3.whatsnew_page_view, this);
        }
    }

    /**
     * page must be set first, as setData does. Blank texts leave the inflated text views as they
     * are, while the image is always replaced.
     */
    public final void bindContent() {
        if (!StringUtils.isBlank(page.getTitle())) {
            MyTextView title = findViewById(ViewIds.whatsNewTitle);
            title.setText(page.getTitle());
        }


        ImageView image = findViewById(ViewIds.whatsNewImage);
        image.setImageDrawable(page.getImage());

        if (!StringUtils.isBlank(page.getDescription())) {
            MyTextView description = findViewById(ViewIds.whatsNewDescription);
            description.setText(page.getDescription());
        }

        if (!StringUtils.isBlank(page.getDescription2())) {
            MyTextView description2 = findViewById(ViewIds.whatsNewDescription2);
            description2.setText(page.getDescription2());
        }
    }

    /**
     * Each call replaces the page and binds the views again.
     */
    public void setData(WhatsNewPageEnum page) {
        this.page = page;
        bindContent();
    }
}
