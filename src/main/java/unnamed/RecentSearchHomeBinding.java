/*
 * Ties the home screen's recent search card layout to typed fields. inflate inflates the layout
 * unattached, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * the nine required child views by id in a fixed order and builds the binding only when every one
 * is found. Every field is final and set once in the private constructor, so a binding never holds
 * a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the home screen's recent search card.
 */
public final class RecentSearchHomeBinding implements ViewBinding {
   /**
    * The view given to bind, cast to LinearLayout; getRoot returns it.
    */
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView cabinClass;
   @NonNull
   public final ImageView cityImage;
   @NonNull
   public final TextView dateSeparator;
   @NonNull
   public final TextView outboundDate;
   @NonNull
   public final TextView passengers;
   @NonNull
   public final LinearLayout recentSearchDetails;
   @NonNull
   public final TextView returnDate;
   @NonNull
   public final TextView routeTitle;
   @NonNull
   public final Button showMoreButton;

   /**
    * Private so that bind, which has already checked each view for null, is the only way to build
    * one.
    */
   private RecentSearchHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView cabinClass, @NonNull ImageView cityImage, @NonNull TextView dateSeparator, @NonNull TextView outboundDate, @NonNull TextView passengers, @NonNull LinearLayout recentSearchDetails, @NonNull TextView returnDate, @NonNull TextView routeTitle, @NonNull Button showMoreButton) {
      this.rootView = rootView;
      this.cabinClass = cabinClass;
      this.cityImage = cityImage;
      this.dateSeparator = dateSeparator;
      this.outboundDate = outboundDate;
      this.passengers = passengers;
      this.recentSearchDetails = recentSearchDetails;
      this.returnDate = returnDate;
      this.routeTitle = routeTitle;
      this.showMoreButton = showMoreButton;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so the root is returned detached and the caller adds it wherever it belongs.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RecentSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false even when a parent is given, because a true value would make the
      // inflater return the parent, and bind would then search the wrong view. The parent is still
      // passed so the inflater can build the root's layout parameters for it.
      View root = inflater.inflate(R.layout.recent_search_home, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static RecentSearchHomeBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so after a break it names the view that was
      // missing.
      int id;
      // Each failed lookup breaks out of this block to the throw below; the block only ends
      // normally by returning a complete binding.
      missingId: {
         id = R.id.cabinClass;
         TextView cabinClass = ViewBindings.findChildViewById(rootView, id);
         if (cabinClass == null) {
            break missingId;
         }
         id = R.id.cityImage;
         ImageView cityImage = ViewBindings.findChildViewById(rootView, id);
         if (cityImage == null) {
            break missingId;
         }
         id = R.id.dateSeparator;
         TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
         if (dateSeparator == null) {
            break missingId;
         }
         id = R.id.outboundDate;
         TextView outboundDate = ViewBindings.findChildViewById(rootView, id);
         if (outboundDate == null) {
            break missingId;
         }
         id = R.id.passengers;
         TextView passengers = ViewBindings.findChildViewById(rootView, id);
         if (passengers == null) {
            break missingId;
         }
         id = R.id.recentSearchDetails;
         LinearLayout recentSearchDetails = ViewBindings.findChildViewById(rootView, id);
         if (recentSearchDetails == null) {
            break missingId;
         }
         id = R.id.returnDate;
         TextView returnDate = ViewBindings.findChildViewById(rootView, id);
         if (returnDate == null) {
            break missingId;
         }
         id = R.id.routeTitle;
         TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
         if (routeTitle == null) {
            break missingId;
         }
         id = R.id.showMoreButton;
         Button showMoreButton = ViewBindings.findChildViewById(rootView, id);
         if (showMoreButton == null) {
            break missingId;
         }
         // The cast requires the layout's root to be a LinearLayout; any other root view throws
         // ClassCastException here.
         return new RecentSearchHomeBinding((LinearLayout) rootView, cabinClass, cityImage, dateSeparator, outboundDate, passengers, recentSearchDetails, returnDate, routeTitle, showMoreButton);
      }
      // The resource name, in package:type/name form, makes the message say which view is missing,
      // for example the show more button's id when only that one is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
