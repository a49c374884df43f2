/*
 * Holds the carrier logo layout's root and its two child views, found once so callers need no
 * further lookups. inflate builds the view tree and hands its root to bind, which finds each
 * required child by ID and fails on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the carrier logo view: the logo image and the text shown when a carrier has no logo.
 */
public final class CarrierLogoViewBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ImageView carrierLogo;
   @NonNull
   public final TextView textLogo;

   private CarrierLogoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView carrierLogo, @NonNull TextView textLogo) {
      this.rootView = rootView;
      this.carrierLogo = carrierLogo;
      this.textLogo = textLogo;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CarrierLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout attributes from the XML are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CarrierLogoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and added afterwards, so the layout's own root is what
      // gets bound. Parent must be non-null whenever attachToParent is true, or addView fails.
      View root = inflater.inflate(R.layout.carrier_logo_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static CarrierLogoViewBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this labelled block with id still holding the missing
      // view's ID, so the code after the block can name it; success returns from inside the block.
      missingId: {
         id = ViewIds.carrierLogo;
         ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
         if (carrierLogo == null) {
            break missingId;
         }
         id = ViewIds.textLogo;
         TextView textLogo = ViewBindings.findChildViewById(rootView, id);
         if (textLogo == null) {
            break missingId;
         }
         // The cast requires the layout's root to be a FrameLayout; any other root type throws
         // ClassCastException.
         return new CarrierLogoViewBinding((FrameLayout) rootView, carrierLogo, textLogo);
      }
      // getResourceName turns the numeric ID into its readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
