/*
 * Renders one entry of a tick-selection list as a TextView. bindItem sets the text, marks the view
 * selected, and shows a green tick drawable only when the item is selected. The constructor
 * installs a composite accessibility delegate that joins default behaviour with a
 * ContentDescriptionDelegate given the selected string resource.
 */
package com.ba.mobile.ui.dlcomponents.tickselection;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.BaseViewHolder;
import unnamed.CompositeAccessibilityDelegate;
import unnamed.ContentDescriptionDelegate;
import unnamed.DefaultAccessibilityDelegate;
import unnamed.TextViewExtensions;
import unnamed.TickSelectionItem;

public final class TickSelectionViewHolder extends BaseViewHolder {
    @BindView
    public TextView layout;

    public TickSelectionViewHolder(View itemView) {
        super(itemView);
        TextView textView = this.layout;
        textView.setAccessibilityDelegate(new CompositeAccessibilityDelegate(new DefaultAccessibilityDelegate(), new ContentDescriptionDelegate(R.string.selected)));
    }

    public final void bindItem(TickSelectionItem item) {
        TextView textView = this.layout;
        textView.setText(item.getText());
        textView.setSelected(item.isSelected());
        // The third drawable slot gets the tick resource when the item is selected and 0
        // otherwise, so a reused row turns the tick on or off to match each new item.
        TextViewExtensions.setDrawables$default(textView, 0, 0, item.isSelected() ? R.drawable.tick_icon_green : 0, 0, 11, null);
    }
}
