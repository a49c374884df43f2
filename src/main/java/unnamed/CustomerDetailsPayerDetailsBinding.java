/*
 * Gives typed access to the views of the payer details layout. inflate builds the layout and hands
 * its root to bind. bind looks up each required child by id, wraps five included sub-layouts
 * (business program, email, names, phone and the summary bar) in their own bindings, and then
 * calls the constructor. The first missing child stops the lookups and raises a
 * NullPointerException naming that id's resource name. All fields are final and set only in the
 * constructor, so one instance always refers to one inflated view tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlToolbar;

public final class CustomerDetailsPayerDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ComposeView dialogComposeView;

    @NonNull
    public final ComposeView loadingComposeView;

    @NonNull
    public final PassengerBusinessProgramBinding passengerBusinessProgramLayout;

    @NonNull
    public final RelativeLayout passengerDetailsLayout;

    @NonNull
    public final PassengerEmailBinding passengerEmailLayout;

    @NonNull
    public final PassengerNamesBinding passengerNamesLayout;

    @NonNull
    public final PassengerPhoneNumberBinding passengerPhoneLayout;

    @NonNull
    public final TextView subHeader;

    @NonNull
    public final RelativeLayout subHeaderLayout;

    /**
     * Built from the child whose id is spelled summeryBarLayout, unlike this field's name.
     */
    @NonNull
    public final CustomerDetailsSummeryBarBinding summaryBarLayout;

    @NonNull
    public final DlToolbar toolbar;

    @NonNull
    public final LinearLayout viewContent;

    /**
     * Takes views that are already resolved. bind is the path that checks each one exists, so
     * calling this constructor directly skips those checks.
     */
    public CustomerDetailsPayerDetailsBinding(
                                        @NonNull LinearLayout rootView,
                                        @NonNull CheckBox checkBox,
                                        @NonNull Button continueButton,
                                        @NonNull ComposeView dialogComposeView,
                                        @NonNull ComposeView loadingComposeView,
                                        @NonNull PassengerBusinessProgramBinding passengerBusinessProgramLayout,
                                        @NonNull RelativeLayout passengerDetailsLayout,
                                        @NonNull PassengerEmailBinding passengerEmailLayout,
                                        @NonNull PassengerNamesBinding passengerNamesLayout,
                                        @NonNull PassengerPhoneNumberBinding passengerPhoneLayout,
                                        @NonNull TextView subHeader,
                                        @NonNull RelativeLayout subHeaderLayout,
                                        @NonNull CustomerDetailsSummeryBarBinding summaryBarLayout,
                                        @NonNull DlToolbar toolbar,
                                        @NonNull LinearLayout viewContent) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.continueButton = continueButton;
        this.dialogComposeView = dialogComposeView;
        this.loadingComposeView = loadingComposeView;
        this.passengerBusinessProgramLayout = passengerBusinessProgramLayout;
        this.passengerDetailsLayout = passengerDetailsLayout;
        this.passengerEmailLayout = passengerEmailLayout;
        this.passengerNamesLayout = passengerNamesLayout;
        this.passengerPhoneLayout = passengerPhoneLayout;
        this.subHeader = subHeader;
        this.subHeaderLayout = subHeaderLayout;
        this.summaryBarLayout = summaryBarLayout;
        this.toolbar = toolbar;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailsPayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. Layout attributes on the root that need a parent's LayoutParams
        // are therefore not applied, and the root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailsPayerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so parent only supplies LayoutParams. Attaching is done by
        // hand below, so bind still receives the layout's own root rather than the parent.
        View root = inflater.inflate(LayoutIds3.customer_details_payer_details_fragment, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailsPayerDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. When the block is left early, it still names the
        // view that was missing.
        int id;
        // Each break leaves this labeled block at the first missing view, skipping all later
        // lookups and the constructor call.
        missingId: {
            id = ViewIds.checkBox;
            // findChildViewById searches the views under the root (not the root itself) and yields
            // null when none matches, which is the only failure the checks below handle.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ViewIds.dialog_compose_view;
            ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
            if (dialogComposeView == null) {
                break missingId;
            }

            id = ViewIds.loading_compose_view;
            ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
            if (loadingComposeView == null) {
                break missingId;
            }

            id = ViewIds.passengerBusinessProgramLayout;
            View passengerBusinessProgramLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerBusinessProgramLayout == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before any later lookup, so whatever
            // its own bind does happens ahead of the passengerDetailsLayout check.
            PassengerBusinessProgramBinding binding_passengerBusinessProgramLayout = PassengerBusinessProgramBinding.bind(passengerBusinessProgramLayout);

            id = ViewIds.passengerDetailsLayout;
            RelativeLayout passengerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerDetailsLayout == null) {
                break missingId;
            }

            id = ViewIds.passengerEmailLayout;
            View passengerEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerEmailLayout == null) {
                break missingId;
            }
            PassengerEmailBinding binding_passengerEmailLayout = PassengerEmailBinding.bind(passengerEmailLayout);

            id = ViewIds.passengerNamesLayout;
            View passengerNamesLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerNamesLayout == null) {
                break missingId;
            }
            PassengerNamesBinding binding_passengerNamesLayout = PassengerNamesBinding.bind(passengerNamesLayout);

            id = ViewIds.passengerPhoneLayout;
            View passengerPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerPhoneLayout == null) {
                break missingId;
            }
            PassengerPhoneNumberBinding binding_passengerPhoneLayout = PassengerPhoneNumberBinding.bind(passengerPhoneLayout);

            id = ViewIds.subHeader;
            TextView subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            id = ViewIds.subHeaderLayout;
            RelativeLayout subHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (subHeaderLayout == null) {
                break missingId;
            }

            id = ViewIds.summeryBarLayout;
            View summeryBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (summeryBarLayout == null) {
                break missingId;
            }
            // Wraps the child found under summeryBarLayout; this binding becomes the
            // summaryBarLayout field.
            CustomerDetailsSummeryBarBinding binding_summeryBarLayout = CustomerDetailsSummeryBarBinding.bind(summeryBarLayout);

            id = ViewIds.toolbar;
            DlToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.view_content;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast makes bind throw
            // ClassCastException if the root is not a LinearLayout.
            return new CustomerDetailsPayerDetailsBinding((LinearLayout) rootView,checkBox,continueButton,dialogComposeView,loadingComposeView,binding_passengerBusinessProgramLayout,passengerDetailsLayout,binding_passengerEmailLayout,binding_passengerNamesLayout,binding_passengerPhoneLayout,subHeader,subHeaderLayout,binding_summeryBarLayout,toolbar,viewContent);
        }
        // Resolves the failing id to its resource name for the message; e.g. a missing continue
        // button yields text of the form pkg:id/continueButton.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers see a missing view as that exception type
        // rather than as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
