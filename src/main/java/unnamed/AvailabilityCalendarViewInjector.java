/*
 * Declares one method that injects dependencies into an AvailabilityCalendarView.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView;

public interface AvailabilityCalendarViewInjector {
   void inject(AvailabilityCalendarView view);
}
