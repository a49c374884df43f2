/*
 * Assigns the given loader directly to the view's imageManager field and does no other setup.
 */
package unnamed;

import com.ba.mobile.activity.launch.NextFlightBackgroundImageView;

public final class NextFlightBackgroundBinder {
  public static void bindFrame(NextFlightBackgroundImageView view, CachedImageLoader loader) {
    view.imageManager = loader;
  }
}
