/*
 * View binding for the tick-selection dialog layout: a LinearLayout root holding a confirm Button
 * and a RecyclerView list. inflate builds the layout and passes it to bind. bind looks up both
 * children by id and throws when either is missing, so a constructed binding holds all three
 * views.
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

public final class DialogTickSelectionBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final Button dialogTickSelectionConfirm;
   @NonNull
   public final RecyclerView dialogTickSelectionList;

   public DialogTickSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button dialogTickSelectionConfirm, @NonNull RecyclerView dialogTickSelectionList) {
      this.rootView = rootView;
      this.dialogTickSelectionConfirm = dialogTickSelectionConfirm;
      this.dialogTickSelectionList = dialogTickSelectionList;
   }

   @NonNull
   public static DialogTickSelectionBinding bind(@NonNull View rootView) {
      // id keeps the last id looked up, so the failure message names the missing view: if the
      // button is found but the list is not, the message names dialog_tick_selection_list.
      int id = ViewIds.dialog_tick_selection_confirm;
      Button dialogTickSelectionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTickSelectionConfirm != null) {
         id = ViewIds.dialog_tick_selection_list;
         RecyclerView dialogTickSelectionList = ViewBindings.findChildViewById(rootView, id);
         if (dialogTickSelectionList != null) {
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogTickSelectionBinding((LinearLayout)rootView, dialogTickSelectionConfirm, dialogTickSelectionList);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DialogTickSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached, so the parent only supplies layout parameters; when attachToParent is
      // true, parent must be non-null and the view is added before binding.
      View root = inflater.inflate(LayoutIds3.dialog_tick_selection, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
