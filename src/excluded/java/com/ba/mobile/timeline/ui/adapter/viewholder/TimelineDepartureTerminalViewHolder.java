/*
 * Shows or hides a timeline card with the departure terminal and a label picked from the item's
 * haul type. The constructor binds the annotated views through ButterKnife, and the adapter then
 * calls bindTerminal with an item and an active flag. The container, parent layout and bottom line
 * always share one visibility.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import org.apache.commons.lang3.StringUtils;

import unnamed.TimelineItem;
import unnamed.TimelineViewHolder;

public class TimelineDepartureTerminalViewHolder extends TimelineViewHolder {
    @BindView(R.id.departureTerminalCardBottomLine)
    View departureTerminalCardBottomLine;

    @BindView(R.id.departureTerminalCardContainer)
    RelativeLayout departureTerminalCardContainer;

    @BindView(R.id.departureTerminalCardParentLayout)
    ConstraintLayout departureTerminalCardParentLayout;

    @BindView(R.id.departureTerminalNumber)
    MyTextView departureTerminalNumber;

    @BindView(R.id.departureTerminalLabelInfo)
    MyTextView departureTerminalLabelInfo;


    public TimelineDepartureTerminalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The card is shown only when isActive is true, the item is non-null and its terminal is
     * neither null nor empty. In every other case the three layout views go GONE, and the number
     * and label keep whatever text they had before.
     */
    public void bindTerminal(TimelineItem timelineItem, boolean isActive) {
        if (isActive && timelineItem != null && !StringUtils.isEmpty(timelineItem.getTerminal())) {
            final String jsonTerminalType = timelineItem.getHaulType();

            departureTerminalCardContainer.setVisibility(View.VISIBLE);
            departureTerminalCardParentLayout.setVisibility(View.VISIBLE);
            departureTerminalCardBottomLine.setVisibility(View.VISIBLE);

            departureTerminalNumber.setText(timelineItem.getTerminal());

            // Matching ignores case, so "short_haul" selects the first label, and a null, empty or
            // unrecognised haul type falls through to the third. The isEmpty checks run first, so
            // equalsIgnoreCase is never called on null.
            if(!StringUtils.isEmpty(jsonTerminalType) && jsonTerminalType.equalsIgnoreCase("SHORT_HAUL")){
                departureTerminalLabelInfo.setText(2131887904);
            }else if(!StringUtils.isEmpty(jsonTerminalType) && jsonTerminalType.equalsIgnoreCase("LONG_HAUL")){
                departureTerminalLabelInfo.setText(2131887903);
            }else{
                departureTerminalLabelInfo.setText(2131887905);
            }
        } else {
            departureTerminalCardContainer.setVisibility(View.GONE);
            departureTerminalCardParentLayout.setVisibility(View.GONE);
            departureTerminalCardBottomLine.setVisibility(View.GONE);
        }
    }

}
