package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.nativecheckin.ui.restricted.NativeCheckinRestrictedItemsDialog;

/**
 * Hands the older fragments that inject themselves the objects of the application component.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    private static ServerAsyncTaskLoader.Holder holder() {
        return ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(),
                ServerAsyncTaskLoader.Holder.class);
    }

    public static void inject(NativeCheckinRestrictedItemsDialog dialog) {
        ServerAsyncTaskLoader.Holder holder = holder();
        dialog.tracker = holder.getAnalytics();
        dialog.trackingData = holder.getTimeProvider();
    }
}
