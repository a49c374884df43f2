/*
 * Binds the homepage_flag_settings_switches layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up the reset button and the switch list by id. bind throws if
 * either is absent, so every binding holds both views and its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binding for the homepage_flag_settings_switches layout: the list of homepage flag switches and
 * the button that resets them.
 */
public final class HomepageFlagSettingsSwitchesBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final Button resetButton;
   @NonNull
   public final RecyclerView switchesList;

   private HomepageFlagSettingsSwitchesBinding(@NonNull LinearLayout rootView, @NonNull Button resetButton, @NonNull RecyclerView switchesList) {
      this.rootView = rootView;
      this.resetButton = resetButton;
      this.switchesList = switchesList;
   }

   @NonNull
   public static HomepageFlagSettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the layout's own root, which bind needs, while parent
      // still supplies layout params; attaching is then done by hand.
      View root = inflater.inflate(R.layout.homepage_flag_settings_switches, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static HomepageFlagSettingsSwitchesBinding bind(@NonNull View rootView) {
      // id is set before each lookup, so when a lookup fails, the error names the missing view.
      int id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton != null) {
         id = R.id.switchesList;
         RecyclerView switchesList = ViewBindings.findChildViewById(rootView, id);
         if (switchesList != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HomepageFlagSettingsSwitchesBinding((LinearLayout) rootView, resetButton, switchesList);
         }
      }
      // Reached when either lookup returns null; getResourceName turns the id into its full
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
