/*
 * Holds one row of a RecyclerView list that shows a single text reason: the constructor binds the
 * row's text view from the item layout, and showReason writes a string into it.
 */
package com.ba.mobile.digitalbagtag.produce.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

public class IneligibilityReasonsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.reason_item_text)
    MyTextView reasonItemText;

    public IneligibilityReasonsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showReason(String reason) {
        reasonItemText.setText(reason);
    }
}
