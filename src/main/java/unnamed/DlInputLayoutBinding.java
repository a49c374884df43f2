/*
 * View binding for a layout holding a DlTextInputLayout and a mandatory-field ImageView. bind
 * looks up both children by id and throws when either is missing, so a binding always holds both
 * views and the root returned by getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlTextInputLayout;

public final class DlInputLayoutBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final DlTextInputLayout dlInputLayout;

    @NonNull
    public final ImageView fieldOptionMandatory;

    public DlInputLayoutBinding(@NonNull View rootView, @NonNull DlTextInputLayout dlInputLayout, @NonNull ImageView fieldOptionMandatory) {
        this.rootView = rootView;
        this.dlInputLayout = dlInputLayout;
        this.fieldOptionMandatory = fieldOptionMandatory;
    }

    @NonNull
    public static DlInputLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception message names whichever view was
        // missing first.
        int id = ViewIds.dl_input_layout;
        DlTextInputLayout dlInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (dlInputLayout != null) {
            id = ViewIds.field_option_mandatory;
            ImageView fieldOptionMandatory = ViewBindings.findChildViewById(rootView, id);
            if (fieldOptionMandatory != null) {
                return new DlInputLayoutBinding(rootView, dlInputLayout, fieldOptionMandatory);
            }
        }
        // Reached when either lookup returns null. The message gives the resource name of the id
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
