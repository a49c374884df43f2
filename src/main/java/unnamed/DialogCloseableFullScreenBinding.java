/*
 * View binding for the closeable full-screen dialog layout. inflate builds the layout and hands
 * the root to bind, which finds the app bar, inner frame and toolbar by id and wraps them together
 * with the root. The root CoordinatorLayout is stored twice, as rootView and as coordinatorLayout.
 * A missing child ends binding with a NullPointerException naming that view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class DialogCloseableFullScreenBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout innerLayout;

    @NonNull
    public final Toolbar toolbar;

    public DialogCloseableFullScreenBinding(@NonNull CoordinatorLayout rootView1,
                                             @NonNull AppBarLayout appBar,
                                             @NonNull CoordinatorLayout coordinatorLayout,
                                             @NonNull FrameLayout innerLayout, @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView1;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.innerLayout = innerLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DialogCloseableFullScreenBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the first view that was not found.
        int id;
        missingId: {
            // Lookups run app bar, then inner layout, then toolbar; the first one missing is the
            // one reported.
            id = ViewIds.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The root view is itself the coordinator layout. A root of another type fails this
            // cast with ClassCastException, after the app bar lookup.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = ViewIds.inner_layout;
            FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DialogCloseableFullScreenBinding((CoordinatorLayout) rootView, appBar,
                    coordinatorLayout, innerLayout, toolbar);
        }
        // Reached only by a break; turns the recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCloseableFullScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout parameters
        // without attaching the view. Attachment is done below only when asked, and that needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.dl_dialog_closeable_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
