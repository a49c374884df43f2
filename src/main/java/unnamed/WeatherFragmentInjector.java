/*
 * Static member injector that assigns the image loader directly to the fragment's imageManager
 * field.
 */
package unnamed;

import com.ba.mobile.weather.ui.WeatherForecastFragment;

public final class WeatherFragmentInjector {
    public static void injectModel(WeatherForecastFragment fragment, CachedImageLoader imageLoader) {
        fragment.imageManager = imageLoader;
    }
}
