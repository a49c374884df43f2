/*
 * View binding for a phone number entry layout that holds the root RelativeLayout and seven child
 * views as final references. bind looks each child up by ID in a fixed order and constructs the
 * holder only if every lookup succeeds. The first missing view aborts binding with a
 * NullPointerException naming that view's resource. getRoot hands back the root given to bind.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberBinding implements ViewBinding {

    /**
     * Same object that was passed to bind, and the value getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final LinearLayout countryCodeLayout;

    @NonNull
    public final EditText mobileNumber;

    @NonNull
    public final LinearLayout phoneContainer;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final TextView phoneUse;

    @NonNull
    public final TextView provideContactNumberMessage;

    /**
     * Stores the references as given without checking them; bind is the path that guarantees each
     * one was actually found.
     */
    public PhoneNumberBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryCode,
                               @NonNull LinearLayout countryCodeLayout, @NonNull EditText mobileNumber,
                               @NonNull LinearLayout phoneContainer, @NonNull RelativeLayout phoneLayout,
                               @NonNull TextView phoneUse, @NonNull TextView provideContactNumberMessage) {
        this.rootView = rootView;
        this.countryCode = countryCode;
        this.countryCodeLayout = countryCodeLayout;
        this.mobileNumber = mobileNumber;
        this.phoneContainer = phoneContainer;
        this.phoneLayout = phoneLayout;
        this.phoneUse = phoneUse;
        this.provideContactNumberMessage = provideContactNumberMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root must really be a RelativeLayout, because the cast at construction is unchecked and
     * would otherwise throw ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static PhoneNumberBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so when a break leaves the labelled block it still
        // holds the ID of the view that was not found.
        int id;
        missingId: {
            id = ViewIds.countryCode;
            TextView countryCode = ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }

            id = ViewIds.countryCodeLL;
            LinearLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeLayout == null) {
                break missingId;
            }

            id = ViewIds.mobileNumber;
            EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = ViewIds.phoneLL;
            LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (phoneContainer == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneUse;
            TextView phoneUse = ViewBindings.findChildViewById(rootView, id);
            if (phoneUse == null) {
                break missingId;
            }

            id = ViewIds.provideContactNumberMessage;
            TextView provideContactNumberMessage = ViewBindings.findChildViewById(rootView, id);
            if (provideContactNumberMessage == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new PhoneNumberBinding((RelativeLayout) rootView, countryCode, countryCodeLayout,
                    mobileNumber, phoneContainer, phoneLayout, phoneUse,
                    provideContactNumberMessage);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message; for
        // example, if the mobileNumber view is absent, id still holds ViewIds.mobileNumber and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
