/*
 * Declares a single inject method that takes a BoardingPassActivity instance.
 */
package unnamed;

import com.ba.mobile.activity.bookings.BoardingPassActivity;

public interface BoardingPassActivityInjector {
    void inject(BoardingPassActivity activity);
}
