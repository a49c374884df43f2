package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The home check-in countdown (check_in_count_down_view): the time left until check-in opens.
 */
public final class CountDownViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView countDownText;

    private CountDownViewBinding(@NonNull View rootView, @NonNull TextView countDownText) {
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
    public static CountDownViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.check_in_count_down_view, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static CountDownViewBinding bind(@NonNull View rootView) {
        TextView countDownText = rootView.findViewById(R.id.countDownText);
        if (countDownText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countDownText));
        }
        return new CountDownViewBinding(rootView, countDownText);
    }
}
