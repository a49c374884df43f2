/*
 * Wraps the feedback card's root and its single button. bind finds the button or throws
 * NullPointerException naming feedbackButton.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * View binding of timeline_feedback_card_view: the feedback card and its button.
 */
public final class TimelineFeedbackCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button feedbackButton;

    private TimelineFeedbackCardBinding(@NonNull FrameLayout rootView, @NonNull Button feedbackButton) {
        this.rootView = rootView;
        this.feedbackButton = feedbackButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimelineFeedbackCardBinding bind(@NonNull View rootView) {
        // Searched from the root down with View.findViewById, which also tests the root itself.
        Button feedbackButton = rootView.findViewById(R.id.feedbackButton);
        if (feedbackButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedbackButton));
        }
        // The root is cast to FrameLayout only after the button is found, so a root of another
        // class throws ClassCastException here.
        return new TimelineFeedbackCardBinding((FrameLayout) rootView, feedbackButton);
    }
}
