/*
 * Holds the cancelled-flight card's background image and its two buttons. bind looks up each view
 * with findViewById on the root, throws at the first one absent, and wraps the root with the three
 * views; getRoot hands the root back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the cancelled-flight card of the timeline (timeline_cancelled_card_view).
 */
public final class TimelineCancelledCardViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Button contactUsButton;

    @NonNull
    public final Button viewRightsButton;

    /**
     * Private: only bind builds it, after each view has been found.
     */
    private TimelineCancelledCardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull Button contactUsButton, @NonNull Button viewRightsButton) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.contactUsButton = contactUsButton;
        this.viewRightsButton = viewRightsButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static TimelineCancelledCardViewBinding bind(@NonNull View rootView) {
        // View.findViewById tests the root itself before its descendants. Checks run in the order
        // backgroundImage, contactUsButton, viewRightsButton, so a layout missing both buttons
        // reports contactUsButton.
        ImageView backgroundImage = rootView.findViewById(R.id.backgroundImage);
        if (backgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backgroundImage));
        }
        Button contactUsButton = rootView.findViewById(R.id.contactUsButton);
        if (contactUsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contactUsButton));
        }
        Button viewRightsButton = rootView.findViewById(R.id.viewRightsButton);
        if (viewRightsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewRightsButton));
        }
        // The root is cast only after all three lookups, so a root that is not a FrameLayout fails
        // with ClassCastException, not the missing-view message.
        return new TimelineCancelledCardViewBinding((FrameLayout) rootView, backgroundImage, contactUsButton, viewRightsButton);
    }
}
