/*
 * Inflates or binds the full-screen error dialog's layout and exposes its root LinearLayout,
 * description text and close button; bind checks each required view in turn and throws, naming the
 * first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binds the views of the full_screen_error_dialog layout: the message and close button of
 * DlCloseableFullScreenErrorDialog.
 */
public final class FullScreenErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button closeButton;

  private FullScreenErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.description = description;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can be bound whether or not it is added; with attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.full_screen_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenErrorDialogBinding bind(@NonNull View rootView) {
    // id follows the view being looked up, so a failed lookup names that view: a missing
    // description skips the close-button lookup and leaves closeButton null, which reaches the
    // throw with the description's id.
    int id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    Button closeButton = null;
    if (description != null) {
      id = R.id.closeButton;
      closeButton = ViewBindings.findChildViewById(rootView, id);
    }
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FullScreenErrorDialogBinding((LinearLayout) rootView, description, closeButton);
  }
}
