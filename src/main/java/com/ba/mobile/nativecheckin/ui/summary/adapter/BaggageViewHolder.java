/*
 * Renders one baggage allowance row in a summary list. bind reads the checked and cabin bag counts
 * from a BaggageItem, sets the plural count labels, and rebuilds a row of bag icons. createBagIcon
 * builds each icon with bottom gravity and the marginMedium right margin. The view fields and the
 * margin must be filled by BaggageViewHolder_ViewBinding before bind is called.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.ba.mobile.R;

import unnamed.BaggageItem;
import unnamed.ViewHolder;

public class BaggageViewHolder extends ViewHolder {
    @BindView(R.id.baggage_checked_bags)
    TextView baggageCheckedBags;

    @BindView(R.id.baggage_cabin_bags)
    TextView baggageCabinBags;

    @BindView(R.id.baggage_bag_list)
    LinearLayout baggageBagListLayout;

    /**
     * Right margin in pixels placed after each bag icon, read from the margin_medium dimension.
     */
    @BindDimen(R.dimen.margin_medium)
    int marginMedium;

    public BaggageViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(BaggageItem baggage) {
        if (baggage == null) {
            return;
        }

        int checkedBags = baggage.getCheckedBaggage();
        int cabinBags = baggage.getCabinBaggage();

        baggageCheckedBags.setText(
                getResources().getQuantityString(R.plurals.n_checked_bags, checkedBags, checkedBags));

        // The cabin label uses GONE when there are no cabin bags, so it takes no space. The
        // checked label is always set, even for zero bags.
        if (cabinBags > 0) {
            baggageCabinBags.setText(
                    getResources().getQuantityString(R.plurals.n_cabin_bags, cabinBags, cabinBags));
            baggageCabinBags.setVisibility(View.VISIBLE);
        } else {
            baggageCabinBags.setVisibility(View.GONE);
        }

        // Clears the icons from an earlier bind, because a later bind on the same holder would
        // otherwise add to the icons already shown.
        baggageBagListLayout.removeAllViews();

        for (int i = 0; i < checkedBags; i++) {
            baggageBagListLayout.addView(createBagIcon(R.drawable.ic_suitcase_big, marginMedium));
        }

        // Every cabin bag except the last gets a single-bag icon. With 3 cabin bags this adds 2.
        // With 0 or 1 the bound is -1 or 0, so nothing is added.
        for (int i = 0; i < cabinBags - 1; i++) {
            baggageBagListLayout.addView(createBagIcon(R.drawable.ic_cabin_bag_big, marginMedium));
        }

        // The last cabin bag icon shows a group when there is more than one cabin bag
        if (cabinBags > 1) {
            baggageBagListLayout.addView(createBagIcon(R.drawable.ic_multiple_cabin_bags_big, marginMedium));
        } else if (cabinBags == 1) {
            baggageBagListLayout.addView(createBagIcon(R.drawable.ic_cabin_bag_big, marginMedium));
        }
    }

    /**
     * Builds one wrap-content icon aligned to the bottom, with the given right margin and a shared
     * accessibility description. The caller attaches it to the layout.
     */
    private ImageView createBagIcon(int bagIconId, int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.rightMargin = margin;
        ImageView bagIcon = new ImageView(getContext());
        bagIcon.setLayoutParams(params);
        bagIcon.setImageResource(bagIconId);
        bagIcon.setContentDescription(getResources().getString(R.string.talkback_bag_image));
        return bagIcon;
    }
}
