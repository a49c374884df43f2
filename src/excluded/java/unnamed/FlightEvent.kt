package unnamed

import com.ba.mobile.selling.availability.data.network.jsonadapter.FlightEventAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Gson hands all FlightEvent serialization and deserialization to FlightEventAdapter.
 */
@JsonAdapter(FlightEventAdapter::class)
sealed interface FlightEvent
