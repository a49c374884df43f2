package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlToolbar;

/**
 * Binds customer_details_add_edit_passenger, the form that adds a travel companion or edits a
 * passenger: the names section (m), date of birth (c, d), gender (k, g), frequent flyer section (h),
 * saving as a companion (p, r, l), the drop-down host (f), the toolbar (n) and continue (b). The
 * field names are those the fragment reads.
 */
public final class CustomerDetailsAddEditPassengerBinding implements ViewBinding {

    /** The names section: sub-header (c), title selector (h), first name (d) and last name (f). */
    public static final class Names {
        @NonNull public final TextView c;
        @NonNull public final TextView h;
        @NonNull public final EditText d;
        @NonNull public final EditText f;

        Names(View root) {
            c = require(root, R.id.add_edit_sub_header);
            h = require(root, R.id.add_edit_title_selector);
            d = require(root, R.id.add_edit_first_name);
            f = require(root, R.id.add_edit_last_name);
        }
    }

    /**
     * The frequent flyer section: yes (k) and no (b), the number (d) and its row (f), the programme
     * selector row (h) and its text (g).
     */
    public static final class FrequentFlyer {
        @NonNull public final RadioButton k;
        @NonNull public final RadioButton b;
        @NonNull public final EditText d;
        @NonNull public final View f;
        @NonNull public final View h;
        @NonNull public final TextView g;

        FrequentFlyer(View root) {
            k = require(root, R.id.add_edit_frequent_flyer_yes);
            b = require(root, R.id.add_edit_frequent_flyer_no);
            d = require(root, R.id.add_edit_frequent_flyer_number);
            f = require(root, R.id.add_edit_frequent_flyer_number_layout);
            h = require(root, R.id.add_edit_frequent_flyer_programme_layout);
            g = require(root, R.id.add_edit_frequent_flyer_programme);
        }
    }

    @NonNull private final RelativeLayout rootView;
    @NonNull public final DlToolbar n;
    @NonNull public final Names m;
    @NonNull public final Button b;
    @NonNull public final FrequentFlyer h;
    @NonNull public final View c;
    @NonNull public final EditText d;
    @NonNull public final RadioButton k;
    @NonNull public final RadioButton g;
    @NonNull public final ComposeView f;
    @NonNull public final View p;
    @NonNull public final RadioButton r;
    @NonNull public final RadioButton l;

    private CustomerDetailsAddEditPassengerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        n = require(rootView, R.id.add_edit_toolbar);
        m = new Names(require(rootView, R.id.add_edit_names));
        b = require(rootView, R.id.add_edit_continue);
        h = new FrequentFlyer(require(rootView, R.id.add_edit_frequent_flyer));
        c = require(rootView, R.id.add_edit_date_of_birth_layout);
        d = require(rootView, R.id.add_edit_date_of_birth);
        k = require(rootView, R.id.add_edit_male);
        g = require(rootView, R.id.add_edit_female);
        f = require(rootView, R.id.add_edit_dialog_compose_view);
        p = require(rootView, R.id.add_edit_save_companion);
        r = require(rootView, R.id.add_edit_save_companion_yes);
        l = require(rootView, R.id.add_edit_save_companion_no);
    }

    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailsAddEditPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailsAddEditPassengerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.customer_details_add_edit_passenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailsAddEditPassengerBinding bind(@NonNull View rootView) {
        return new CustomerDetailsAddEditPassengerBinding((RelativeLayout) rootView);
    }
}
