/*
 * View binding for the barcode_card_fragment layout. inflate creates the view tree and bind
 * resolves its required children, failing at once if either child is absent. The root view serves
 * as both rootView and contentLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.activity.barcode.presentation.BarcodeCardView;
import com.ba.mobile.ui.dlcomponents.DlToolbar;

public final class BarcodeCardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final BarcodeCardView barcodeCardView;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final DlToolbar toolbar;

   public BarcodeCardBinding(@NonNull ConstraintLayout rootView, @NonNull BarcodeCardView barcodeCardView, @NonNull ConstraintLayout contentLayout, @NonNull DlToolbar toolbar) {
      this.rootView = rootView;
      this.barcodeCardView = barcodeCardView;
      this.contentLayout = contentLayout;
      this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static BarcodeCardBinding bind(@NonNull View rootView) {
      int id = R.id.barcode_card_view;
      // Lookups run in order, card view first and then toolbar. id tracks the lookup in progress,
      // so the error names the first missing view: a present card view with an absent toolbar
      // reports the toolbar id.
      BarcodeCardView barcodeCardView = (BarcodeCardView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardView != null) {
         // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
         ConstraintLayout contentLayout = (ConstraintLayout)rootView;
         id = R.id.toolbar;
         DlToolbar toolbar = (DlToolbar) ViewBindings.findChildViewById(rootView, id);
         if (toolbar != null) {
            return new BarcodeCardBinding((ConstraintLayout)rootView, barcodeCardView, contentLayout, toolbar);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static BarcodeCardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BarcodeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      int layoutId = R.layout.barcode_card_fragment;
      // The view is inflated detached and added afterwards, so bind always receives the layout's
      // own root rather than the parent. attachToParent true needs a non-null parent.
      View view = inflater.inflate(layoutId, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
