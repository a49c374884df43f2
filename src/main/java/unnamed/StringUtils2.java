/*
 * Static helpers for display text and view effects. They cover null-tolerant blank and trim
 * checks; case formatting for names, places and sentences; turning CMS parameter lists into HTML
 * with links and bullets; and filling price quote and currency placeholders. They also handle blur
 * and fade effects, expand and collapse animations, and screen and typeface lookup. Screen sizes,
 * resolution and the two typefaces live in static fields filled by initScreenResolution and
 * getTypeface, so their values depend on those having run. In buildDisplayText, parameters pass
 * through replaceUrlPlaceholders and optionally replacePlaceholders before being joined with break
 * tags. Several helpers catch exceptions, log them and return a fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceFilterFragment;
import com.ba.mobile.common.model.selling.network.DisplayInformation;
import com.ba.mobile.common.model.selling.network.Parameter;
import com.ba.mobile.enums.CabinTypeLegacy;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.MonthNameEnum;
import com.ba.mobile.enums.ScreenResolution;
import com.ba.mobile.lowestprice.domain.model.TripType;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.StyleableURLSpan;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils
 */
public class StringUtils2 extends DisplayUtils {

    /**
     * Null until getTypeface first runs; it is then loaded once from assets and shared by all
     * later calls.
     */
    public static Typeface regularTypeface;

    /**
     * Loaded together with regularTypeface and returned only when the textStyle attribute is
     * exactly bold.
     */
    public static Typeface boldTypeface;

    /**
     * Set by initScreenResolution; while it is null, getScreenResolution returns HDPI.
     */
    public static ScreenResolution screenResolution;

    /**
     * Raw pixel sizes of the default display, written by initScreenResolution and zero until it
     * runs.
     */
    public static int screenWidth;
    
    public static int screenHeight;

    /**
     * Implemented by the application component so replacePlaceholders can reach the current price
     * quote state.
     */
    public static interface PriceQuoteProvider {
        PriceQuoteState getPriceQuoteState();
    }

    public static class PriceQuoteHolder {
        /**
         * Resolved from the application context the first time PriceQuoteHolder is used, then
         * reused for every later call.
         */
        public static final PriceQuoteProvider provider = ComponentFactory3.get(
                BritishAirwaysApplication.getInstance().getApplicationContext(), PriceQuoteProvider.class);

        public static PriceQuoteProvider getProvider() {
            return provider;
        }
    }

    /**
     * True for null or empty input.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Whitespace-only text counts as blank, because trimSafe reduces it to the empty string.
     */
    public static boolean isBlank(String str) {
        if (str == null)
            return true;
        return trimSafe(str).equals("");
    }

