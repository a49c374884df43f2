/*
 * Fills the weather screen from the forecast held by the host WeatherForecastActivity, which it
 * casts to. loadForecast runs once the activity exists. It requests a blurred background image,
 * fetches the forecast details from ForecastManager, and marks each weather item that matches the
 * forecast as highlighted. It then appends a trailing null entry and binds the list to a
 * WeatherAdapter. highlightItem later moves the highlight to one position in the same list and
 * refreshes the adapter. Both methods share forecastItems and adapter, so highlightItem only works
 * after loadForecast has succeeded.
 */
package com.ba.mobile.activity.airport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.WeatherForecastActivity;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.ui.MyImageView;

import java.util.List;

import com.ba.mobile.activity.fragment.BaseFragment;
import unnamed.Forecast;
import unnamed.ForecastDetails;
import unnamed.ForecastItem;
import unnamed.ForecastManager;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageUrls;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WeatherAdapter;

public class WeatherForecastFragment extends BaseFragment {

    public WeatherAdapter adapter;

    public ListView weatherList;

    public List<ForecastItem> forecastItems;

    /**
     * Any failure in this method, including a host that is not a WeatherForecastActivity, is
     * caught and logged, leaving the list without an adapter.
     */
    public final void loadForecast() {
        try {
            MyImageView background = (MyImageView) getActivity().findViewById(ViewIds.background);
            ImageRequest request = new ImageRequest(ImageUrls.getBackgroundUrl(),
                    ImageSizeEnum.FULL_SCREEN, background, true);
            // The background is loaded full screen with a blur radius of 15.
            request.setBlurRadius(15.0F);
            ImageLoader.getInstance().load(request);

            WeatherForecastActivity act = (WeatherForecastActivity) getActivity();
            Forecast forecast = act.getForecast();

            ForecastDetails details = ForecastManager.getInstance().getForecastDetails(forecast);
            // Missing details or weather closes the host activity, and the throw then skips the
            // rest of the method so the message is only logged.
            if (details == null || details.getWeather() == null) {
                getActivity().finish();
                throw new Exception(getString(StringIds.WEATHER_FORECAST_EXCEPTION));
            }

            // This list is changed in place below, both through the highlight flags and through
            // the appended null entry.
            forecastItems = details.getWeather().getItems();

            // highlight the items matching the forecast
            for (ForecastItem fi : forecastItems) {
                // Every item gets its flag set, so a highlight left over from an earlier load is
                // cleared as well.
                if (fi.matches(forecast)) {
                    fi.setHighlighted(true);
                } else {
                    fi.setHighlighted(false);
                }
            }

            // add an empty entry at the end
            forecastItems.add(null);

            weatherList = (ListView) getActivity().findViewById(ViewIds.weatherList);
            // The adapter receives this fragment, the list including its null tail, the forecast
            // and the weather title.
            adapter = new WeatherAdapter((MyActivity) getActivity(),
                    this, forecastItems, forecast, details.getWeather().getTitle());

            weatherList.setAdapter(adapter);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Clears the flag on every real item, skipping the trailing null, then highlights the item at
     * position. With three items plus the null (size 4), position 3 returns null, so the call
     * throws and the error is logged after all highlights have already been cleared. A call before
     * loadForecast fails the same way because forecastItems is still null.
     */
    public void highlightItem(int position) {
        try {
            for (ForecastItem fi : forecastItems) {
                if (fi != null) {
                    fi.setHighlighted(false);
                }
            }

            forecastItems.get(position).setHighlighted(true);

            // Redraws the rows so the new highlight shows.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(LayoutIds.weather_forecast_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here because loadForecast looks up views through getActivity() and needs the host's
        // forecast.
        loadForecast();
    }
}
