/*
 * Wraps an already inflated force-update view: bind looks up the update button by id and returns a
 * binding holding the root and that button, or fails at once if the layout lacks it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of the force_update_fragment layout that ForceUpdateFragment uses: its update
 * button.
 */
public final class ForceUpdateFragmentBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button updateButton;

    private ForceUpdateFragmentBinding(@NonNull View rootView, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForceUpdateFragmentBinding bind(@NonNull View rootView) {
        Button updateButton = rootView.findViewById(ViewIds.updateButton);
        // A layout without the button throws here, naming the missing id, so the @NonNull
        // updateButton field can never end up holding null.
        if (updateButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(ViewIds.updateButton));
        }
        return new ForceUpdateFragmentBinding(rootView, updateButton);
    }
}
