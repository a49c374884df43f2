/*
 * View binding for an expanded forecast day. bind looks up six required children by ids from
 * ViewIds, in this order: date, icon, max, min, plane icon, description. It returns them with the
 * root cast to LinearLayout, or throws naming the first id not found. The constructor is public,
 * so a binding can also be built from views a caller already holds, and then no lookup or check
 * runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

/**
 * Holds the views of the weather_forecast_row_day_expanded layout, each checked to be present when
 * bind runs; the expanded day also shows the day's description.
 */
public final class ExpandedDayBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can read the root either way.
     */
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
    public final MyTextView description;

    /**
     * Stores the views as given; unlike bind, it does not check that they are present or that they
     * belong to rootView.
     */
    public ExpandedDayBinding(@NonNull LinearLayout rootView,
            @NonNull MyTextView date,
            @NonNull ImageView icon,
            @NonNull MyTextView max,
            @NonNull MyTextView min,
            @NonNull ImageView planeIcon,
            @NonNull MyTextView description) {
        this.rootView = rootView;
        this.date = date;
        this.icon = icon;
        this.max = max;
        this.min = min;
        this.planeIcon = planeIcon;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandedDayBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the shared error path below. id is set before each
        // lookup, so after a break it holds the id that failed.
        missingId: {
            id = ViewIds.cdDate;
            MyTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = ViewIds.cdIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.cdMax;
            MyTextView max = ViewBindings.findChildViewById(rootView, id);
            if (max == null) {
                break missingId;
            }

            id = ViewIds.cdMin;
            MyTextView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = ViewIds.cdPlaneIcon;
            ImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
            if (planeIcon == null) {
                break missingId;
            }

            // Description is looked up last, so a layout missing both the plane icon and the
            // description is reported as missing cdPlaneIcon.
            id = ViewIds.cdDescription;
            MyTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root throws ClassCastException even
            // when all six children are found.
            return new ExpandedDayBinding((LinearLayout) rootView, date, icon, max, min, planeIcon,
                    description);
        }
        // The numeric id is turned into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
