package unnamed;

import com.ba.mobile.rooteddevice.ui.RootedDeviceActivity;

/**
 * Injects the dependencies of a RootedDeviceActivity; the application component implements it.
 */
public interface RootedDeviceComponent {
    void injectRootedDeviceActivity(RootedDeviceActivity rootedDeviceActivity);
}
