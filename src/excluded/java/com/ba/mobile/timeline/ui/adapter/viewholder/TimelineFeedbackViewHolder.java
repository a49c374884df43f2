/*
 * Forwards taps on the timeline feedback button to the TimelineFeedbackListener given at
 * construction. The click wiring itself lives in the matching binding class.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.TimelineFeedbackListener;
import unnamed.TimelineViewHolder;

public class TimelineFeedbackViewHolder extends TimelineViewHolder {

    private final TimelineFeedbackListener feedbackListener;

    public TimelineFeedbackViewHolder(View itemView, TimelineFeedbackListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        feedbackListener = listener;
    }

    @OnClick
    public void onClickFeedbackButton() {
        // The listener is used without a null check, so it must be non-null whenever the button
        // can be tapped.
        feedbackListener.onFeedbackClicked();
    }
}
