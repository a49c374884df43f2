/*
 * View binding for the check_in_view layout. inflate creates the layout, and bind looks up its
 * checkInButton and latestFlightInfo children, throwing NullPointerException with the first
 * missing ID. The root must be a LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyButtonWithIcon;

public final class CheckInViewBinding implements ViewBinding {
   @NonNull
   public final MyButton checkInButton;
   @NonNull
   public final MyButtonWithIcon latestFlightInfoIcon;
   @NonNull
   public final LinearLayout root;

   public CheckInViewBinding(@NonNull LinearLayout root, @NonNull MyButton checkInButton, @NonNull MyButtonWithIcon latestFlightInfoIcon) {
      this.root = root;
      this.checkInButton = checkInButton;
      this.latestFlightInfoIcon = latestFlightInfoIcon;
   }

   @NonNull
   public static CheckInViewBinding bind(@NonNull View view) {
      // id always holds the ID being looked up, so after a failed lookup it names the missing
      // view. If checkInButton is absent, latestFlightInfo is never checked.
      int id = R.id.checkInButton;
      MyButton button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = R.id.latestFlightInfo;
         MyButtonWithIcon icon = ViewBindings.findChildViewById(view, id);
         if (icon != null) {
            return new CheckInViewBinding((LinearLayout)view, button, icon);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CheckInViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so bind runs on the new view itself. When attachToParent is
      // true, parent must be non-null, or addView throws.
      View view = inflater.inflate(R.layout.check_in_view, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }
}
