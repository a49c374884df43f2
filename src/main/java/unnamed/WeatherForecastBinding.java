/*
 * Holds typed references to the weather forecast layout's root, background image, gradient view
 * and forecast list. The one-argument inflate delegates with no parent and no attachment; the
 * three-argument form inflates, optionally attaches, and calls bind, which looks up each child by
 * id and fails at once, naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyImageView;

public final class WeatherForecastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MyImageView background;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final RecyclerView weatherList;

  public WeatherForecastBinding(@NonNull RelativeLayout rootView, @NonNull MyImageView background,
      @NonNull View backgroundGradient, @NonNull RecyclerView weatherList) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundGradient = backgroundGradient;
    this.weatherList = weatherList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is never added to any parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; when attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds3.weather_forecast_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the missing view; reaching the return means all
    // three views were found.
    missingId: {
      id = ViewIds.background;
      MyImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = ViewIds.weatherList;
      RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
      if (weatherList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new WeatherForecastBinding((RelativeLayout) rootView, background, backgroundGradient,
          weatherList);
    }
    // Turns the id into its resource name for the message; an id with no resource makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
