/*
 * Inflates or binds the dl_toolbar layout, giving typed access to its alert count icon, logo and
 * title. The one-argument inflate passes no parent and no attach to the three-argument one, which
 * inflates unattached, adds the root to parent when asked, then calls bind. bind finds each view
 * in a fixed order and throws with the id of the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.view.disruptionalert.DisruptionAlertIcon;

/**
 * Binds the views of the dl_toolbar layout: the logo, the title and the alert count of DlToolbar.
 */
public final class DlToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisruptionAlertIcon alertCountView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private DlToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisruptionAlertIcon alertCountView, @NonNull ImageView logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertCountView = alertCountView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, so whoever
    // adds the root later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dl_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the lines
    // after it run only on failure.
    missingId: {
      id = R.id.alertCountView;
      DisruptionAlertIcon alertCountView = ViewBindings.findChildViewById(rootView, id);
      if (alertCountView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DlToolbarBinding((ConstraintLayout) rootView, alertCountView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
