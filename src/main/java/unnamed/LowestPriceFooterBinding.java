/*
 * Holds the footer root and its terms text view after bind has found that view by ID. The
 * constructor is private, so bind is the only way to get an instance, and getRoot returns the view
 * that was bound.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the lowest_price_per_month_footer layout, the terms line under the lowest-price list.
 */
public final class LowestPriceFooterBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView termsAndConditions;

   private LowestPriceFooterBinding(@NonNull View rootView, @NonNull TextView termsAndConditions) {
      this.rootView = rootView;
      this.termsAndConditions = termsAndConditions;
   }

   @NonNull
   public static LowestPriceFooterBinding bind(@NonNull View view) {
      TextView termsAndConditions = ViewBindings.findChildViewById(view, ViewIds.termsAndConditions);
      // A layout without the terms view fails at once with a NullPointerException naming the
      // missing resource, not later on first use.
      if (termsAndConditions == null) {
         String resourceName = view.getResources().getResourceName(ViewIds.termsAndConditions);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      return new LowestPriceFooterBinding(view, termsAndConditions);
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
