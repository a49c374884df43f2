/*
 * View binding for a layout whose root is itself a single TextView. inflate builds the layout and
 * attaches it when asked, and bind wraps an existing root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AvailabilityLegalDisclaimerItemBinding implements ViewBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView rootView;

    public AvailabilityLegalDisclaimerItemBinding(@NonNull TextView rootView, @NonNull TextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AvailabilityLegalDisclaimerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand, so bind always receives the layout
        // root. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.availability_legal_disclaimer_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return AvailabilityLegalDisclaimerItemBinding.bind(view);
    }

    @NonNull
    public static AvailabilityLegalDisclaimerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is the text view, so both fields point at the same object. A root that is
        // not a TextView throws ClassCastException.
        TextView textView = (TextView)rootView;
        return new AvailabilityLegalDisclaimerItemBinding(textView, textView);
    }
}
