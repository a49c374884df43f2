/*
 * Inflates dl_header_body_cell, or wraps an already inflated row, and finds its body and header
 * texts. It keeps them together with the LinearLayout root, and both inflate forms end in bind.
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

/**
 * View binding for a list row with a header and a body text.
 */
public final class HeaderBodyBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView bodyText;
   @NonNull
   public final TextView headerText;

   private HeaderBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText, @NonNull TextView headerText) {
      this.rootView = rootView;
      this.bodyText = bodyText;
      this.headerText = headerText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static HeaderBodyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The layout is always inflated unattached and then added by hand, so when attachToParent is
    * true the parent must not be null.
    */
   @NonNull
   public static HeaderBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dl_header_body_cell, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static HeaderBodyBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup first stores its ID in id, so breaking out of this block leaves id at the view
      // that was not found. A full match returns from inside the block and never reaches the throw
      // below.
      missingId: {
         id = R.id.bodyText;
         TextView bodyText = ViewBindings.findChildViewById(rootView, id);
         if (bodyText == null) {
            break missingId;
         }
         id = ViewIds.headerText;
         TextView headerText = ViewBindings.findChildViewById(rootView, id);
         if (headerText == null) {
            break missingId;
         }
         // The root must be a LinearLayout, or this cast throws ClassCastException.
         return new HeaderBodyBinding((LinearLayout) rootView, bodyText, headerText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
