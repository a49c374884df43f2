/*
 * Shows one bag tag entry in a list row and reports taps on its minus icon. bind stores the item
 * and the flag, writes the item's GUID through GuidFormatter into the text view, and shows the
 * minus icon or removes it from layout to match the flag. The click wiring made at construction
 * routes taps to onMinusClick. That handler passes the last bound item and flag to the delete
 * listener given at construction, so bind must run before a tap.
 */
package com.ba.mobile.digitalbagtag.manage.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.BagTagItem;
import unnamed.DeleteItemListener;
import unnamed.GuidFormatter;

public class DigitalBagTagItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131362852)
    MyTextView itemDeviceGuid;

    @BindView(2131362854)
    MyImageView itemMinus;

    private final DeleteItemListener listener;
    private BagTagItem bagTagItem;
    private boolean minusVisible;

    public DigitalBagTagItemViewHolder(View itemView, DeleteItemListener deleteItemListener) {
        super(itemView);
        this.minusVisible = false;
        this.listener = deleteItemListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * minusVisible is a boxed Boolean, so passing null fails when it is unboxed into the field.
     */
    public void bind(BagTagItem bagTagItem, Boolean minusVisible) {
        this.bagTagItem = bagTagItem;
        this.minusVisible = minusVisible;
        itemDeviceGuid.setText(new GuidFormatter(this.bagTagItem.getGuid()).format());
        if (minusVisible) {
            itemMinus.setVisibility(View.VISIBLE);
        } else {
            itemMinus.setVisibility(View.GONE);
        }
    }

    @OnClick()
    void onMinusClick(View view) {
        // Sends the values from the most recent bind, because a recycled holder is rebound to
        // other items.
        listener.onDeleteItemClicked(this.bagTagItem, minusVisible);
    }
}
