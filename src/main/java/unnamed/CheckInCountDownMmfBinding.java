package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The flight hub's check-in countdown (check_in_count_down_mmf_view): the time left until check-in opens.
 */
public final class CheckInCountDownMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView countDownText;

    private CheckInCountDownMmfBinding(@NonNull View rootView, @NonNull TextView countDownText) {
        this.rootView = rootView;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static CheckInCountDownMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.check_in_count_down_mmf_view, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static CheckInCountDownMmfBinding bind(@NonNull View rootView) {
        TextView countDownText = rootView.findViewById(R.id.checkInCountdownText);
        if (countDownText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkInCountdownText));
        }
        return new CheckInCountDownMmfBinding(rootView, countDownText);
    }
}
