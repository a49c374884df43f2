/*
 * Shows or hides a timeline card with the gate number and its status, with colour and icons set
 * from that status. bindGate decides visibility and whether a gate is known. applyGateStatus then
 * paints the status text, side bar, flight icon and status dot from one GateStatus value. The
 * context cached in the constructor serves the colour, drawable and dimension lookups.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.sub.GateStatus;
import com.ba.mobile.ui.MyTextView;

import org.apache.commons.lang3.StringUtils;

import unnamed.TimelineItem;
import unnamed.TimelineViewHolder;

public class TimelineGateInfoViewHolder extends TimelineViewHolder {
    @BindView(R.id.sideBar)
    View sideBar;

    @BindView(R.id.gateInfoIcon)
    AppCompatImageView gateInfoIcon;

    @BindView(R.id.gateStatus)
    MyTextView gateStatusView;

    @BindView(R.id.gateNumber)
    MyTextView gateNumberView;

    @BindView(R.id.timelineGateInfoContainer)
    RelativeLayout timelineGateInfoContainer;

    @BindView(R.id.timelineGateInfoParentLayout)
    ConstraintLayout timelineGateInfoParentLayout;

    @BindView(R.id.timelineGateCardBottomLine)
    View timelineGateCardBottomLine;

    private Context context;

    public TimelineGateInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * isActive is unboxed, so it must not be null. timelineItem is dereferenced without a check on
     * the active path. Inactive cards hide the container, parent layout and bottom line with GONE
     * and leave the other views untouched.
     */
    public void bindGate(final TimelineItem timelineItem, Boolean isActive) {
        if (isActive) {
            timelineGateInfoContainer.setVisibility(View.VISIBLE);
            timelineGateInfoParentLayout.setVisibility(View.VISIBLE);
            timelineGateCardBottomLine.setVisibility(View.VISIBLE);

            // With no gate number, the status and number become INVISIBLE, so they still take up
            // their space. The status dot is removed by passing 0 for every compound drawable.
            if (StringUtils.isEmpty(timelineItem.getGateNumber())) {
                gateStatusView.setVisibility(View.INVISIBLE);
                gateNumberView.setVisibility(View.INVISIBLE);
                gateStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                gateStatusView.setVisibility(View.VISIBLE);
                gateNumberView.setVisibility(View.VISIBLE);
                gateNumberView.setText(timelineItem.getGateNumber());

                // A name that fromName cannot resolve gives null and is shown as GATE_UNKNOWN, so
                // a known gate number always gets status styling.
                GateStatus status = GateStatus.fromName(timelineItem.getGateStatus());

                if (status != null) {
                    applyGateStatus(status);
                } else {
                    applyGateStatus(GateStatus.GATE_UNKNOWN);
                }
            }
        } else {
            timelineGateInfoContainer.setVisibility(View.GONE);
            timelineGateInfoParentLayout.setVisibility(View.GONE);
            timelineGateCardBottomLine.setVisibility(View.GONE);
        }
    }

    private void applyGateStatus(GateStatus status) {
        gateStatusView.setText(status.value());
        gateStatusView.setTextColor(ContextCompat.getColor(context, status.colorCode()));

        sideBar.setBackgroundColor(ContextCompat.getColor(context, status.colorCode()));

        gateInfoIcon.setImageDrawable(ContextCompat.getDrawable(context, status.flightIcon()));

        // The dot sits in the right-hand drawable slot of the status text, and 0 in the other
        // slots means no drawable there.
        gateStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, status.dotIcon(), 0);
        gateStatusView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(2131165905));
    }
}
