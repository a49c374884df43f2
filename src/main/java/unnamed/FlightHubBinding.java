/*
 * Gives typed fields for the flight hub layout's views so callers need no lookups. inflate builds
 * the layout and passes its root to bind, which finds each required child by id and fails on the
 * first one absent. The root PullToRefreshLayout is exposed both through getRoot and as
 * refreshLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.module.mmf.BookingInformationMmf;
import com.ba.mobile.ui.module.mmf.FlightModuleMMF;
import com.ba.mobile.ui.module.mmf.OtherFlightsMmfView;

/**
 * Binds the views of the flight_hub_frag layout: the city image, the flight, booking information
 * and other flights modules, inside the pull-to-refresh layout.
 */
public final class FlightHubBinding implements ViewBinding {
    @NonNull
    private final PullToRefreshLayout rootView;

    @NonNull
    public final PullToRefreshLayout refreshLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FlightModuleMMF flightModule;

    @NonNull
    public final BookingInformationMmf bookingInformation;

    @NonNull
    public final OtherFlightsMmfView otherFlights;

    private FlightHubBinding(@NonNull PullToRefreshLayout rootView, @NonNull ImageView image,
                             @NonNull FlightModuleMMF flightModule,
                             @NonNull BookingInformationMmf bookingInformation,
                             @NonNull OtherFlightsMmfView otherFlights) {
        this.rootView = rootView;
        // refreshLayout is the same object as the root, because the layout's root view is the
        // pull-to-refresh container, so no separate lookup is made.
        this.refreshLayout = rootView;
        this.image = image;
        this.flightModule = flightModule;
        this.bookingInformation = bookingInformation;
        this.otherFlights = otherFlights;
    }

    @Override
    @NonNull
    public PullToRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightHubBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's root rather than
        // parent. It is then added by hand when asked, which keeps root a PullToRefreshLayout for
        // bind's cast.
        View root = inflater.inflate(R.layout.flight_hub_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightHubBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up. When a nested check fails, it still
        // names that first missing view for the error message.
        int id;
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.flightModule;
            FlightModuleMMF flightModule = ViewBindings.findChildViewById(rootView, id);
            if (flightModule != null) {
                id = R.id.bookingInformation;
                BookingInformationMmf bookingInformation = ViewBindings.findChildViewById(rootView, id);
                if (bookingInformation != null) {
                    id = R.id.otherFlights;
                    OtherFlightsMmfView otherFlights = ViewBindings.findChildViewById(rootView, id);
                    if (otherFlights != null) {
                        // The root is cast rather than looked up, so a layout whose root is not a
                        // PullToRefreshLayout fails here with ClassCastException.
                        return new FlightHubBinding((PullToRefreshLayout) rootView, image, flightModule,
                                bookingInformation, otherFlights);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If image is found but flightModule is not, id
        // is still R.id.flightModule, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
