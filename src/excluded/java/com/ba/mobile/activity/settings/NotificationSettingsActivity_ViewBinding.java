/*
 * Fills the notification settings activity's fourteen view fields from the given root view, and
 * clears them again on unbind. Each lookup uses the same id as the matching @BindView annotation
 * on the activity. Toggles and labels are cast to ToggleButton or MyTextView, while the dividers
 * are kept as plain View. No click listeners are attached here, because the activity wires its own
 * toggle listeners in initToggles(), so unbind() has nothing to detach and only nulls fields.
 */
package com.ba.mobile.activity.settings;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); null afterwards marks the bindings as
     * released.
     */
    private NotificationSettingsActivity activity;

    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity activity, View source) {
        this.activity = activity;
        activity.checkInToggle = ViewFinder.findRequiredViewAsType(source, R.id.checkin_toggle, "field 'checkInToggle'", ToggleButton.class);
        activity.checkInNotificationLabel = ViewFinder.findRequiredViewAsType(source, R.id.checkin_notification_label, "field 'checkInNotificationLabel'", MyTextView.class);
        // The dividers are only shown or hidden, so they are looked up without a cast.
        activity.checkInNotificationDivider = ViewFinder.findRequiredView(source, R.id.checkin_notification_divider, "field 'checkInNotificationDivider'");
        activity.terminalMovesToggle = ViewFinder.findRequiredViewAsType(source, R.id.terminal_update_toggle, "field 'terminalMovesToggle'", ToggleButton.class);
        activity.terminalMovesNotificationsLabel = ViewFinder.findRequiredViewAsType(source, R.id.terminal_update_label, "field 'terminalMovesNotificationsLabel'", MyTextView.class);
        activity.terminalMovesNotificationsDivider = ViewFinder.findRequiredView(source, R.id.terminal_update_divider, "field 'terminalMovesNotificationsDivider'");
        activity.salesToggle = ViewFinder.findRequiredViewAsType(source, R.id.sales_toggle, "field 'salesToggle'", ToggleButton.class);
        activity.saleNotificationsLabel = ViewFinder.findRequiredViewAsType(source, R.id.sale_notification_label, "field 'saleNotificationsLabel'", MyTextView.class);
        activity.saleNotificationsDivider = ViewFinder.findRequiredView(source, R.id.sale_notification_divider, "field 'saleNotificationsDivider'");
        // This is the message view that initToggles() hides once the check-in and terminal move
        // rows are shown.
        activity.generalMessageText = ViewFinder.findRequiredViewAsType(source, R.id.general_message_text, "field 'generalMessageText'", MyTextView.class);
        activity.journeyUpdateToggle = ViewFinder.findRequiredViewAsType(source, R.id.journey_update_toggle, "field 'journeyUpdateToggle'", ToggleButton.class);
        activity.journeyUpdateLabel = ViewFinder.findRequiredViewAsType(source, R.id.journey_update_title_label, "field 'journeyUpdateLabel'", MyTextView.class);
        activity.journeyUpdateDescription = ViewFinder.findRequiredViewAsType(source, R.id.journey_update_description_label, "field 'journeyUpdateDescription'", MyTextView.class);
        activity.journeyUpdateDivider = ViewFinder.findRequiredView(source, R.id.journey_update_notification_divider, "field 'journeyUpdateDivider'");
    }

    @Override
    public void unbind() {
        NotificationSettingsActivity activity = this.activity;
        // A repeated unbind() throws, because the first call sets this.activity to null before
        // clearing any field.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // After this the activity must not use these fields; its toggle handlers and result
            // observers dereference them, journeyUpdateToggle in particular.
            activity.checkInToggle = null;
            activity.checkInNotificationLabel = null;
            activity.checkInNotificationDivider = null;
            activity.terminalMovesToggle = null;
            activity.terminalMovesNotificationsLabel = null;
            activity.terminalMovesNotificationsDivider = null;
            activity.salesToggle = null;
            activity.saleNotificationsLabel = null;
            activity.saleNotificationsDivider = null;
            activity.generalMessageText = null;
            activity.journeyUpdateToggle = null;
            activity.journeyUpdateLabel = null;
            activity.journeyUpdateDescription = null;
            activity.journeyUpdateDivider = null;
        }
    }
}
