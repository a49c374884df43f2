package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Text and view helpers under the name that the account, login and payment views use; where
 * StringUtils2 already does the job, it is the one that works.
 */
public class TextUtils2 {

    public static Typeface getTypeface(Context context, AttributeSet attrs) {
        return StringUtils2.getTypeface(context, attrs);
    }

    public static int dpToPx(int dp) {
        return StringUtils2.dpToPx(dp);
    }

    public static String toTitleCase(String src) {
        return StringUtils2.toTitleCase(src);
    }

    /**
     * UK grouping, no fraction digits: 12345 gives "12,345".
     */
    public static String formatNumber(int number) {
        return StringUtils2.formatWholeNumber(number);
    }

    public static void setupBlurBackground(ImageView blurredImage, View darkener) {
        StringUtils2.setLayerWithPaint(blurredImage, darkener);
    }

    /**
     * Fades the blurred image in as the page scrolls by y.
     */
    public static void updateBlurOnScroll(ImageView blurredImage, View darkener, int y) {
        StringUtils2.setFadeAlpha(blurredImage, darkener, y);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * A security code is valid when it is made of digits only.
     */
    public static boolean isValidInput(String input) {
        return !TextUtils.isEmpty(input) && TextUtils.isDigitsOnly(input);
    }

    /**
     * Trimmed, with each run of white space made one space.
     */
    public static String normalize(String text) {
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }

    /**
     * The format string filled with the named field, e.g. "Please enter a valid %s".
     */
    public static String formatString(int formatResId, int fieldResId) {
        return ResourceStrings.getString(formatResId, ResourceStrings.getString(fieldResId));
    }

    /**
     * The field's name as a validation error names it; the fallback's name when the label is empty.
     */
    public static String getErrorLabel(int labelResId, int fallbackResId) {
        String label = ResourceStrings.getString(labelResId);
        return TextUtils.isEmpty(label) ? ResourceStrings.getString(fallbackResId) : label;
    }
}
