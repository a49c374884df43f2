package unnamed;

import android.bluetooth.le.ScanResult;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Bluetooth e-ink bag tag, a device that is not rebuilt here: a scan finds no tag
 * in range, and so a write reaches none.
 */
public class BagTagDevice {

    /** The tags in range, by their Bluetooth address, after scanning for the given time. */
    public Map<String, ScanResult> scan(long millis) {
        return Collections.emptyMap();
    }

    /** Sends the bag's data to the tag at the address; true once the tag has taken it. */
    public boolean write(String address, String data) {
        return false;
    }
}
