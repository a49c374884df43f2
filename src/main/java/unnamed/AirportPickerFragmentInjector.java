package unnamed;

import com.ba.mobile.activity.airport.fragment.AirportPickerFragment;

/** Component entry point that injects AirportPickerFragment's fields (called from Hilt_AirportPickerFragment). */
public interface AirportPickerFragmentInjector {
    void injectAirportPickerFragment(AirportPickerFragment fragment);
}
