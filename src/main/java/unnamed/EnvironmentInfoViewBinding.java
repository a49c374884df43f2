/*
 * View binding for a merge layout, which has no root view of its own. inflate adds the layout's
 * children straight into the given parent and then binds against that parent. bind finds the
 * single required TextView under whatever view it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the environment_info_view layout, a merge layout inflated into its parent.
 */
public final class EnvironmentInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView environmentText;

  private EnvironmentInfoViewBinding(@NonNull View rootView, @NonNull TextView environmentText) {
    // This is the view passed to bind (for inflate, the parent), not a view from the layout.
    this.rootView = rootView;
    this.environmentText = environmentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a parent, and this two-argument call attaches its
    // children there.
    inflater.inflate(R.layout.environment_info_view, parent);
    // Binding from the parent works because the merged children now sit directly inside it.
    return bind(parent);
  }

  @NonNull
  public static EnvironmentInfoViewBinding bind(@NonNull View rootView) {
    int id = R.id.environmentText;
    TextView environmentText = ViewBindings.findChildViewById(rootView, id);
    // A missing view fails at once with the resource name of its id, rather than later on first
    // use.
    if (environmentText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EnvironmentInfoViewBinding(rootView, environmentText);
  }
}