    /**
     * Null comes back as null. If trimming throws, the exception is logged and the text is
     * returned as far as it was processed.
     */
    public static String trimSafe(String src) {
        if (src == null)
            return src;

        try {
            src = src.replaceAll("^\\s+", "");
            return src.trim();
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return src;
    }

    /**
     * A text for display, such as a name or a label: each word starts upper case and goes on lower
     * case ("MR JOHN SMITH" gives "Mr John Smith"); null gives "". Text callers of format(String)
     * get this rather than the flight number padding of DisplayUtils.format.
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // Lower-casing with Locale.ROOT keeps the result the same whatever the device language,
        // for example with Turkish dotted and dotless i.
        StringBuilder sb = new StringBuilder(text.toLowerCase(Locale.ROOT));
        for (int i = 0; i < sb.length(); i++) {
            // A character is raised when it is first or follows any whitespace, so "a  b" keeps
            // both spaces and gives "A  B".
            if (i == 0 || Character.isWhitespace(sb.charAt(i - 1))) {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Convert string to title case formatting. All characters converted to
     * lower case, except first character of each sentence which is converted to
     * upper case.
     * 
     * <p>
     * Sentences are deemed to be delimited by a dot followed by white space.
     * </p>
     */
    public static String toTitleCase(String src) {

        // First convert string to lower case
        StringBuilder sb = new StringBuilder(src.toLowerCase());

        // Matches the start of the text, or a dot followed by one whitespace, then any further
        // whitespace and one word character as group 2. The source must not be null.
        Pattern pattern = Pattern.compile("(^|\\.\\s)\\s*(\\w)");
        Matcher matcher = pattern.matcher(sb);
        while (matcher.find()) {
            // matcher.end() - 1 is the index of the captured character. Since \w matches only
            // ASCII letters, digits and underscore, upper-casing keeps the length, so the matcher
            // stays valid on the changing builder. For example, "HELLO. WORLD" gives "Hello.
            // World".
            sb.replace(matcher.end() - 1, matcher.end(), matcher.group(2).toUpperCase());
        }

        return sb.toString();
    }

    public static void setFadeAlpha(ImageView image, View darkener, int translationY) {
        // Alpha reaches 1 when the translation is half the image height. For example, height 400
        // and translationY 100 give 100 / 400 / 0.5 = 0.5.
        float alpha = (1f * translationY / image.getHeight()) / 0.5f;
        // Only values outside 0..1 are snapped, to 0.01 or 0.99; exactly 0 or 1 pass unchanged.
        if (alpha < 0) {
            alpha = 0.01f;
        }
        else if (alpha > 1) {
            alpha = 0.99f;
        }
        image.setAlpha(alpha);
        // The darkener follows at 30% of the image alpha, so 0.5 gives 0.15.
        darkener.setAlpha(alpha * 0.3f);
    }

    public static void setLayerWithPaint(final ImageView image, final View darkener) {
        try {
            // Each view gets its own black Paint for its hardware layer; a failure on either is
            // logged, not thrown.
            image.setLayerType(View.LAYER_TYPE_HARDWARE, createBlackPaint());
            darkener.setLayerType(View.LAYER_TYPE_HARDWARE, createBlackPaint());
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void initScreenResolution(Activity context) {
        // HDPI stays when the density matches none of the three checked values, or when reading
        // the metrics throws.
        screenResolution = ScreenResolution.HDPI;

        try {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Only exact density values count, so a device at 420 or 120 dpi is treated as HDPI.
            int density = displayMetrics.densityDpi;
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            if (density == DisplayMetrics.DENSITY_MEDIUM) {
                screenResolution = ScreenResolution.MDPI;
            }
            else if (density == DisplayMetrics.DENSITY_XHIGH) {
                screenResolution = ScreenResolution.XHDPI;
            }
            else if (density == DisplayMetrics.DENSITY_XXHIGH) {
                screenResolution = ScreenResolution.XXHDPI;
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void setLineSpacingDp(MyTextView textView, int dp) {
        // The dp value, converted to pixels, is added as extra spacing while the height multiplier
        // stays at 1.
        textView.setLineSpacing(dpToPx(dp), 1.0f);
    }

    public static void applyLinkCallback(TextView textView, StyleableURLSpan.Callback callback) {
        // The text must already be a Spannable, as it is after setHtmlTextWithLinks sets a
        // movement method.
        Spannable s = (Spannable) textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // Each URLSpan is swapped for a StyleableURLSpan over the same range, keeping its URL,
        // colouring it link blue and attaching the callback. The callback is null when called from
        // setHtmlText.
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);

            StyleableURLSpan clickableSpan = new StyleableURLSpan(span.getURL(),
                    ResourceUtils.getColor2(ColorIds.link_blue), false);
            clickableSpan.setCallback(callback);

            s.setSpan(clickableSpan, start, end, 0);
        }
        textView.setText(s);
    }

    public static String replacePlaceholders(String input) {
        // Only the first {countrycode} and the first {EmailAddress} are replaced, with the quote
        // id and the booking reference of the current price quote state.
        String output = input.replaceFirst("\\{countrycode\\}",
                PriceQuoteHolder.getProvider().getPriceQuoteState().getQuoteId());
        output = output.replaceFirst("\\{EmailAddress\\}",
                PriceQuoteHolder.getProvider().getPriceQuoteState().getBookingReference());
        // The currency code is looked up only when the text needs it, and replace then fills every
        // {currency}.
        if (output.contains("{currency}")) {
            String currencyCode = AvailabilitySession.getSession(false).resolveCurrencyCode();
            output = output.replace("{currency}", currencyCode);
        }
        return output;
    }

    /**
     * Replace URL placeholders in CMS data which comprises the placeholder URL
     * keyword and the suffix, e.g. {URL0001}
     * 
     * @param urls
     *            urls keyed by placeholder name
     * @param input
     *            text containing the placeholder
     * @return the text with the placeholder turned into a link
     */
    public static String replaceUrlPlaceholders(HashMap<String, String> urls, String input) {
        String output = input;

        // Handles only the first brace pair in the text. The key is whatever lies between the
        // first '{' and the first '}', and the text is unchanged if that key has no URL.
        if (output.contains("{URL")) {
            // Get literal text enclosed in { curly brackets }
            String key = output.substring(output.indexOf("{") + 1, output.indexOf("}"));

            // Number of trailing digits is the key length - 3 characters
            // identifying the URL
            int digits = key.length() - 3;

            if (urls.get(key) != null) {

                String url = urls.get(key);
                // Every '<' becomes the link opening tag, so CMS text marks a link as
                // "<text>{URLnnnn}". For example, "Read <terms>{URL0001}" with URL0001 mapped to u
                // becomes "Read <a href="u">terms" plus the HREF closing tag.
                output = output.replace("<", buildLinkOpenTag(url));

                StringBuilder sb = new StringBuilder();
                sb.append(">");
                sb.append("\\{");
                sb.append("URL");
                // Adds one \d per key digit, so URL0001 gives four and the pattern matches
                // ">{URL0001}" only when the placeholder has that length.
                for (int i = 0; i < digits; i++) {
                    sb.append("\\d");
                }
                sb.append("\\}");
                output = output.replaceFirst(sb.toString(), HtmlTagEnum.HREF.getClosingTag());
            }
        }

        return output;
    }

    public static String wrapInTag(HtmlTagEnum tag, String input) {
        return tag.getOpeningTag() + input + tag.getClosingTag();
    }

    public static Bitmap blurBitmap(Context context, Bitmap src, float radius) {
        // Scales to 40% in each dimension first, so a 1000x500 source becomes 400x200 and the blur
        // runs on fewer pixels.
        Bitmap bmp = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * 0.4f), Math.round(src.getHeight() * 0.4f), false);
        Bitmap result = Bitmap.createBitmap(bmp);

        RenderScript rsScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        Allocation allIn = Allocation.createFromBitmap(rsScript, bmp);
        Allocation allOut = Allocation.createFromBitmap(rsScript, result);
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; any other value throws.
        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(result);
        // The RenderScript allocations, script and context are released once the blurred pixels
        // are copied into result.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rsScript.destroy();

        // The source bitmap is recycled, so callers must not use it afterwards; the returned
        // bitmap has the reduced 40% size.
        src.recycle();
        return result;
    }

    /**
     * Build textual representation from CMS DisplayInformation
     * 
     * @param pDisplayInformation
     *            the CMS data
     * @param useRawUrl
     *            Set to true to skip replacing the country code, email and
     *            currency placeholders
     * @return the HTML text
     */
    public static String buildDisplayText(DisplayInformation pDisplayInformation, boolean useRawUrl) {

        StringBuilder sb = new StringBuilder();

        // Null input gives the empty string.
        if (pDisplayInformation != null) {
            // Split tags into Parameters (unwrapped) & Urls (wrapped in anchor
            // tags)
            HashMap<String, Parameter> tagMap = new HashMap<String, Parameter>();
            HashMap<String, String> urlMap = new HashMap<String, String>();
            for (Parameter param : pDisplayInformation.getDisplayInformation()) {
                // Ids starting with URL become link targets. Every other id must parse as an
                // integer, or the sort below throws NumberFormatException.
                if (param.getParameterId().startsWith("URL")) {
                    // Relative urls are prepended with the base url
                    String value = param.getParameterValue().startsWith("http") ? param.getParameterValue()
                            : CapUrlHelper.getCapUrl() + param.getParameterValue();
                    urlMap.put(param.getParameterId(), value);
                }
                else {
                    tagMap.put(param.getParameterId(), param);
                }
            }

            // Sort tag map keys
            Set<String> keySet = tagMap.keySet();
            String[] keys = keySet.toArray(new String[keySet.size()]);
            // Sorts the ids numerically, so "10" comes after "9" rather than after "1".
            Arrays.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return Integer.parseInt(lhs) - Integer.parseInt(rhs);
                }
            });

            // Flags to determine when to append <br>s
            boolean headerBullet = true;
            // headerBullet and headerText drop the leading break before the first HEADER and the
            // first HALF_HEADER respectively. paragraph marks a TEXT since the last bullet, so the
            // next bullet gets one extra break. previousItem makes later bullets start on a new
            // line.
            boolean previousItem = false;
            boolean paragraph = false;
            boolean headerText = true;
            for (String key : keys) {

                Parameter param = tagMap.get(key);

                // Parameters with empty values are skipped entirely and change no flag.
                if (param != null && !TextUtils.isEmpty(param.getParameterValue())) {

                    // Prepare formatted param string
                    String text = replaceUrlPlaceholders(urlMap, param.getParameterValue());
                    if (!useRawUrl) {
                        text = replacePlaceholders(text);
                    }

                    if (param.getParameterType() != null) {

                        switch (param.getParameterType()) {
                        // TEXT always starts with two breaks, even as the first item.
                        case "TEXT":
                            sb.append("<br/><br/>");
                            sb.append(text);
                            paragraph = true;
                            break;
                        case "HEADER":
                            if (headerBullet) {
                                headerBullet = false;
                            }
                            else {
                                sb.append("<br/><br/>");
                            }
                            sb.append(wrapInTag(HtmlTagEnum.BOLD, text));
                            break;
                        case "HALF_HEADER":
                            if (headerText) {
                                headerText = false;
                            }

                            else {
                                sb.append("<br/><br/>");
                            }

                            sb.append(wrapInTag(HtmlTagEnum.BOLD, text));
                            break;
                        case "BULLET":
                            if (paragraph) {
                                sb.append("<br/>");
                                paragraph = false;
                            }
                            // For example, TEXT "a", then BULLET "b", then BULLET "c" gives
                            // "<br/><br/>a<br/><br/>• b<br/>• c".
                            sb.append(previousItem ? "<br/>" + toBulletItem(text) : toBulletItem(text));
                            break;
                        case "HALF_TEXT":
                            // Appends a bold ": " and the text straight after the previous output,
                            // with no break.
                            sb.append(wrapInTag(HtmlTagEnum.BOLD, ": ") + text);
                            break;
                        }
                        // Set for every typed parameter, including types that matched no case and
                        // appended nothing.
                        previousItem = true;
                    }
                    else {
                        // For parameters without a type
                        if (!TextUtils.isEmpty(text)) {
                            // An untyped value becomes a bullet followed by two breaks, with no
                            // leading break and no change to the flags.
                            sb.append(toBulletItem(text));
                            sb.append("<br/><br/>");
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Return place name according to standard formatting
     */
    public static String formatPlaceName(String original) {

        // Null in gives null out, since trimSafe keeps null and the empty check then skips
        // formatting.
        String output = StringUtils2.trimSafe(original);
        if (!TextUtils.isEmpty(output)) {
            // Ignore if second char is not upper case - assume it's already
            // formatted
            if (output.length() <= 1 || Character.isUpperCase(output.charAt(1))) {
                StringBuilder sb = new StringBuilder();
                // "UK" and "USA" keep their upper case.
                if (output.equals("UK") || output.equals("USA")) {
                    // No need to format
                }
                else {
                    // The lookbehind splits after each space, '|' or '(' and keeps the delimiter
                    // in the piece. So "ISLE OF MAN (IOM)" gives "isle ", "of ", "man ", "(",
                    // "iom)", which join to "Isle of Man (Iom)".
                    String[] elements = output.toLowerCase().split("(?<=[ |\\(])");

                    for (String element : elements) {
                        // "and" and "of" stay lower case only with a trailing space, so a final
                        // "and" or "of" is still capitalised.
                        if (element.equalsIgnoreCase("and ") || element.equalsIgnoreCase("of ")) {
                            sb.append(element);
                        }
                        else {
                            sb.append(Character.toUpperCase(element.charAt(0)));
                            sb.append(element.substring(1));
                        }
                    }
                    output = sb.toString();
                }
            }
        }
        return output;
    }

    public static String capitalizeFirstLetter(CharSequence s) {
        // s.toString() runs before any null check, so s must not be null here.
        return capitalizeFirstLetter(s.toString());
    }

    /**
     * Null is returned as null. Otherwise the text is lower-cased and only its first character
     * raised, so "LONDON HEATHROW" gives "London heathrow".
     */
    public static String capitalizeFirstLetter(String s) {
        String sentence = s;

        try {
            if (s != null) {
                sentence = sentence.toLowerCase();

                if (sentence.length() > 1) {
                    sentence = sentence.substring(0, 1).toUpperCase() + sentence.substring(1);
                }
                else {
                    // A single character is upper-cased, and the empty string stays empty.
                    sentence = sentence.toUpperCase();
                }
            }
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sentence;
    }

    /**
     * Animate view collapse and hide the view once the animation completes.
     * 
     * @param view
     *            View to collapse
     * @param listener
     *            Optional callback to receive animation events.
     * @param animDuration
     *            Duration of the animation.
     */
    public static void collapseView(final View view, Animation.AnimationListener listener, int animDuration) {
        if (view != null) {
            // Starts from the last measured height, so the view must have been measured before
            // collapsing.
            final int initialHeight = view.getMeasuredHeight();

            Animation anim = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the view is hidden rather than set to zero height, and its
                    // layout height keeps the last frame's value.
                    if (interpolatedTime == 1) {
                        view.setVisibility(View.GONE);
                    }
                    else {
                        // The height shrinks linearly with time, so 200 px at 0.25 gives 150.
                        view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            anim.setDuration(animDuration);
            anim.setAnimationListener(listener);
            view.startAnimation(anim);
        }
    }

    public static int dpToPx(int originalDp) {
        // Uses the system display density and truncates the result, so 10 dp at density 2.625
        // gives 26 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (originalDp * scale);
    }

    public static Paint createBlackPaint() {
        Paint greyPaint = new Paint();
        greyPaint.setColor(Color.BLACK);
        return greyPaint;
    }

    public static String buildLinkOpenTag(String url) {
        StringBuilder sb = new StringBuilder();
        // When the device language is French, one locale segment in the URL is switched to its
        // French form. en_gb is tried before en-gb, and every occurrence of the form found is
        // replaced.
        String langVal = Locale.getDefault().getLanguage().toString();
        String fullUrl = url;

        // Set URL locale according to app locale
        if (langVal.equals("fr")) {
            if (fullUrl.contains("en_gb")) {
                fullUrl = fullUrl.replace("en_gb", "fr_gb");
            }
            else if (fullUrl.contains("en-gb")) {
                fullUrl = fullUrl.replace("en-gb", "fr-gb");
            }
        }
        sb.append("<a href");
        sb.append("=\"");
        sb.append(fullUrl);
        sb.append("\">");

        return sb.toString();
    }

    public static LayoutAnimationController createLayoutAnimation(Context pContext, int animationId) {
        Animation animation = AnimationUtils.loadAnimation(pContext, animationId);
        LayoutAnimationController controller = new LayoutAnimationController(animation);

        return controller;
    }

    public static void expandView(final View view, Animation.AnimationListener listener, int animDuration) {
        if (view != null) {
            // Measures with the current width as an upper bound and unbounded height to learn the
            // full content height, which the animation then grows towards from zero.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int measuredHeight = view.getMeasuredHeight();

            Animation anim = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the height switches to WRAP_CONTENT, so the view is no
                    // longer fixed at the measured value.
                    view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (measuredHeight * interpolatedTime);
                    // Asks the parent for layout, so the view must already be attached.
                    view.getParent().requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            anim.setDuration(animDuration);
            anim.setAnimationListener(listener);
            view.startAnimation(anim);
        }
    }

    public static String toBulletItem(String input) {

        String output = "";
        // Null or empty input gives the empty string rather than a lone bullet.
        if (!TextUtils.isEmpty(input)) {
            output = "\u2022 " + input;
        }

        return output;
    }

    public static String removePrefix(String prefix, String string) {

        try {
            if (prefix != null && string != null) {
                if (string.startsWith(prefix)) {
                    // replace removes every occurrence of the prefix, not only the leading one, so
                    // prefix "ab" on "abcab" gives "c".
                    return string.replace(prefix, "");
                }
            }
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return string;
    }

    public static void setHtmlText(TextView textView, String text) {
        setHtmlTextWithLinks(textView, text, null);
    }

    public static void setHtmlTextWithLinks(TextView myTextView, String text, StyleableURLSpan.Callback callback) {
        // The movement method is set before the text, which makes the view keep its text as a
        // Spannable; applyLinkCallback relies on that when it casts.
        myTextView.setMovementMethod(LinkMovementMethod.getInstance());
        myTextView.setText(Html.fromHtml(text, null, new HtmlTagHandler()));
        applyLinkCallback(myTextView, callback);
    }

    public static String formatWholeNumber(Object number) {
        String output = "";
        try {
            // Uses UK grouping with no decimals and half-even rounding, so 1234567.8 gives
            // "1,234,568". A non-numeric argument throws, is logged and gives "".
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.UK);
            numberFormat.setMaximumFractionDigits(0);
            output = numberFormat.format(number);
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return output;
    }

    public static String[] formatDateParts(String apiDate) {
        // Index 0 holds the weekday and index 1 the day, month and year. Both stay null for null
        // input or when parsing fails.
        String[] dateParts = new String[2];

        if (apiDate != null) {
            try {
                Date date = DateUtils.isoDateFormat().parse(apiDate);

                if (date != null) {
                    dateParts[0] = DateUtils.weekdayFormat().format(date);
                    dateParts[1] = DateUtils.dayMonthYearFormat().format(date);
                }
            }
            catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        return dateParts;
    }

    public static String getCabinDisplayName(String apiCabin) {

        String displayName = "";

        // The first cabin whose code matches, ignoring case, wins; no match gives "".
        for (CabinTypeLegacy cabin : CabinTypeLegacy.getEnumList()) {

            if (cabin.getCabinCode().equalsIgnoreCase(apiCabin)) {
                displayName = cabin.getDisplayName();
                break;
            }
        }

        return displayName;
    }

    public static String getCurrencySymbol(String currencyCode) {

        String symbol = currencyCode;

        try {
            Currency currency = Currency.getInstance(currencyCode);
            // Keeps the symbol only when it is a single character, such as "€"; longer symbols
            // fall back to the code. An unknown or null code throws, is logged and is returned
            // unchanged.
            symbol = (currency.getSymbol() == null || (currency.getSymbol().length() != 1)) ? currencyCode : currency.getSymbol();
        }
        catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return symbol;
    }

    public static String formatMonthName(String month) {
        String output = "";
        try {
            // 'Anytime the rewards is available', so we need to return the same as it is
            if(month.contains(ResourceUtils.getString2(StringResources.rewards_anytime))) {
                output = month;
            } else {
                // The first space-separated word is the month key, mapped through MonthNameEnum,
                // and replace swaps every occurrence of it. Any exception, including one from a
                // null month, gives "" without logging.
                String[] parts = month.split(" ");
                String key = parts[0];
                String monthName = MonthNameEnum.fromValue(key).getDisplayName();
                output = month.replace(key, monthName);
            }
        }
        catch (Exception e) {
        }

        return output;
    }

    public static String getFromLabel(TripType tripType, String fromDate) {
        String fromLabel;

        // One-way trips put the departure city into the one-way label; every other trip type takes
        // its label from the filter fragment.
        if (tripType == TripType.ONE_WAY) {
            fromLabel = String.format(ResourceUtils.getString2(StringResourceIds.lppy_one_way_from), LowestPriceSearchManager.getInstance().getDepartureCityName());
        } else {
            fromLabel = LowestPriceFilterFragment.getReturnFromLabel(fromDate);
        }

        return fromLabel;
    }

    public static Point getRealScreenSize(Context c) {
        Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // getRealSize reports the full display, including areas such as the navigation bar that
        // the window metrics used by initScreenResolution leave out.
        display.getRealSize(size);
        return size;
    }

    public static ScreenResolution getScreenResolution() {

        if (screenResolution != null) {
            return screenResolution;
        }
        return ScreenResolution.HDPI;
    }

    public static Typeface getTypeface(Context context, AttributeSet attrs) {
        TypedArray a = null;
        
        try {
            // Both typefaces are loaded together on the first call, and later calls reuse them.
            if (regularTypeface == null) {
                regularTypeface = Typeface.createFromAsset(BritishAirwaysApplication.getInstance().getAssets(), "MyliusModern_Regular.ttf");
                boldTypeface = Typeface.createFromAsset(BritishAirwaysApplication.getInstance().getAssets(), "MyliusModern_Bold.ttf");
            }
            if (attrs != null) {
                a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textStyle });
                // Only a textStyle of exactly 1 (bold) picks the bold face. Italic (2), bold
                // italic (3) and a missing attribute (-1) all get the regular face.
                int customFont = a.getInt(0, -1);
                if (customFont == 1) {
                    a.recycle();
                    return boldTypeface;
                }
                a.recycle();
            }
            
        }
        catch (Exception e) {
            // After a failure the regular typeface is returned, which is still null if loading it
            // was what failed.
            ErrorLogger.logException(e);
        }

        return regularTypeface;
    }

    public static boolean equalsIgnoreCaseNonEmpty(String string1, String string2) {
        // Two empty or null strings count as not equal here, unlike String.equals on two empty
        // strings.
        if (!TextUtils.isEmpty(string1) && !TextUtils.isEmpty(string2)) {
            return string1.equalsIgnoreCase(string2);
        } else {
            return false;
        }
    }
}
