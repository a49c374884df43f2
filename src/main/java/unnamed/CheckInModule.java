package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ba.mobile.R;
import com.ba.mobile.activity.launch.CheckInButtonView;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.CheckInStateEnum;

/**
 * The older home check-in module: shown while the next flight can be checked in or has boarding
 * passes (its check-in state from CheckInStateResolver), hidden otherwise. Its listener hears each
 * change; the home shell (CheckInModuleHome) holds the check-in button itself.
 */
public class CheckInModule extends BaseModuleView {

    public interface Listener {
        void onModuleVisibilityChanged(int visibility);

        void onHideBookNavigation();
    }

    private Listener listener;

    public CheckInModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFlightSegment(FlightSegment flightSegment) {
        showCheckIn(flightSegment, isHome, false);
    }

    /**
     * A shown module replaces home's booking navigation. reloadCheckIn asks the check-in button to
     * load the flight's check-in state again from the service.
     */
    public void showCheckIn(FlightSegment flightSegment, boolean isLoggedInUserJourney, boolean reloadCheckIn) {
        CheckInStateEnum state = flightSegment == null ? null : CheckInStateResolver.getCheckInState(flightSegment, isLoggedInUserJourney).getState();
        boolean shown = state != null && state != CheckInStateEnum.CHECK_IN_NOT_OPEN
                && state != CheckInStateEnum.CHECK_IN_UNAVAILABLE && state != CheckInStateEnum.INELIGIBLE_FOR_CHECKIN;
        int visibility = shown ? VISIBLE : GONE;
        setVisibility(visibility);

        if (listener != null) {
            listener.onModuleVisibilityChanged(visibility);
            if (shown) {
                listener.onHideBookNavigation();
            }
        }

        View checkInView = findViewById(R.id.checkInView);
        if (shown && reloadCheckIn && checkInView instanceof CheckInButtonView) {
            ((CheckInButtonView) checkInView).refreshViewModel();
        }
    }
}
