/*
 * Shows the summary heading by formatting the HeadingItem's destination into the
 * native_checkin_heading string.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.view.View;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTextView;

import unnamed.BaseViewHolder;
import unnamed.HeadingItem;

public class HeadingViewHolder extends BaseViewHolder {

    @BindView(R.id.summary_heading) DlTextView heading;

    public HeadingViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(HeadingItem headingItem) {
        // A null item leaves the previous heading text unchanged.
        if (headingItem != null) {
            String text = heading.getResources().getString(R.string.native_checkin_heading, headingItem.getDestination());
            heading.setText(text);
        }
    }
}
