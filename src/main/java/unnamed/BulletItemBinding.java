/*
 * Ties the bullet row layout to a typed field: inflate builds the row and hands it to bind, which
 * looks up the text view and fails at once if it is absent.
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
 * View binding for a bullet point row: the bullet's text.
 */
public final class BulletItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView bulletText;

   private BulletItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bulletText) {
      this.rootView = rootView;
      this.bulletText = bulletText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BulletItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false so that bind always receives the row itself; the row is
      // added afterwards only when asked, and parent must then be non-null.
      View root = inflater.inflate(R.layout.item_bullet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Throws NullPointerException naming the first view that the layout lacks.
    */
   @NonNull
   public static BulletItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks out of this labelled block to the shared error path, where id still
      // names the view that was sought.
      missingId: {
         id = ViewIds.bullet_text;
         TextView bulletText = ViewBindings.findChildViewById(rootView, id);
         if (bulletText == null) {
            break missingId;
         }
         // The cast throws ClassCastException if the layout's root is not a LinearLayout.
         return new BulletItemBinding((LinearLayout) rootView, bulletText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
