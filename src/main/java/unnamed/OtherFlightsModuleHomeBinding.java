/*
 * Inflates other_flights_module_home and keeps only its root view, which getRoot returns; no child
 * view is looked up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the older home other-flights module's layout (other_flights_module_home), in which the module looks up no view.
 */
public final class OtherFlightsModuleHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private OtherFlightsModuleHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherFlightsModuleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root instead of parent, and the view is
        // then added to parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.other_flights_module_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OtherFlightsModuleHomeBinding(root);
    }
}
