/*
 * Builds a WeatherApi from the given ApiClient through WeatherApiProvider.INSTANCE and
 * ProvidedValues.checkNotNull.
 */
package unnamed;

public final class ProviderModule4 implements ModuleProvider {

    public static WeatherApi provide(final ApiClient client) {
        return ProvidedValues.checkNotNull(WeatherApiProvider.INSTANCE.createWeatherApi(client));
    }
}
