package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a tax info item layout whose root is a single TextView, so the root and title
 * fields hold the same view.
 */
public final class TaxInfoItemBinding implements ViewBinding {
   @NonNull
   public final TextView rootView;
   @NonNull
   public final TextView titleText;

   public TaxInfoItemBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
   }

   @NonNull
   public static TaxInfoItemBinding bind(@NonNull View rootView) {
      if (rootView != null) {
         // The root view is itself the text view.
         TextView textView = (TextView)rootView;
         return new TaxInfoItemBinding(textView, textView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TaxInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached, with parent used only for layout parameters, and then
      // added by hand when asked. If attachToParent is true and parent is null, addView throws
      // NullPointerException.
      View view = inflater.inflate(LayoutIds.availability_tax_info_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }
}
