package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The flight hub's "manage booking" row (manage_my_booking_mmf): its title; a tap on the row opens manage booking.
 */
public final class ManageMyBookingMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    private ManageMyBookingMmfBinding(@NonNull View rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static ManageMyBookingMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.manage_my_booking_mmf, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ManageMyBookingMmfBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.manageMyBookingTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.manageMyBookingTitle));
        }
        return new ManageMyBookingMmfBinding(rootView, title);
    }
}
