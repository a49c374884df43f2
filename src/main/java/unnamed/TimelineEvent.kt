/*
 * Defines the sealed set of timeline events: location, flight segment, transfer and empty. Each
 * event carries an optional time and a day offset.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import java.time.Duration
import java.time.LocalDateTime

internal sealed class TimelineEvent(time: LocalDateTime? = null, dayOffset: Int = 0) {
  public val time: LocalDateTime?
  
  public val dayOffset: Int
  init {
    this.time = time
    this.dayOffset = dayOffset
  }
  
  public class LocationEvent(
    time: LocalDateTime,
    dayOffset: Int,
    public val location: EventLocation,
  ) : TimelineEvent(time, dayOffset)
  
  /**
   * This subclass passes no day offset, so it always has a dayOffset of 0.
   */
  public class SegmentEvent(
    time: LocalDateTime,
    public val segment: FlightSegment,
    public val flightLegAndCount: Pair<Int, Int>,
    public val location: EventLocation,
  ) : TimelineEvent(time)
  
  public data class EventLocation(
    public val location: String,
    public val airportCode: AirportCode,
    public val terminal: String?,
  )
  
  /**
   * The transfer event adds its duration and three flags on top of the shared time, day offset and
   * location.
   */
  public class TransferEvent(
    time: LocalDateTime,
    dayOffset: Int,
    public val duration: Duration,
    public val isSameAirport: Boolean,
    public val isLongConnection: Boolean,
    public val changeTerminal: Boolean,
    public val location: EventLocation,
  ) : TimelineEvent(time, dayOffset)
  
  /**
   * EmptyEvent is a single shared instance with a null time and a day offset of 0.
   */
  public object EmptyEvent : TimelineEvent()
}
