/*
 * Ties one row of the recent searches list to typed fields. inflate inflates the row layout
 * unattached, adds it to the parent only on request, and passes the root to bind. bind looks up
 * the seven required text views by id in a fixed order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * View binding for one row of the recent searches list.
 */
public final class RecentSearchRowBinding implements ViewBinding {
   /**
    * The view given to bind, cast to LinearLayout; getRoot returns it.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView dateSeparator;
   @NonNull
   public final TextView departDateTextView;
   @NonNull
   public final TextView flightArrivalTextView;
   @NonNull
   public final TextView flightClass;
   @NonNull
   public final TextView flightDepartTextView;
   @NonNull
   public final TextView returnDate;
   @NonNull
   public final TextView searchType;

   /**
    * Private so that instances come only from bind, after every view has been checked non-null.
    */
   private RecentSearchRowBinding(@NonNull LinearLayout rootView, @NonNull TextView dateSeparator,
         @NonNull TextView departDateTextView, @NonNull TextView flightArrivalTextView, @NonNull TextView flightClass,
         @NonNull TextView flightDepartTextView, @NonNull TextView returnDate, @NonNull TextView searchType) {
      this.rootView = rootView;
      this.dateSeparator = dateSeparator;
      this.departDateTextView = departDateTextView;
      this.flightArrivalTextView = flightArrivalTextView;
      this.flightClass = flightClass;
      this.flightDepartTextView = flightDepartTextView;
      this.returnDate = returnDate;
      this.searchType = searchType;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecentSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot stays false so the inflater returns the row itself rather than the parent;
      // the parent only supplies layout parameters.
      View root = inflater.inflate(R.layout.recent_search_row, parent, false);
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static RecentSearchRowBinding bind(@NonNull View rootView) {
      // Records the id being looked up, so that after a break it names the missing view.
      int id;
      // Any failed lookup breaks to the throw below; reaching the return means all seven views
      // were found.
      missingId: {
         id = R.id.dateSeparator;
         TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
         if (dateSeparator == null) {
            break missingId;
         }
         id = R.id.departDateTextView;
         TextView departDateTextView = ViewBindings.findChildViewById(rootView, id);
         if (departDateTextView == null) {
            break missingId;
         }
         id = R.id.flightArrivalTextView;
         TextView flightArrivalTextView = ViewBindings.findChildViewById(rootView, id);
         if (flightArrivalTextView == null) {
            break missingId;
         }
         id = R.id.flightClass;
         TextView flightClass = ViewBindings.findChildViewById(rootView, id);
         if (flightClass == null) {
            break missingId;
         }
         id = R.id.flightDepartTextView;
         TextView flightDepartTextView = ViewBindings.findChildViewById(rootView, id);
         if (flightDepartTextView == null) {
            break missingId;
         }
         id = R.id.returnDate;
         TextView returnDate = ViewBindings.findChildViewById(rootView, id);
         if (returnDate == null) {
            break missingId;
         }
         id = R.id.searchType;
         TextView searchType = ViewBindings.findChildViewById(rootView, id);
         if (searchType == null) {
            break missingId;
         }
         // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
         return new RecentSearchRowBinding((LinearLayout) rootView, dateSeparator, departDateTextView,
               flightArrivalTextView, flightClass, flightDepartTextView, returnDate, searchType);
      }
      // Turns the id into its package:type/name resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
