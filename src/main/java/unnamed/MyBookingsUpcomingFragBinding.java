/*
 * View binding of the upcoming bookings screen. c inflates the layout without a parent and hands
 * the result to bind. bind collects four children by id into public fields and casts the root to
 * ConstraintLayout. All four lookups run before one null check, so a missing view throws a single
 * exception that does not say which view it was.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

/**
 * View binding of my_bookings_upcoming_frag. MyUpcomingBookingsFragment looks its inflate method up
 * by the name "c".
 */
public final class MyBookingsUpcomingFragBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as a plain View, so any kind of view with this id satisfies the binding.
     */
    @NonNull
    public final View bookingDisruptionLayout;

    @NonNull
    public final MyButton redirectToWebButton;

    @NonNull
    public final MyTextView noBookingsMessage;

    private MyBookingsUpcomingFragBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull View bookingDisruptionLayout, @NonNull MyButton redirectToWebButton,
            @NonNull MyTextView noBookingsMessage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bookingDisruptionLayout = bookingDisruptionLayout;
        this.redirectToWebButton = redirectToWebButton;
        this.noBookingsMessage = noBookingsMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBookingsUpcomingFragBinding c(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the caller adds
        // the root to a container.
        return bind(inflater.inflate(R.layout.my_bookings_upcoming_frag, null, false));
    }

    @NonNull
    public static MyBookingsUpcomingFragBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView, so an id on the root itself is not
        // matched.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        View disruption = ViewBindings.findChildViewById(rootView, R.id.bookingDisruptionLayout);
        MyButton redirect = ViewBindings.findChildViewById(rootView, R.id.redirectToWebButton);
        MyTextView message = ViewBindings.findChildViewById(rootView, R.id.noBookingsMessage);
        // Any one missing view fails the whole binding, and the message names only the layout.
        if (recyclerView == null || disruption == null || redirect == null || message == null) {
            throw new NullPointerException("Missing required view in my_bookings_upcoming_frag");
        }
        // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
        return new MyBookingsUpcomingFragBinding((ConstraintLayout) rootView, recyclerView, disruption, redirect,
                message);
    }
}
