package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** A flight that matches the segment's origin and arrival instant is found, whatever follows it. */
public class RtadFlightMatchingTest {

  private static final Gson GSON = new Gson();

  // The segment and the flights have no Java-friendly constructors or setters; like the app, they
  // are read with Gson.
  private static final FlightCacheEntry ENTRY = new FlightCacheEntry(GSON.fromJson(
      "{\"departureAirport\":{\"airportCode\":\"LHR\"},"
          + "\"arrivalDateTimeAsString\":\"2026-06-15T14:30:00+01:00\"}", FlightSegment.class));

  private static RtadFlight flightFrom(String origin, String scheduledArrivalUtc) {
    return GSON.fromJson("{\"flightLeg\":[{"
        + "\"currentOrigin\":{\"airport\":{\"airportCode\":\"" + origin + "\"}},"
        + "\"legTimings\":{\"scheduledArrivalDateTime\":{\"utc\":\"" + scheduledArrivalUtc + "\"}}"
        + "}]}", RtadFlight.class);
  }

  @Test
  public void aMatchingFlightIsFoundWhateverFollowsIt() {
    RtadFlight match = flightFrom("LHR", "2026-06-15T13:30:00Z");
    RtadFlight other = flightFrom("LHR", "2026-06-15T18:30:00Z");

    assertTrue(RtadFlightHelper.hasMatchingFlight(ENTRY, Arrays.asList(match, other)));
    assertTrue(RtadFlightHelper.hasMatchingFlight(ENTRY, Arrays.asList(other, match)));
    assertFalse(RtadFlightHelper.hasMatchingFlight(ENTRY, Collections.singletonList(other)));
  }
}
