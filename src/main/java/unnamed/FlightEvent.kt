/*
 * Gson reads and writes every FlightEvent through FlightEventAdapter, and each event exposes a
 * duration.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.jsonadapter.FlightEventAdapter
import com.google.gson.annotations.JsonAdapter
import java.time.Duration

@JsonAdapter(FlightEventAdapter::class)
interface FlightEvent {
    val duration: Duration
}
