/*
 * Shows a heading item's text in a list row: the binding class fills the heading TextView, then
 * bindItem copies the item's text into it.
 */
package com.ba.mobile.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.BaseViewHolder;
import unnamed.HeadingItem;

public class HeadingViewHolder extends BaseViewHolder 
{
    @BindView(2131362857)
    TextView heading;

    public HeadingViewHolder(View view)
    {
        super(view);
    }

    public void bindItem(HeadingItem headingItem)
    {
        // A null item returns early and leaves whatever text the row already showed.
        if (headingItem == null) {
            return;
        }

        heading.setText(headingItem.getText());
    }
}
