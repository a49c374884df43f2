/*
 * Looks up each required view of the inflated login_frag layout by id and keeps it as a public
 * final field. bind fails outright when any one is absent, so a binding never holds a missing
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlInputField;

/**
 * Binds the views of the login_frag layout: the user name and password fields, the stay-logged-in
 * choice, the log-in button and the register and help links.
 */
public final class LoginFragBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. bind casts the layout's root view to
     * this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DlInputField username;

    @NonNull
    public final DlInputField password;

    @NonNull
    public final TextView lpiKeepMeLoggedInPreference;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView tvRegisteredForOnlineBookings;

    @NonNull
    public final Button btnHelp;

    public LoginFragBinding(@NonNull ConstraintLayout rootView, @NonNull DlInputField username,
                            @NonNull DlInputField password, @NonNull TextView lpiKeepMeLoggedInPreference,
                            @NonNull Button btnLogin, @NonNull TextView tvRegisteredForOnlineBookings,
                            @NonNull Button btnHelp) {
        this.rootView = rootView;
        this.username = username;
        this.password = password;
        this.lpiKeepMeLoggedInPreference = lpiKeepMeLoggedInPreference;
        this.btnLogin = btnLogin;
        this.tvRegisteredForOnlineBookings = tvRegisteredForOnlineBookings;
        this.btnHelp = btnHelp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the view is attached to nothing and
        // its root takes no layout params from a container.
        return bind(inflater.inflate(R.layout.login_frag, null, false));
    }

    @NonNull
    public static LoginFragBinding bind(@NonNull View rootView) {
        // Each step stores the id before looking it up, and the nested checks stop at the first
        // view not found, so id still names that view when the error is thrown. If btn_login is
        // missing, the message names btn_login's resource and no later id is tried.
        int id = R.id.username;
        DlInputField username = ViewBindings.findChildViewById(rootView, id);
        if (username != null) {
            id = R.id.password;
            DlInputField password = ViewBindings.findChildViewById(rootView, id);
            if (password != null) {
                id = R.id.lpi_keep_me_logged_in_preference;
                TextView preference = ViewBindings.findChildViewById(rootView, id);
                if (preference != null) {
                    id = R.id.btn_login;
                    Button btnLogin = ViewBindings.findChildViewById(rootView, id);
                    if (btnLogin != null) {
                        id = R.id.tv_registered_for_online_bookings;
                        TextView register = ViewBindings.findChildViewById(rootView, id);
                        if (register != null) {
                            id = R.id.btn_help;
                            Button btnHelp = ViewBindings.findChildViewById(rootView, id);
                            if (btnHelp != null) {
                                // All six lookups succeeded at this point. The cast expects the
                                // layout's root to be a ConstraintLayout and throws
                                // ClassCastException on any other root.
                                return new LoginFragBinding((ConstraintLayout) rootView, username, password,
                                        preference, btnLogin, register, btnHelp);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id (package, type and
        // entry), which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
