package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * Binds the views of the check_in_banner layout, merged into the banner view that inflates it: the
 * banner's text and the chevron shown when a tap does something.
 */
public final class CheckInBannerBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView checkInText;

    @NonNull
    public final View checkinChevron;

    private CheckInBannerBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.checkInText = rootView.findViewById(R.id.checkInText);
        this.checkinChevron = rootView.findViewById(R.id.checkinChevron);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                               boolean attachToParent) {
        inflater.inflate(R.layout.check_in_banner, parent, true);
        return new CheckInBannerBinding(parent);
    }
}
