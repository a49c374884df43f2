/*
 * Gives typed access to the seat selection views: a barrier, change and upgrade buttons, label and
 * value texts, and a space. inflate always attaches the layout into the given parent and then
 * binds against the parent itself, so the parent becomes this binding's root view. bind resolves
 * six children in order and fails on the first missing one with a NullPointerException naming its
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

public final class SeatSelectionBinding2 implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MyButton changeSeatButton;

    @NonNull
    public final MyTextView seatLabel;

    @NonNull
    public final MyTextView seatValue;

    @NonNull
    public final Space space;

    @NonNull
    public final MyButton upgradeSeatButton;

    public SeatSelectionBinding2(
                                        @NonNull View rootView,
                                        @NonNull Barrier barrier,
                                        @NonNull MyButton changeSeatButton,
                                        @NonNull MyTextView seatLabel,
                                        @NonNull MyTextView seatValue,
                                        @NonNull Space space,
                                        @NonNull MyButton upgradeSeatButton) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.changeSeatButton = changeSeatButton;
        this.seatLabel = seatLabel;
        this.seatValue = seatValue;
        this.space = space;
        this.upgradeSeatButton = upgradeSeatButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatSelectionBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required, because the layout is inflated into it and parent then serves as the
        // binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null, so the layout's
        // views become descendants of parent.
        inflater.inflate(LayoutIds3.seat_selection_mmf, parent);
        // Binds on parent, so lookups search all of parent's children in order. A matching id in a
        // view that was already in parent is found before the newly added views.
        return bind(parent);
    }

    @NonNull
    public static SeatSelectionBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The barrier's id is barrier2, while the field is named barrier.
            id = ViewIds.barrier2;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.changeSeatButton;
            MyButton changeSeatButton = ViewBindings.findChildViewById(rootView, id);
            if (changeSeatButton == null) {
                break missingId;
            }

            id = ViewIds.seatLabel;
            MyTextView seatLabel = ViewBindings.findChildViewById(rootView, id);
            if (seatLabel == null) {
                break missingId;
            }

            id = ViewIds.seatValue;
            MyTextView seatValue = ViewBindings.findChildViewById(rootView, id);
            if (seatValue == null) {
                break missingId;
            }

            id = ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.upgradeSeatButton;
            MyButton upgradeSeatButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeSeatButton == null) {
                break missingId;
            }

            return new SeatSelectionBinding2(rootView, barrier, changeSeatButton, seatLabel, seatValue, space, upgradeSeatButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
