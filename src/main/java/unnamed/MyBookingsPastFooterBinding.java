/*
 * View binding for the footer row under a past booking. bind looks up three views by id and wraps
 * them together with the root, and getRoot returns the view that was passed to bind, cast to
 * LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the footer row under a past booking (my_bookings_past_footer_row); the row is the root.
 */
public final class MyBookingsPastFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final ImageView linkIcon;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so bind is the only way to build an instance, and every field is checked to be
     * non-null first.
     */
    private MyBookingsPastFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerRow, @NonNull ImageView linkIcon, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.footerRow = footerRow;
        this.linkIcon = linkIcon;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static MyBookingsPastFooterBinding bind(@NonNull View rootView) {
        LinearLayout footerRow = rootView.findViewById(R.id.footerRow);
        if (footerRow == null) {
            // getResourceName gives the full resource name, in the form package:id/footerRow, for
            // the error message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerRow));
        }
        ImageView linkIcon = rootView.findViewById(R.id.linkIcon);
        if (linkIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linkIcon));
        }
        TextView footerText = rootView.findViewById(R.id.footerText);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
        }
        // View.findViewById also matches the view it is called on, so footerRow may be the root
        // itself. If the root is not a LinearLayout, the cast throws ClassCastException.
        return new MyBookingsPastFooterBinding((LinearLayout) rootView, footerRow, linkIcon, footerText);
    }
}
