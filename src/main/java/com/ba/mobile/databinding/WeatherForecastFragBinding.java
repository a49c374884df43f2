/*
 * Exposes the background image and forecast list of the weather forecast layout. Both inflate
 * overloads build the view tree and hand it to bind. bind requires both children and returns a
 * binding only when each is found; otherwise it throws naming the missing one.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.ui.MyImageView;

/**
 * Binds the views of the weather_forecast_frag layout: the city background and the list of days.
 */
public final class WeatherForecastFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageView background;

  @NonNull
  public final RecyclerView weatherList;

  private WeatherForecastFragBinding(@NonNull RelativeLayout rootView,
      @NonNull MyImageView background, @NonNull RecyclerView weatherList) {
    this.rootView = rootView;
    this.background = background;
    this.weatherList = weatherList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater; a true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.weather_forecast_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastFragBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when either lookup returns null, id names the missing
    // view at the throw below. A found background with a missing list leaves it at
    // R.id.weatherList.
    int id = R.id.background;
    MyImageView background = ViewBindings.findChildViewById(rootView, id);
    if (background != null) {
      id = R.id.weatherList;
      RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
      if (weatherList != null) {
        return new WeatherForecastFragBinding((RelativeLayout) rootView, background, weatherList);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
