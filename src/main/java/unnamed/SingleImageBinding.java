/*
 * Binds a layout whose root is itself the only ImageView, so rootView and imageView hold the same
 * object.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  public SingleImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageBinding bind(@NonNull View rootView) {
    // Fails with the message rootView instead of building a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    ImageView imageView = (ImageView) rootView;
    return new SingleImageBinding((ImageView) rootView, imageView);
  }
}
