/*
 * Gives typed access to the three required children of the who-is-paying layout: a loading compose
 * view, a list and a toolbar. inflate creates the layout and passes its root to bind. bind
 * resolves the children in order and builds the instance. The first missing child aborts with a
 * NullPointerException naming its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlToolbar;

public final class CustomerDetailsWhoIsPayingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView loadingComposeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DlToolbar toolbar;

    public CustomerDetailsWhoIsPayingBinding(
                @NonNull ConstraintLayout rootView,
                @NonNull ComposeView loadingComposeView,
                @NonNull RecyclerView recyclerView,
                @NonNull DlToolbar toolbar) {
        this.rootView = rootView;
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
    public static CustomerDetailsWhoIsPayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailsWhoIsPayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off, so the returned view is the layout root and not the
        // parent. A non-null parent only shapes the root's LayoutParams.
        View root = inflater.inflate(LayoutIds3.customer_details_who_is_paying_fragment, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailsWhoIsPayingBinding bind(@NonNull View rootView) {
        int id;
        // Left by break at the first null lookup; id then holds that view's id for the message
        // below.
        missingId: {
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

            // The cast requires the layout root to be a ConstraintLayout. Otherwise
            // ClassCastException is thrown here, after all lookups have succeeded.
            return new CustomerDetailsWhoIsPayingBinding((ConstraintLayout) rootView, loadingComposeView, recyclerView,toolbar);
        }
        // Turns the failed id into its full resource name, e.g. pkg:id/recyclerView when the list
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
