/*
 * Wraps the inflated root of the home module's layout; there are no child views to look up, so the
 * root is the only field kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the older home next-flight extras module's layout (home_module_next_flight_ancillaries), in which the module looks up no view.
 */
public final class NextFlightAncillariesModuleHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private NextFlightAncillariesModuleHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NextFlightAncillariesModuleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when asked, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.home_module_next_flight_ancillaries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NextFlightAncillariesModuleHomeBinding(root);
    }
}
