/*
 * Implements AirportPreferences with no state of its own: each setter calls
 * AirportPreferencesStore.getInstance() on every call. getDecodedValue is the only member that
 * changes data, running StringDecoder over the stored value.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.Airport

/**
 * Thin delegating adapter: writes go to [AirportPreferencesStore],
 * reads come from [AirportPreferenceValues].
 */
@StabilityInferred(parameters = 1)
public class AirportPreferencesAdapter : AirportPreferences {

    override fun setAirport(airport: Airport) =
        AirportPreferencesStore.getInstance().setAirport(airport)

    override fun setSessionValue(sessionValue: String?) =
        AirportPreferencesStore.getInstance().setSessionValue(sessionValue)

    override fun setOptionalValue(optionalValue: String?) =
        AirportPreferencesStore.getInstance().setOptionalValue(optionalValue)

    /**
     * A null stored value skips decoding and yields null. getRawValue reads a separate accessor
     * and is never decoded.
     */
    override fun getDecodedValue(): String? =
        AirportPreferenceValues.getStoredValue()?.let { StringDecoder.decode(it) }

    override fun getRawValue(): String? =
        AirportPreferenceValues.getRawValue()

    override fun setIntValue(intValue: Int) =
        AirportPreferencesStore.getInstance().setIntValue(intValue)
}
