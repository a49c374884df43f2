package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * The older availability's fare dialogs: the chosen flight and cabins, the leg, whether the
 * upsell and the airport warnings show, the analytics they report to and the bottom window.
 * The all-cabin dialog reads these under its own names (availabilityDetails, selectedCabins,
 * inbound, cabinMismatch), which hold the same values.
 */
public abstract class BaseDialog extends Dialog {

    protected final NFSAvailabilityActivity activity;
    protected final AvailabilityDetails details;
    protected final AvailabilityDetails availabilityDetails;
    protected final int[] seatIndexes;
    protected final int[] selectedCabins;
    protected final Boolean backEnabled;
    protected final boolean inbound;
    protected final boolean showUpsell;
    protected final boolean showWarnings;
    protected final boolean cabinMismatch;
    protected final int cabinIndex;
    protected final AnalyticsManager analyticsManager;
    protected final ActionCallback actionCallback;
    protected final AttributesProvider attributesProvider;

    /**
     * For the dialog of one cabin (cabinIndex) of the chosen flight, in the default theme.
     */
    protected BaseDialog(Context context, int cabinIndex, AvailabilityDetails details, int[] cabins, boolean inbound, boolean showUpsell, boolean cabinMismatch, AnalyticsManager analyticsManager, ActionCallback actionCallback, AttributesProvider attributesProvider) {
        super(context);
        this.activity = (NFSAvailabilityActivity) context;
        this.details = this.availabilityDetails = details;
        this.seatIndexes = this.selectedCabins = cabins;
        this.backEnabled = this.inbound = inbound;
        this.showUpsell = showUpsell;
        this.showWarnings = this.cabinMismatch = cabinMismatch;
        this.cabinIndex = cabinIndex;
        this.analyticsManager = analyticsManager;
        this.actionCallback = actionCallback;
        this.attributesProvider = attributesProvider;
    }

    protected BaseDialog(Context context, int themeResId, AvailabilityDetails details, int[] seatIndexes, Boolean backEnabled, boolean showUpsell, boolean showWarnings, AnalyticsManager analyticsManager, ActionCallback actionCallback, AttributesProvider attributesProvider) {
        super(context, themeResId);
        this.activity = (NFSAvailabilityActivity) context;
        this.details = this.availabilityDetails = details;
        this.seatIndexes = this.selectedCabins = seatIndexes;
        this.backEnabled = backEnabled;
        this.inbound = Boolean.TRUE.equals(backEnabled);
        this.showUpsell = showUpsell;
        this.showWarnings = this.cabinMismatch = showWarnings;
        this.cabinIndex = -1;
        this.analyticsManager = analyticsManager;
        this.actionCallback = actionCallback;
        this.attributesProvider = attributesProvider;
    }

    public String getScreenName() {
        return getTrackingName();
    }

    public String getTrackingName() {
        return getClass().getSimpleName();
    }

    protected AppSection getSection() {
        return AppSection.LOOK;
    }

    protected AppScreen getScreen() {
        return AppScreen.CABIN;
    }

    /**
     * The app's analytics attributes and the dialog's screen name.
     */
    protected Map<String, Object> getAnalyticsData() {
        Map<String, Object> data = new HashMap<>();
        if (attributesProvider != null) {
            data.putAll(attributesProvider.getAttributes());
        }
        data.put("screenName", getScreenName());
        return data;
    }

    protected Map<String, Object> getTrackingValue() {
        return getAnalyticsData();
    }

    /**
     * Reports the chosen fare to the analytics and to the callback.
     */
    protected void onFareSelected() {
        analyticsManager.logEvent(getScreenName(), getAnalyticsData(), null);
        if (actionCallback != null) {
            actionCallback.onAction(getScreenName(), getAnalyticsData());
        }
    }

    protected void trackContinue() {
        onFareSelected();
    }

    /**
     * Anchors the dialog at the bottom, sliding up as it opens.
     */
    protected void applyBottomWindowStyle() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomUpDialog;
    }

    protected void configureWindow() {
        applyBottomWindowStyle();
    }

    protected int getDisplayHeight() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    protected int getScreenHeight() {
        return getDisplayHeight();
    }
}
