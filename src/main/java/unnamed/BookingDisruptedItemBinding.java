/*
 * Holds typed references to the views of a booking-disrupted item: a ConstraintLayout root with an
 * icon, a booking-reference text view and a separator. bind looks up each child by id and builds
 * the binding only when all three are found. Otherwise it throws, naming the resource of the
 * missing view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class BookingDisruptedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public BookingDisruptedItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView bookingDisruptedIcon,
                                       @NonNull MyTextView bookingRef,
                                       @NonNull View separator
    ) {
        this.rootView = rootView;
        this.bookingDisruptedIcon = bookingDisruptedIcon;
        this.bookingRef = bookingRef;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView bookingDisruptedIcon;

    @NonNull
    public final MyTextView bookingRef;

    @NonNull
    public final View separator;

    @NonNull
    public static BookingDisruptedItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path while id
        // still holds the id that was not found. Lookups run in order, so the first missing view
        // is the one reported.
        missingId:
        {
            id = ViewIds.bookingDisruptedIcon;
            ImageView bookingDisruptedIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookingDisruptedIcon == null) {
                break missingId;
            }

            id = ViewIds.bookingRef;
            MyTextView bookingRef = ViewBindings.findChildViewById(rootView, id);
            if (bookingRef == null) {
                break missingId;
            }

            id = ViewIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast assumes the passed view is the ConstraintLayout root; any other view type
            // fails here with a ClassCastException.
            return new BookingDisruptedItemBinding((ConstraintLayout) rootView,
                    bookingDisruptedIcon,
                    bookingRef,
                    separator
            );
        }
        // Reached only through a break, so id is the last id tried; getResourceName turns it into
        // the full resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
