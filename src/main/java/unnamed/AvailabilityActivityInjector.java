/*
 * Writes the given AvailabilitySearchStore into the activity's availabilityStateRepository field
 * and does nothing else.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.AvailabilityActivity;

public final class AvailabilityActivityInjector {
  public static void injectAvailabilityStateRepository(AvailabilityActivity activity,
      AvailabilitySearchStore repository) {
    activity.availabilityStateRepository = repository;
  }
}
