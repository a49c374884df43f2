/*
 * View binding for a passenger count row. bind looks up four required child views by id under the
 * given root and returns them as fields, or throws naming the first id it could not find.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds the views of a passenger_selection_item row: the count text, the type's description and
 * the plus (add) and minus (remove) buttons.
 */
public final class EntryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoCompleteText;

  @NonNull
  public final TextView autoCompleteTextLabel;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button removeButton;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private EntryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView autoCompleteText,
      @NonNull TextView autoCompleteTextLabel, @NonNull Button addButton, @NonNull Button removeButton) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.autoCompleteTextLabel = autoCompleteTextLabel;
    this.addButton = addButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to one shared error path. id is set
    // before every lookup, so after a break it holds the id that failed; with both buttons
    // missing, the message names plus_button.
    missingId: {
      id = R.id.passenger_type_label;
      TextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.passenger_type_description;
      TextView autoCompleteTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextLabel == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout: any other root throws ClassCastException
      // even when all four children exist.
      return new EntryItemBinding((LinearLayout) rootView, autoCompleteText, autoCompleteTextLabel, addButton, removeButton);
    }
    // getResourceName turns the numeric id into its resource name (package:id/name) for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
