package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The list of the other-flights module (other_flights_mmf), inflated into the module view.
 */
public final class OtherFlightsMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView otherFlightsList;

    private OtherFlightsMmfBinding(@NonNull View rootView, @NonNull RecyclerView otherFlightsList) {
        this.rootView = rootView;
        this.otherFlightsList = otherFlightsList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static OtherFlightsMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.other_flights_mmf, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static OtherFlightsMmfBinding bind(@NonNull View rootView) {
        RecyclerView otherFlightsList = rootView.findViewById(R.id.otherFlightsList);
        if (otherFlightsList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherFlightsList));
        }
        return new OtherFlightsMmfBinding(rootView, otherFlightsList);
    }
}
