/*
 * Binds the seat_number_view layout, which inflate adds straight into the given parent. The parent
 * becomes the binding's root, and bind finds the seat number text view inside it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

/**
 * Binding for the seat_number_view layout, merged into the parent it is inflated into: the seat
 * number text.
 */
public final class SeatNumberViewBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final MyTextView seatNumber;

   private SeatNumberViewBinding(@NonNull View rootView, @NonNull MyTextView seatNumber) {
      this.rootView = rootView;
      this.seatNumber = seatNumber;
   }

   @NonNull
   public static SeatNumberViewBinding bind(@NonNull View view) {
      // findChildViewById searches below the given view. If the view is not found, a
      // NullPointerException names the missing resource.
      MyTextView seatNumber = (MyTextView)ViewBindings.findChildViewById(view, ViewIds.seatNumber);
      if (seatNumber == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.seatNumber)));
      }
      return new SeatNumberViewBinding(view, seatNumber);
   }

   @NonNull
   public static SeatNumberViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      // With a non-null parent and no attachToRoot argument, LayoutInflater attaches the inflated
      // layout to parent. bind therefore gets the parent, and getRoot returns the parent rather
      // than the inflated view.
      inflater.inflate(R.layout.seat_number_view, parent);
      return bind(parent);
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
