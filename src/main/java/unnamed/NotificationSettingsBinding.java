/*
 * Holds typed references to the views of the LayoutIds.notification_settings_act layout. The
 * inflate overloads inflate that layout, optionally attach it to a parent, and pass the root to
 * bind. bind looks up each required child by its ViewIds constant in a fixed order, stops at the
 * first one absent, and either builds the binding or throws an exception naming that id. The
 * constructor only stores what it is given, so bind is the path that guarantees every field refers
 * to a found view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

/**
 * A view binding class for the view {@code R.layout.notification_settings_act}
 */
public final class NotificationSettingsBinding implements ViewBinding {
    /**
     * Same view passed to bind, already cast to ConstraintLayout there; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Divider fields are typed as plain View because bind only needs them as generic views.
     */
    @NonNull
    public final View checkInNotificationDivider;

    @NonNull
    public final MyTextView checkInNotificationLabel;

    @NonNull
    public final MyTextView generalMessageText;

    @NonNull
    public final MyTextView journeyUpdateDescription;

    @NonNull
    public final View journeyUpdateDivider;

    @NonNull
    public final MyTextView journeyUpdateLabel;

    /**
     * The four ToggleButton fields are the layout's switchable controls; the remaining MyTextView
     * fields are labels and text.
     */
    @NonNull
    public final ToggleButton journeyUpdateNotifications;

    @NonNull
    public final View saleNotificationsDivider;

    @NonNull
    public final MyTextView saleNotificationsLabel;

    @NonNull
    public final ToggleButton showCheckInNotifications;

    @NonNull
    public final ToggleButton showSaleNotifications;

    @NonNull
    public final ToggleButton showTerminalMovesNotifications;

    @NonNull
    public final View terminalMovesNotificationsDivider;

    @NonNull
    public final MyTextView terminalMovesNotificationsLabel;

