/*
 * View binding for the passenger-rights popup layout. inflate builds the layout's view tree, and
 * bind looks up the close button, read-full-terms text, message, title and top bar inside it and
 * keeps them as fields. bind fails with a NullPointerException that names the first view it cannot
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

public final class TimelinePassengerRightsBinding implements ViewBinding {

    @NonNull
    public final MyImageView closePopupButton;

    @NonNull
    public final MyTextView messageText;

    @NonNull
    public final MyTextView readFullTermsView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyTextView titleText;

    @NonNull
    public final ConstraintLayout topBarLayout;

    /**
     * Arguments come in the order root, close button, read-full-terms, message, title, top bar;
     * timelinePassengerRightsTitle is stored as titleText.
     */
    public TimelinePassengerRightsBinding(@NonNull ConstraintLayout root, @NonNull MyImageView closePopupButton, @NonNull MyTextView readFullTermsView, @NonNull MyTextView messageText, @NonNull MyTextView timelinePassengerRightsTitle, @NonNull ConstraintLayout topBarLayout) {
        this.root = root;
        this.closePopupButton = closePopupButton;
        this.readFullTermsView = readFullTermsView;
        this.messageText = messageText;
        this.titleText = timelinePassengerRightsTitle;
        this.topBarLayout = topBarLayout;
    }

    /**
     * Looks the five views up in a fixed order and stops at the first missing one. Example: if the
     * close button is found but the read-full-terms view is not, id holds readFullTerms and the
     * exception names that resource. The root itself is cast to ConstraintLayout, so it must be
     * the layout's root view.
     */
    @NonNull
    public static TimelinePassengerRightsBinding bind(@NonNull View rootView) {
        // holds the id of the view being looked up, so a failure reports the missing one
        int id = ViewIds.closePopup;
        MyImageView closePopup = ViewBindings.findChildViewById(rootView, id);
        if (closePopup != null) {
            id = ViewIds.readFullTerms;
            MyTextView readFullTerms = ViewBindings.findChildViewById(rootView, id);
            if (readFullTerms != null) {
                id = ViewIds.timelinePassengerRightsMessage;
                MyTextView timelinePassengerRightsMessage = ViewBindings.findChildViewById(rootView, id);
                if (timelinePassengerRightsMessage != null) {
                    id = ViewIds.timelinePassengerRightsTitle;
                    MyTextView timelinePassengerRightsTitle = ViewBindings.findChildViewById(rootView, id);
                    if (timelinePassengerRightsTitle != null) {
                        id = ViewIds.topBarLayout;
                        ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
                        if (topBarLayout != null) {
                            return new TimelinePassengerRightsBinding((ConstraintLayout) rootView, closePopup, readFullTerms, timelinePassengerRightsMessage, timelinePassengerRightsTitle, topBarLayout);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without attaching so the returned view is the layout's own root rather than parent,
     * which bind needs; attaching is then done with addView. parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static TimelinePassengerRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds3.timeline_passenger_rights;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
