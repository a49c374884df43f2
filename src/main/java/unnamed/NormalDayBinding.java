/*
 * View binding for a day row whose root is a LinearLayout. bind looks up seven child views by id
 * under a root view and, only when all are found, builds a binding holding them along with the
 * root. The first missing child stops the lookup and raises a NullPointerException naming that
 * view's resource. getRoot returns the same root that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class NormalDayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyTextView date;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyTextView max;

    @NonNull
    public final MyTextView min;

    @NonNull
    public final ImageView planeIcon;

    @NonNull
    public final LinearLayout normalDay;

    @NonNull
    public final View normalDayDivider;

    public NormalDayBinding(@NonNull LinearLayout rootView,
            @NonNull MyTextView date,
            @NonNull ImageView icon,
            @NonNull MyTextView max,
            @NonNull MyTextView min,
            @NonNull ImageView planeIcon,
            @NonNull LinearLayout normalDay,
            @NonNull View normalDayDivider) {
        this.rootView = rootView;
        this.date = date;
        this.icon = icon;
        this.max = max;
        this.min = min;
        this.planeIcon = planeIcon;
        this.normalDay = normalDay;
        this.normalDayDivider = normalDayDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalDayBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that after a break it still holds the id of
        // the view that was not found, for use in the error message.
        int id;
        // Each lookup sets id before searching, and a null result breaks out at once, so only the
        // first missing view is reported. For example, if date and icon exist but max does not, id
        // stays at ViewIds.ndMax and the remaining lookups are skipped.
        missingId: {
            id = ViewIds.ndDate;
            MyTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = ViewIds.ndIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.ndMax;
            MyTextView max = ViewBindings.findChildViewById(rootView, id);
            if (max == null) {
                break missingId;
            }

            id = ViewIds.ndMin;
            MyTextView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = ViewIds.ndPlaneIcon;
            ImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
            if (planeIcon == null) {
                break missingId;
            }

            id = ViewIds.normalDay;
            LinearLayout normalDay = ViewBindings.findChildViewById(rootView, id);
            if (normalDay == null) {
                break missingId;
            }

            id = ViewIds.normalDayDivider;
            View normalDayDivider = ViewBindings.findChildViewById(rootView, id);
            if (normalDayDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other View type fails here with
            // ClassCastException even when every child exists.
            return new NormalDayBinding((LinearLayout) rootView, date, icon, max, min, planeIcon,
                    normalDay, normalDayDivider);
        }
        // getResourceName turns the int id into its resource name for the message; it throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
