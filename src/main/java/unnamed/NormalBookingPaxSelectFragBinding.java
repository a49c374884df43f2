/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root, a ListView, a
 * LinearLayout and a MyTextView. Both inflate overloads inflate without attaching and add the root
 * themselves when asked, so bind always receives the detached or newly added root. bind looks the
 * three children up by id in a fixed order; the first one missing throws a NullPointerException
 * naming its resource, and the binding is built only when all three are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class NormalBookingPaxSelectFragBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ListView passengerNameList;

    @NonNull
    public final LinearLayout passengerSelectContainer;

    @NonNull
    public final MyTextView selectPassengerMessage;

    public NormalBookingPaxSelectFragBinding(@NonNull RelativeLayout rootView, @NonNull ListView passengerNameList, @NonNull LinearLayout passengerSelectContainer, @NonNull MyTextView selectPassengerMessage) {
        this.rootView = rootView;
        this.passengerNameList = passengerNameList;
        this.passengerSelectContainer = passengerSelectContainer;
        this.selectPassengerMessage = selectPassengerMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NormalBookingPaxSelectFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without a parent and without
        // parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static NormalBookingPaxSelectFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false so the root is returned rather than the parent; attaching is
        // done by addView. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds3.normal_booking_pax_select_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalBookingPaxSelectFragBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup currently being tried, so the message after the
        // nested checks names the view that was not found.
        int id = ViewIds.passengerNameList;
        ListView passengerNameList = (ListView) ViewBindings.findChildViewById(rootView, id);
        if (passengerNameList != null) {
            id = ViewIds.passengerSelectContainer;
            LinearLayout passengerSelectContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (passengerSelectContainer != null) {
                id = ViewIds.selectPassengerMessage;
                MyTextView selectPassengerMessage = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                if (selectPassengerMessage != null) {
                    // The cast requires the layout's root to be a RelativeLayout; any other root
                    // type throws ClassCastException here.
                    return new NormalBookingPaxSelectFragBinding((RelativeLayout) rootView, passengerNameList, passengerSelectContainer, selectPassengerMessage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
