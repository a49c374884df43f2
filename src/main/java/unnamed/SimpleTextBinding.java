/*
 * Ties the item_simple_text layout's views to typed fields. Both inflate forms build the layout
 * and pass its root to bind, which looks the text view up by id and throws if it is absent. The
 * root serves as both rootView and simpleTextItem.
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
 * View binding for a list row that shows one text (item_simple_text).
 */
public final class SimpleTextBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final LinearLayout simpleTextItem;
   @NonNull
   public final TextView textView;

   private SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout simpleTextItem, @NonNull TextView textView) {
      this.rootView = rootView;
      this.simpleTextItem = simpleTextItem;
      this.textView = textView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates unattached and adds the view afterwards, so root is the layout's own root
      // rather than the parent; with attachToParent true, parent must not be null.
      View root = inflater.inflate(R.layout.item_simple_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static SimpleTextBinding bind(@NonNull View rootView) {
      int id;
      // Breaking out of this labelled block skips the return and reaches the throw, with id still
      // naming the view that was not found.
      missingId: {
         // The cast assumes the layout's root is a LinearLayout; any other root throws
         // ClassCastException.
         LinearLayout simpleTextItem = (LinearLayout) rootView;
         id = ViewIds.simple_text;
         TextView textView = ViewBindings.findChildViewById(rootView, id);
         if (textView == null) {
            break missingId;
         }
         return new SimpleTextBinding((LinearLayout) rootView, simpleTextItem, textView);
      }
      // Turns the numeric id into its resource name so the message says which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
