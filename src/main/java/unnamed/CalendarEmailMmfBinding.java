package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The flight hub's calendar and share panel (calendar_email_mmf): add the booking to the calendar,
 * share the flight.
 */
public final class CalendarEmailMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    private CalendarEmailMmfBinding(@NonNull View rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static CalendarEmailMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.calendar_email_mmf, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static CalendarEmailMmfBinding bind(@NonNull View rootView) {
        int id = R.id.primaryButton;
        Button primaryButton = rootView.findViewById(id);
        if (primaryButton != null) {
            id = R.id.secondaryButton;
            Button secondaryButton = rootView.findViewById(id);
            if (secondaryButton != null) {
                return new CalendarEmailMmfBinding(rootView, primaryButton, secondaryButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
