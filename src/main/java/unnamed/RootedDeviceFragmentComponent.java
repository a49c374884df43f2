package unnamed;

import com.ba.mobile.rooteddevice.ui.RootedDeviceFragment;

/**
 * Injects the dependencies of a RootedDeviceFragment; the fragment component implements it.
 */
public interface RootedDeviceFragmentComponent {
    void injectRootedDeviceFragment(RootedDeviceFragment rootedDeviceFragment);
}
