/*
 * Binds the availability interstitial layout: a ConstraintLayout root that holds a destination
 * TextView, a linear progress indicator and a toolbar. inflate creates the view from that layout
 * and hands it to bind. bind looks up the three children by id, in order. It returns a binding
 * only when all three are present, and throws otherwise.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LoadingBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final TextView destinationText;
   @NonNull
   public final LinearProgressIndicator progressIndicator;
   @NonNull
   public final DlToolbar toolbar;

   public LoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView destinationText, @NonNull LinearProgressIndicator progressIndicator, @NonNull DlToolbar toolbar) {
      this.rootLayout = rootLayout;
      this.destinationText = destinationText;
      this.progressIndicator = progressIndicator;
      this.toolbar = toolbar;
   }

   @NonNull
   public static LoadingBinding bind(@NonNull View view) {
      // id always holds the id currently being looked up. Example: if the destination is found but
      // the progress indicator is not, id stays at linearProgressIndicator, and the message names
      // that resource.
      int id = ViewIds.destination;
      TextView destinationText = (TextView) ViewBindings.findChildViewById(view, id);
      if (destinationText != null) {
         id = ViewIds.linearProgressIndicator;
         LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
         if (progressIndicator != null) {
            id = ViewIds.toolbar;
            DlToolbar toolbar = (DlToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
               // The root view itself is cast to ConstraintLayout, so a root of another type fails
               // with ClassCastException.
               return new LoadingBinding((ConstraintLayout) view, destinationText, progressIndicator, toolbar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so layout parameters come from parent while attachment is
      // decided separately below.
      View view = inflater.inflate(LayoutIds.availability_interstitial, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, because addView is called on it.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
