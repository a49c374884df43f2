/*
 * Links the baggage allowance dialog layout to typed view fields: inflate creates the layout and
 * hands it to bind, which looks up the required list by id and wraps it with the root. The
 * constructor is private, so instances come only through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the baggage allowance dialog's content: the list of flights and allowances.
 */
public final class BaggageAllowanceBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;

   private BaggageAllowanceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BaggageAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from one.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BaggageAllowanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates unattached and adds the view itself when asked, so attachToParent set to
      // true needs a non-null parent.
      View root = inflater.inflate(R.layout.baggage_allowance_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static BaggageAllowanceBinding bind(@NonNull View rootView) {
      int id;
      // The labelled block is left by break when the list is absent, falling through to the error
      // with id still holding the id that was not found.
      missingId: {
         id = ViewIds.baggage_allowance_list;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         // Casts the root to LinearLayout, so a root of another type throws ClassCastException.
         return new BaggageAllowanceBinding((LinearLayout) rootView, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
