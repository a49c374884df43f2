package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * What the device can afford: a low-memory device draws no full-size bitmaps scaled at run time.
 */
public final class DeviceCapability {

    private DeviceCapability() {
    }

    public static boolean supportsBitmapScaling() {
        ActivityManager manager = (ActivityManager) BritishAirwaysApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null || !manager.isLowRamDevice();
    }
}
