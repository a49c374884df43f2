/*
 * Wraps only the inflated layout's root. With no child views to look up there is no bind step that
 * can fail, so inflate constructs the binding directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the older home check-in and boarding-pass module's layout (check_in_manage_boarding_pass_module_home), in which the module looks up no view.
 */
public final class CheckInManageBoardingPassModuleHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CheckInManageBoardingPassModuleHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInManageBoardingPassModuleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so the binding always holds the
        // layout's own root. Parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.check_in_manage_boarding_pass_module_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CheckInManageBoardingPassModuleHomeBinding(root);
    }
}
