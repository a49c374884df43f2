/*
 * Turns an integer weather icon code into a drawable by looking up a resource id in a fixed table
 * and loading it from the caller's context. The object holds no state beyond that read-only map,
 * so it can be called from anywhere that has a context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

object WeatherIconMapper {

    /**
     * Keys run from 1 to 44 with gaps: 9, 10, 27 and 28 are absent, as is anything outside that
     * range, so those codes get no icon. Example: 12 maps to the showers drawable, while 10 maps
     * to nothing.
     */
    private val weatherIconResources = mapOf(
        1 to R.drawable.weather_1_sunny,
        2 to R.drawable.weather_2_mostly_sunny,
        3 to R.drawable.weather_3_partly_sunny,
        4 to R.drawable.weather_4_intermittent_clouds,
        5 to R.drawable.weather_5_hazy_sunshine,
        6 to R.drawable.weather_6_mostly_cloudy,
        7 to R.drawable.weather_7_cloudy,
        8 to R.drawable.weather_8_dreary_overcast,
        11 to R.drawable.weather_11_fog,
        12 to R.drawable.weather_12_showers,
        13 to R.drawable.weather_13_mostly_cloudy_with_showers,
        14 to R.drawable.weather_14_partly_sunny_with_showers,
        15 to R.drawable.weather_15_thunderstorns,
        16 to R.drawable.weather_16_mostly_cloudy_with_thunderstorms,
        17 to R.drawable.weather_17_partly_sunny_with_thunderstorns,
        18 to R.drawable.weather_18_rain,
        19 to R.drawable.weather_19_flurries,
        20 to R.drawable.weather_20_mostly_cloudy_with_flurries,
        21 to R.drawable.weather_21_partly_sunny_with_flurries,
        22 to R.drawable.weather_22_snow,
        23 to R.drawable.weather_23_mostly_cloudy_with_snow,
        24 to R.drawable.weather_24_ice,
        25 to R.drawable.weather_25_sleet,
        26 to R.drawable.weather_26_freezing_rain,
        29 to R.drawable.weather_29_rain_and_snow,
        30 to R.drawable.weather_30_hot,
        31 to R.drawable.weather_31_cold,
        32 to R.drawable.weather_32_windy,
        33 to R.drawable.weather_33_night_clear,
        34 to R.drawable.weather_34_night_mostly_cler,
        35 to R.drawable.weather_35_night_partly_cloudy,
        36 to R.drawable.weather_36_night_intermittent_clouds,
        37 to R.drawable.weather_37_night_hazy_moonlight,
        38 to R.drawable.weather_38_night_mostly_cloudy,
        39 to R.drawable.weather_39_night_partly_cloudy_with_showers,
        40 to R.drawable.weather_40_night_mostly_cloudy_with_showers,
        41 to R.drawable.weather_41_night_partly_cloudy_with_thunderstorms,
        42 to R.drawable.weather_42_night_mostly_cloudy_with_thunderstorms,
        43 to R.drawable.weather_43_night_mostly_cloudy_with_flurries,
        44 to R.drawable.weather_44_night_mostly_cloudy_with_snow
    )

    /**
     * Returns null instead of throwing for an unmapped code, so callers must handle a missing
     * icon.
     */
    fun getWeatherIconDrawable(context: Context, iconIndex: Int): Drawable? {
        val resId = weatherIconResources[iconIndex]
        // The drawable is resolved through ContextCompat against the given context, so the result
        // follows that context's resources and theme.
        return resId?.let { ContextCompat.getDrawable(context, it) }
    }
}
