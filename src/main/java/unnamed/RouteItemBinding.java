/*
 * Binds a route list item whose ConstraintLayout root holds carrier text, a carrier logo, a date
 * and route text. bind looks up each child by id, in order. It builds the binding only when every
 * child is found, and otherwise throws NullPointerException naming the missing id. getRoot returns
 * the root view the binding was made from.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.view.CarrierLogoView;

public final class RouteItemBinding implements ViewBinding {
   @NonNull
   public final TextView carrierText;
   @NonNull
   public final CarrierLogoView carrierLogo;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TextView routeText;

   public RouteItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView carrierText, @NonNull CarrierLogoView carrierLogo, @NonNull TextView dateText, @NonNull ConstraintLayout contentLayout, @NonNull TextView routeText) {
      this.rootLayout = rootLayout;
      this.carrierText = carrierText;
      this.carrierLogo = carrierLogo;
      this.dateText = dateText;
      this.contentLayout = contentLayout;
      this.routeText = routeText;
   }

   @NonNull
   public static RouteItemBinding bind(@NonNull View view) {
      // id always tracks the lookup in progress. Example: if carrier, logo and date are all found
      // but the route is not, id ends at route, and the message names that resource.
      int id = ViewIds.carrier;
      TextView carrierText = (TextView) ViewBindings.findChildViewById(view, id);
      if (carrierText != null) {
         id = ViewIds.carrierLogo;
         CarrierLogoView carrierLogo = (CarrierLogoView) ViewBindings.findChildViewById(view, id);
         if (carrierLogo != null) {
            id = ViewIds.date;
            TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
            if (dateText != null) {
               // The root is cast once and reused, so rootLayout and contentLayout refer to the
               // same ConstraintLayout. A root of another type fails here with ClassCastException.
               ConstraintLayout layout = (ConstraintLayout) view;
               id = ViewIds.route;
               TextView routeText = (TextView) ViewBindings.findChildViewById(view, id);
               if (routeText != null) {
                  return new RouteItemBinding(layout, carrierText, carrierLogo, dateText, layout, routeText);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
