/*
 * View binding for the customer_details_passenger_list_fragment layout. inflate creates the layout
 * and optionally adds it to a parent, then hands the root to bind. bind looks up four required
 * children by id: continue button, loading ComposeView, RecyclerView and toolbar. It builds the
 * binding with the root cast to ConstraintLayout. If any child is missing, bind throws a
 * NullPointerException naming that view's resource, and no binding is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlToolbar;

public final class CustomerDetailsPassengerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ComposeView loadingComposeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DlToolbar toolbar;

    public CustomerDetailsPassengerListBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull Button continueButton,
                                               @NonNull ComposeView loadingComposeView,
                                               @NonNull RecyclerView recyclerView,
                                               @NonNull DlToolbar toolbar) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.loadingComposeView = loadingComposeView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailsPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailsPassengerListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, and inflate returns the
        // inflated root itself rather than the parent.
        View root = inflater.inflate(LayoutIds3.customer_details_passenger_list_fragment, parent,
                false);
        if (attachToParent) {
            // Asking to attach while passing a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailsPassengerListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id set to the first
        // missing view. The order is button, compose view, list, toolbar.
        missingId:
        {
            id = ViewIds.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ViewIds.loading_compose_view;
            ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
            if (loadingComposeView == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            DlToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast assumes the layout's root is a ConstraintLayout. Any other root type
            // throws ClassCastException.
            return new CustomerDetailsPassengerListBinding((ConstraintLayout) rootView, continueButton
                    , loadingComposeView, recyclerView, toolbar);
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
