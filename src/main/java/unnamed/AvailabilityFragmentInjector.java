/*
 * Sets two fragment fields: injectPresenter writes the CalendarListener into
 * availabilityAnalyticsEvents, and injectListener writes the CurrencyFormatter into
 * currencyFormatter.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.AvailabilityFragment;

public final class AvailabilityFragmentInjector {
  public static void injectPresenter(AvailabilityFragment fragment,
      CalendarListener presenter) {
    fragment.availabilityAnalyticsEvents = presenter;
  }

  public static void injectListener(AvailabilityFragment fragment, CurrencyFormatter listener) {
    fragment.currencyFormatter = listener;
  }
}
