/*
 * Binds the airport picker layout's root and its five required child views once, so callers reach
 * them as fields instead of finding them by id. inflate builds the view from airport_picker_frag
 * and hands it to bind. bind looks each id up in a fixed order and builds the binding only when
 * every one is found; otherwise it throws at the first view that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the airport picker: b the no-airport message, d the airport list, f the from/to label, g the search field and h the button that clears it.
 */
public final class AirportPickerBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView b;
   @NonNull
   public final RecyclerView d;
   @NonNull
   public final TextView f;
   @NonNull
   public final EditText g;
   @NonNull
   public final View h;

   private AirportPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull RecyclerView d, @NonNull TextView f, @NonNull EditText g, @NonNull View h) {
      this.rootView = rootView;
      this.b = b;
      this.d = d;
      this.f = f;
      this.g = g;
      this.h = h;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AirportPickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AirportPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching and adds the view afterwards, so the root is always the
      // layout's own view and never the parent; when attachToParent is true, parent must not be
      // null.
      View root = inflater.inflate(R.layout.airport_picker_frag, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static AirportPickerBinding bind(@NonNull View rootView) {
      // id always holds the last id tried, so after a break out of the labelled block it names the
      // view that was missing.
      int id;
      missingId: {
         id = ViewIds.airport_picker_empty_message;
         TextView b = ViewBindings.findChildViewById(rootView, id);
         if (b == null) {
            break missingId;
         }
         id = ViewIds.airport_picker_list;
         RecyclerView d = ViewBindings.findChildViewById(rootView, id);
         if (d == null) {
            break missingId;
         }
         id = ViewIds.airport_picker_search_label;
         TextView f = ViewBindings.findChildViewById(rootView, id);
         if (f == null) {
            break missingId;
         }
         id = ViewIds.airport_picker_search_text;
         EditText g = ViewBindings.findChildViewById(rootView, id);
         if (g == null) {
            break missingId;
         }
         id = ViewIds.airport_picker_search;
         View h = ViewBindings.findChildViewById(rootView, id);
         if (h == null) {
            break missingId;
         }
         // The cast requires the layout's root to be a LinearLayout.
         return new AirportPickerBinding((LinearLayout) rootView, b, d, f, g, h);
      }
      // For example, when airport_picker_list is absent, the break leaves its id here and the
      // message ends with that id's full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
