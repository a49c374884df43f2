/*
 * View binding for a passenger row layout. The row holds a name text, passport and covid detail
 * buttons with their groups, and three dividers. inflate creates the layout without attaching it
 * and adds it to the parent when asked, and bind looks up each child by id. bind fails with a
 * NullPointerException that names the first child it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.view.DocumentItemView;

public final class RightToFlyPassengerItemBinding implements ViewBinding {
    @NonNull
    public final DocumentItemView covidDetailsButton;
    @NonNull
    public final Group covidDetailsButtonGroup;
    @NonNull
    public final View dividerCovidDetails;
    @NonNull
    public final View dividerPassengerName;
    @NonNull
    public final View dividerPassportDetails;
    @NonNull
    public final TextView passengerNameText;
    @NonNull
    public final DocumentItemView passportDetailsButton;
    @NonNull
    public final Group passportDetailsButtonGroup;
    /**
     * Root of the layout. bind casts the given view to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public RightToFlyPassengerItemBinding(@NonNull ConstraintLayout rootView, @NonNull DocumentItemView covidDetailsButton, @NonNull Group covidDetailsButtonGroup, @NonNull View dividerCovidDetails, @NonNull View dividerPassengerName, @NonNull View dividerPassportDetails, @NonNull TextView passengerNameText, @NonNull DocumentItemView passportDetailsButton, @NonNull Group passportDetailsButtonGroup) {
        this.rootView = rootView;
        this.covidDetailsButton = covidDetailsButton;
        this.covidDetailsButtonGroup = covidDetailsButtonGroup;
        this.dividerCovidDetails = dividerCovidDetails;
        this.dividerPassengerName = dividerPassengerName;
        this.dividerPassportDetails = dividerPassportDetails;
        this.passengerNameText = passengerNameText;
        this.passportDetailsButton = passportDetailsButton;
        this.passportDetailsButtonGroup = passportDetailsButtonGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RightToFlyPassengerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand, so bind always receives the layout
        // root. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.righttofly_passenger_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RightToFlyPassengerItemBinding.bind(view);
    }

    @NonNull
    public static RightToFlyPassengerItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a failed lookup it identifies the
        // missing child.
        int id = ViewIds.covidDetailsButton;
        DocumentItemView covidDetailsButton = (DocumentItemView)ViewBindings.findChildViewById(rootView, id);
        // Children are checked in a fixed order, stopping at the first missing one:
        // covidDetailsButton, covidDetailsButtonGroup, the three dividers, passengerNameText,
        // passportDetailsButton, then passportDetailsButtonGroup.
        if (covidDetailsButton != null) {
                id = ViewIds.covidDetailsButtonGroup;
                Group covidDetailsButtonGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                if (covidDetailsButtonGroup != null) {
                        id = ViewIds.dividerCovidDetails;
                        View dividerCovidDetails = ViewBindings.findChildViewById(rootView, id);
                        if (dividerCovidDetails != null) {
                                id = ViewIds.dividerPassengerName;
                                View dividerPassengerName = ViewBindings.findChildViewById(rootView, id);
                                if (dividerPassengerName != null) {
                                        id = ViewIds.dividerPassportDetails;
                                        View dividerPassportDetails = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerPassportDetails != null) {
                                                id = ViewIds.passengerNameText;
                                                TextView passengerNameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (passengerNameText != null) {
                                                        id = ViewIds.passportDetailsButton;
                                                        DocumentItemView passportDetailsButton = (DocumentItemView)ViewBindings.findChildViewById(rootView, id);
                                                        if (passportDetailsButton != null) {
                                                                id = ViewIds.passportDetailsButtonGroup;
                                                                Group passportDetailsButtonGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                                                                if (passportDetailsButtonGroup != null) {
                                                                    // Reached only when all eight children were found.
                                                                    return new RightToFlyPassengerItemBinding((ConstraintLayout)rootView, covidDetailsButton, covidDetailsButtonGroup, dividerCovidDetails, dividerPassengerName, dividerPassportDetails, passengerNameText, passportDetailsButton, passportDetailsButtonGroup);
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }

        // For example, if passengerNameText is missing, id still equals ViewIds.passengerNameText
        // here, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
