package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.animation.LayoutAnimationController;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceFilterFragment;
import com.ba.mobile.enums.TripTypeEnum;

/**
 * Text and display helpers of the older availability and lowest-price screens. What
 * DisplayUtils already does is inherited from it.
 */
public class FormatUtils extends DisplayUtils {
    /**
     * Smallest screen width, in dp, from which a device counts as a tablet.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private FormatUtils() {
    }

    public static String formatCabin(String cabinCode) {
        return getCabinName(cabinCode);
    }

    /**
     * Whole price with the locale's grouping, such as "1,234" for "1234".
     */
    public static String formatPrice(String wholePrice) {
        return formatNumber(Integer.parseInt(wholePrice));
    }

    /**
     * The currency symbol for a currency code, such as "£" for "GBP"; other text stays as it is.
     */
    public static String shortenName(String text) {
        return getCurrencySymbol(text);
    }

    /**
     * "Fares from" label of a lowest-price search: one way from the origin, or a return of the
     * given number of nights.
     */
    public static String formatFaresFrom(String tripType, String numberOfNights) {
        if (TripTypeEnum.RETURN.getTripType().equals(tripType)) {
            return LowestPriceFilterFragment.getReturnFromLabel(numberOfNights);
        }
        return String.format(ResourceHelper.getString(R.string.lppy_one_way_from), BookingSession.getInstance().getOriginName());
    }

    public static int getMaxTextureSize() {
        return getGpuBufferLimit();
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public static LayoutAnimationController loadLayoutAnimation(Context context, int animationId) {
        return StringUtils2.createLayoutAnimation(context, animationId);
    }
}
