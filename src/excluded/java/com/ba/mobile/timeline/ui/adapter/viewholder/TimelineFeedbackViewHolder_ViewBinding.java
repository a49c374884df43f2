/*
 * Wires the button with id buttonFeedback in source to the holder's onClickFeedbackButton, and
 * removes that wiring on unbind. The button view is kept in a field so that unbind can detach its
 * click listener.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class TimelineFeedbackViewHolder_ViewBinding implements Unbinder {
  private TimelineFeedbackViewHolder target;

  private View feedbackButtonView;

  public TimelineFeedbackViewHolder_ViewBinding(final TimelineFeedbackViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.buttonFeedback, "method 'onClickFeedbackButton'");
    feedbackButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFeedbackButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
  }
}