    public NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View checkInNotificationDivider, @NonNull MyTextView checkInNotificationLabel,
            @NonNull MyTextView generalMessageText,
            @NonNull MyTextView journeyUpdateDescription, @NonNull View journeyUpdateDivider,
            @NonNull MyTextView journeyUpdateLabel,
            @NonNull ToggleButton journeyUpdateNotifications,
            @NonNull View saleNotificationsDivider,
            @NonNull MyTextView saleNotificationsLabel,
            @NonNull ToggleButton showCheckInNotifications,
            @NonNull ToggleButton showSaleNotifications,
            @NonNull ToggleButton showTerminalMovesNotifications,
            @NonNull View terminalMovesNotificationsDivider,
            @NonNull MyTextView terminalMovesNotificationsLabel) {
        this.rootView = rootView;
        this.checkInNotificationDivider = checkInNotificationDivider;
        this.checkInNotificationLabel = checkInNotificationLabel;
        this.generalMessageText = generalMessageText;
        this.journeyUpdateDescription = journeyUpdateDescription;
        this.journeyUpdateDivider = journeyUpdateDivider;
        this.journeyUpdateLabel = journeyUpdateLabel;
        this.journeyUpdateNotifications = journeyUpdateNotifications;
        this.saleNotificationsDivider = saleNotificationsDivider;
        this.saleNotificationsLabel = saleNotificationsLabel;
        this.showCheckInNotifications = showCheckInNotifications;
        this.showSaleNotifications = showSaleNotifications;
        this.showTerminalMovesNotifications = showTerminalMovesNotifications;
        this.terminalMovesNotificationsDivider = terminalMovesNotificationsDivider;
        this.terminalMovesNotificationsLabel = terminalMovesNotificationsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent and without attaching.
     */
    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent; attaching is done separately below.
        View root = inflater.inflate(LayoutIds.notification_settings_act, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the root whether or not it was attached, so the returned binding's root
        // is the inflated layout, never the parent.
        return bind(root);
    }

    @NonNull
    public static NotificationSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the throw after it, and the only normal
        // exit is the return inside, reached after all fourteen children are found.
        missingId: {
            id = ViewIds.checkInNotificationDivider;
            // findChildViewById searches rootView's descendants; the result is cast to the
            // declared type on assignment, so a view of another class under this id fails with
            // ClassCastException instead of being reported missing.
            View checkInNotificationDivider = ViewBindings.findChildViewById(rootView, id);
            if (checkInNotificationDivider == null) {
                break missingId;
            }

            id = ViewIds.checkInNotificationLabel;
            MyTextView checkInNotificationLabel = ViewBindings.findChildViewById(rootView, id);
            if (checkInNotificationLabel == null) {
                break missingId;
            }

            // Lookups stop at the first missing view: if both generalMessageText and
            // journeyUpdateLabel were absent, the message would name only generalMessageText.
            id = ViewIds.generalMessageText;
            MyTextView generalMessageText = ViewBindings.findChildViewById(rootView, id);
            if (generalMessageText == null) {
                break missingId;
            }

            id = ViewIds.journeyUpdateDescription;
            MyTextView journeyUpdateDescription = ViewBindings.findChildViewById(rootView, id);
            if (journeyUpdateDescription == null) {
                break missingId;
            }

            id = ViewIds.journeyUpdateDivider;
            View journeyUpdateDivider = ViewBindings.findChildViewById(rootView, id);
            if (journeyUpdateDivider == null) {
                break missingId;
            }

            id = ViewIds.journeyUpdateLabel;
            MyTextView journeyUpdateLabel = ViewBindings.findChildViewById(rootView, id);
            if (journeyUpdateLabel == null) {
                break missingId;
            }

            id = ViewIds.journeyUpdateNotifications;
            // Toggle lookups follow the same rule as the text views; a missing toggle aborts the
            // binding just as a missing label does.
            ToggleButton journeyUpdateNotifications = ViewBindings.findChildViewById(rootView, id);
            if (journeyUpdateNotifications == null) {
                break missingId;
            }

            id = ViewIds.saleNotificationsDivider;
            View saleNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
            if (saleNotificationsDivider == null) {
                break missingId;
            }

            id = ViewIds.saleNotificationsLabel;
            MyTextView saleNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (saleNotificationsLabel == null) {
                break missingId;
            }

            id = ViewIds.showCheckInNotifications;
            ToggleButton showCheckInNotifications = ViewBindings.findChildViewById(rootView, id);
            if (showCheckInNotifications == null) {
                break missingId;
            }

            id = ViewIds.showSaleNotifications;
            ToggleButton showSaleNotifications = ViewBindings.findChildViewById(rootView, id);
            if (showSaleNotifications == null) {
                break missingId;
            }

            id = ViewIds.showTerminalMovesNotifications;
            ToggleButton showTerminalMovesNotifications = ViewBindings.findChildViewById(rootView, id);
            if (showTerminalMovesNotifications == null) {
                break missingId;
            }

            id = ViewIds.terminalMovesNotificationsDivider;
            View terminalMovesNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
            if (terminalMovesNotificationsDivider == null) {
                break missingId;
            }

            id = ViewIds.terminalMovesNotificationsLabel;
            MyTextView terminalMovesNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (terminalMovesNotificationsLabel == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout only here, after all children are found,
            // so a root of another type fails with ClassCastException at this point.
            return new NotificationSettingsBinding((ConstraintLayout) rootView,
                    checkInNotificationDivider, checkInNotificationLabel, generalMessageText,
                    journeyUpdateDescription, journeyUpdateDivider, journeyUpdateLabel,
                    journeyUpdateNotifications, saleNotificationsDivider,
                    saleNotificationsLabel,
                    showCheckInNotifications, showSaleNotifications, showTerminalMovesNotifications,
                    terminalMovesNotificationsDivider,
                    terminalMovesNotificationsLabel);
        }
        // Turns the numeric id of the failed lookup into its resource name so the message
        // identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
