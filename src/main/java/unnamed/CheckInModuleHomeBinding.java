/*
 * Inflates the layout and passes its root to bind, which looks up the check-in button view by ID
 * and wraps the root and the button together. Callers then reach the button through checkInView
 * without searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.activity.launch.CheckInButtonView;

/**
 * Binds the older home check-in module's layout (check_in_module_home): the home check-in button
 * view that the module reloads.
 */
public final class CheckInModuleHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckInButtonView checkInView;

    private CheckInModuleHomeBinding(@NonNull View rootView, @NonNull CheckInButtonView checkInView) {
        this.rootView = rootView;
        this.checkInView = checkInView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInModuleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind always receives the layout's
        // root rather than the parent. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.check_in_module_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException when the layout lacks the check-in view. */
    @NonNull
    public static CheckInModuleHomeBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants. Its generic result is cast to
        // CheckInButtonView on assignment, so a view of another type under this ID throws
        // ClassCastException.
        CheckInButtonView checkInView = rootView.findViewById(R.id.checkInView);
        if (checkInView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkInView));
        }
        return new CheckInModuleHomeBinding(rootView, checkInView);
    }
}
