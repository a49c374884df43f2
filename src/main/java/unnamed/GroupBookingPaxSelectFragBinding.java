/*
 * Inflates group_booking_pax_select_frag and keeps its scroll root, its booking reference, last
 * name and first name fields and its log-in button as fields. c inflates the layout and hands the
 * view to bind, which looks up the four children and builds the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;

/**
 * View binding of group_booking_pax_select_frag. GroupBookingPaxSelectFragment looks its inflate
 * method up by the name "c".
 */
public final class GroupBookingPaxSelectFragBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final MyEditText bookingRefEdtTxt;

    @NonNull
    public final MyEditText lastnameEdtTxt;

    @NonNull
    public final MyEditText firstNameEdtTxt;

    @NonNull
    public final MyButton loginBtn;

    /**
     * Only bind creates instances, and it does so only after it has checked every view.
     */
    private GroupBookingPaxSelectFragBinding(@NonNull ScrollView rootView, @NonNull MyEditText bookingRefEdtTxt,
            @NonNull MyEditText lastnameEdtTxt, @NonNull MyEditText firstNameEdtTxt, @NonNull MyButton loginBtn) {
        this.rootView = rootView;
        this.bookingRefEdtTxt = bookingRefEdtTxt;
        this.lastnameEdtTxt = lastnameEdtTxt;
        this.firstNameEdtTxt = firstNameEdtTxt;
        this.loginBtn = loginBtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to its own
     * container.
     */
    @NonNull
    public static GroupBookingPaxSelectFragBinding c(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_booking_pax_select_frag, null, false));
    }

    /**
     * All four views must be present. One missing child makes the whole bind fail with a
     * NullPointerException that names the layout, not the view. The root itself must be a
     * ScrollView, or the cast below throws ClassCastException.
     */
    @NonNull
    public static GroupBookingPaxSelectFragBinding bind(@NonNull View rootView) {
        MyEditText bookingRef = ViewBindings.findChildViewById(rootView, R.id.bookingRefEdtTxt);
        MyEditText lastname = ViewBindings.findChildViewById(rootView, R.id.lastnameEdtTxt);
        MyEditText firstName = ViewBindings.findChildViewById(rootView, R.id.firstNameEdtTxt);
        MyButton login = ViewBindings.findChildViewById(rootView, R.id.loginBtn);
        if (bookingRef == null || lastname == null || firstName == null || login == null) {
            throw new NullPointerException("Missing required view in group_booking_pax_select_frag");
        }
        return new GroupBookingPaxSelectFragBinding((ScrollView) rootView, bookingRef, lastname, firstName, login);
    }
}
