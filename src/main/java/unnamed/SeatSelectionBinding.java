/*
 * Typed view references for the seat selection layout. bind looks up six required child views
 * under a root view, and any missing child ends the lookup with an exception. inflate adds the
 * layout to a parent and then binds that parent as the root.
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

public final class SeatSelectionBinding implements ViewBinding {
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

   public SeatSelectionBinding(@NonNull View rootView, @NonNull Barrier barrier, @NonNull MyButton changeSeatButton, @NonNull MyTextView seatLabel, @NonNull MyTextView seatValue, @NonNull Space space, @NonNull MyButton upgradeSeatButton) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.changeSeatButton = changeSeatButton;
      this.seatLabel = seatLabel;
      this.seatValue = seatValue;
      this.space = space;
      this.upgradeSeatButton = upgradeSeatButton;
   }

   @NonNull
   public static SeatSelectionBinding bind(@NonNull View view) {
      // id always holds the id of the current lookup, so after a failed lookup it names the
      // missing view. For example, if seatLabel is absent, the loop stops with id equal to
      // ViewIds.seatLabel, and that resource name appears in the message.
      int id = ViewIds.barrier2;
      Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, id);
      // Each lookup runs only if the previous one succeeded, so only the first missing view is
      // reported.
      if (barrier != null) {
         id = ViewIds.changeSeatButton;
         MyButton changeSeatButton = (MyButton)ViewBindings.findChildViewById(view, id);
         if (changeSeatButton != null) {
            id = ViewIds.seatLabel;
            MyTextView seatLabel = (MyTextView)ViewBindings.findChildViewById(view, id);
            if (seatLabel != null) {
               id = ViewIds.seatValue;
               MyTextView seatValue = (MyTextView)ViewBindings.findChildViewById(view, id);
               if (seatValue != null) {
                  id = ViewIds.space;
                  Space space = (Space)ViewBindings.findChildViewById(view, id);
                  if (space != null) {
                     id = ViewIds.upgradeSeatButton;
                     MyButton upgradeSeatButton = (MyButton)ViewBindings.findChildViewById(view, id);
                     if (upgradeSeatButton != null) {
                        // The given view itself becomes rootView and is not searched for by id.
                        return new SeatSelectionBinding(view, barrier, changeSeatButton, seatLabel, seatValue, space, upgradeSeatButton);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static SeatSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         // Inflating with a non-null parent adds the layout's views as children of parent. bind
         // then receives the parent, so getRoot returns the parent rather than the layout's own
         // top view.
         inflater.inflate(LayoutIds3.seat_selection, parent);
         return bind(parent);
      } else {
         // Reached only if a caller ignores the @NonNull contract and passes null.
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns whatever view was passed to bind, which for inflate is the parent.
      return this.rootView;
   }
}
