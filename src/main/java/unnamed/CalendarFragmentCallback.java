/*
 * Declares one callback that receives a CalendarFragment when invoked.
 */
package unnamed;

import com.ba.mobile.activity.book.fragment.CalendarFragment;

public interface CalendarFragmentCallback {
    void onCalendarFragment(CalendarFragment fragment);
}
