/*
 * Holds the views of the about_flight_dialog layout: inflate creates the layout and hands its root
 * to bind, which finds the one required RecyclerView by id and keeps it with the LinearLayout
 * root.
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
 * View binding for the about your flights dialog's content: the list of flights and fare rules.
 */
public final class hideBanner implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final RecyclerView aboutFlightList;

   private hideBanner(@NonNull LinearLayout rootView, @NonNull RecyclerView aboutFlightList) {
      this.rootView = rootView;
      this.aboutFlightList = aboutFlightList;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static hideBanner inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static hideBanner inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only supplies layout params; attaching is the next step, and
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.about_flight_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static hideBanner bind(@NonNull View rootView) {
      int id;
      // id is assigned before the lookup so the code after this labelled block, reached only by
      // break, can report which id was absent.
      missingId: {
         id = ViewIds.about_flight_list;
         RecyclerView aboutFlightList = ViewBindings.findChildViewById(rootView, id);
         if (aboutFlightList == null) {
            break missingId;
         }
         // The layout's root must be a LinearLayout or this cast throws ClassCastException.
         return new hideBanner((LinearLayout) rootView, aboutFlightList);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
