package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

import com.ba.mobile.enums.CabinTypeLegacy;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Text and display helpers of the older booking screens: empty checks, input clean-up, labels,
 * prices, flight numbers and dp sizes.
 */
public class DisplayUtils {
    /**
     * Tallest view, in pixels, that is drawn in one hardware layer: the texture size every GPU
     * supports.
     */
    private static final int GPU_BUFFER_LIMIT = 2048;

    protected DisplayUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Trimmed text; null gives "".
     */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    public static String cleanInput(String input) {
        return clean(input);
    }

    public static String normalizeInput(String input) {
        return clean(input);
    }

    /**
     * Label text with its first letter in upper case.
     */
    public static String formatLabel(String label) {
        String text = clean(label);
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String formatButtonText(String text) {
        return clean(text).toUpperCase(Locale.getDefault());
    }

    /**
     * The count put into the string resource, or "" for no passengers of the type. All but the
     * last part end with a space so the parts can be joined.
     */
    public static String format(int stringResId, int count, boolean last) {
        if (count <= 0) {
            return "";
        }
        String text = String.format(Locale.getDefault(), ResourceStrings.getString(stringResId), count);
        return last ? text : text + " ";
    }

    /**
     * Flight number padded to four digits; text that is no number throws NumberFormatException.
     */
    public static String format(String flightNumber) {
        return String.format(Locale.ROOT, "%04d", Integer.parseInt(flightNumber.trim()));
    }

    public static String getCabinName(String cabinCode) {
        return CabinTypeLegacy.getByCabinCode(cabinCode).getDisplayName();
    }

    /**
     * Symbol of the currency in the current locale, such as "£"; the code itself when the
     * currency is unknown.
     */
    public static String getCurrencySymbol(String currencyCode) {
        if (isEmpty(currencyCode)) {
            return "";
        }
        try {
            return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.ROOT)).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    public static int roundToInt(double amount) {
        return (int) Math.round(amount);
    }

    public static int getFareValue(double fare) {
        return roundToInt(fare);
    }

    public static String formatFare(int fare) {
        return formatNumber(fare);
    }

    public static int toWholeAmount(double amount) {
        return roundToInt(amount);
    }

    public static String roundPrice(double price) {
        return String.valueOf(roundToInt(price));
    }

    public static String formatAmount(int amount) {
        return formatNumber(amount);
    }

    /**
     * Whole number with the locale's grouping, such as "1,234".
     */
    public static String formatNumber(int number) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(number);
    }

    public static String formatText(String text) {
        return formatButtonText(text);
    }

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int getGpuBufferLimit() {
        return GPU_BUFFER_LIMIT;
    }

    /**
     * Rows fade in one after another, each over the given time.
     */
    public static LayoutAnimationController createLayoutAnimation(Context context, long durationMillis) {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(durationMillis);
        return new LayoutAnimationController(fadeIn, 0.2f);
    }

    /**
     * Gives the view the theme's pressed feedback as its background.
     */
    public static void setTouchFeedback(View view) {
        TypedValue value = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId);
        }
        view.setClickable(true);
    }
}
