/*
 * View binding for a LinearLayout-rooted button panel. It holds a book-flight button with an icon,
 * a flight-status button, a log-in button, a create-account link, a create-account row and a
 * status-buttons layout. inflate creates the layout and passes its root to bind. bind resolves the
 * six child views in a fixed order and builds the binding only when all are found; otherwise it
 * throws and names the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyButtonWithIcon;
import com.ba.mobile.ui.MyTextView;

public final class StatusButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyButtonWithIcon bookFlightButton;

    @NonNull
    public final MyTextView createAccountLink;

    @NonNull
    public final LinearLayout createAccountRow;

    @NonNull
    public final MyButton flightStatusButton;

    @NonNull
    public final MyButton logInButton;

    @NonNull
    public final LinearLayout statusButtons;

    public StatusButtonsBinding(@NonNull LinearLayout rootView,
                                @NonNull MyButtonWithIcon bookFlightButton,
                                @NonNull MyTextView createAccountLink,
                                @NonNull LinearLayout createAccountRow,
                                @NonNull MyButton flightStatusButton,
                                @NonNull MyButton logInButton,
                                @NonNull LinearLayout statusButtons) {
        this.rootView = rootView;
        this.bookFlightButton = bookFlightButton;
        this.createAccountLink = createAccountLink;
        this.createAccountRow = createAccountRow;
        this.flightStatusButton = flightStatusButton;
        this.logInButton = logInButton;
        this.statusButtons = statusButtons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the binding wraps
        // the layout's own root. attachToParent set to true needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(LayoutIds3.module_in_page_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusButtonsBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed lookup it holds exactly the ID
        // that was missing.
        int id;
        id = ViewIds.book_a_flight_button;
        MyButtonWithIcon bookFlightButton = ViewBindings.findChildViewById(rootView, id);
        if (bookFlightButton != null) {
            id = ViewIds.create_account_link;
            MyTextView createAccountLink = ViewBindings.findChildViewById(rootView, id);
            if (createAccountLink != null) {
                id = ViewIds.create_account_row;
                LinearLayout createAccountRow = ViewBindings.findChildViewById(rootView, id);
                if (createAccountRow != null) {
                    id = ViewIds.flight_status_button;
                    MyButton flightStatusButton = ViewBindings.findChildViewById(rootView, id);
                    if (flightStatusButton != null) {
                        id = ViewIds.log_in_button;
                        MyButton logInButton = ViewBindings.findChildViewById(rootView, id);
                        if (logInButton != null) {
                            id = ViewIds.status_buttons;
                            LinearLayout statusButtons = ViewBindings.findChildViewById(rootView, id);
                            if (statusButtons != null) {
                                // The root is cast only after all six children are found. A
                                // missing child is therefore reported before a wrong root type
                                // could raise ClassCastException.
                                return new StatusButtonsBinding((LinearLayout) rootView,
                                        bookFlightButton, createAccountLink, createAccountRow,
                                        flightStatusButton, logInButton, statusButtons);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three lookups succeed but the flight-status button is absent, id
        // holds ViewIds.flight_status_button. The message then names that resource, and the later
        // views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
