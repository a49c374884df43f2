/*
 * Static checks for form input: missing required values, passcodes, URLs, e-mail addresses, phone
 * numbers, names and frequent-flyer numbers. showValidationErrors builds its message through
 * joinMissingFields and shows it in a dialog.
 */
package unnamed;

import android.app.Activity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InputValidator {
    /**
     * Collects the labels in prefixes whose position matches a null or blank-after-trim string in
     * objects, joined by newlines. It returns null when nothing is missing or on failure. For
     * [null, "x", " "] with labels [A, B, C] it returns "A\nC". prefixes must be at least as long
     * as objects.
     */
    public static String joinMissingFields(List<Object> objects, List<String> prefixes) {
        try {
            List<String> errors = new ArrayList<>();
            boolean hasErrors = false;
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == null || ((objects.get(i) instanceof String) && StringUtils2.isEmpty(StringUtils2.trimSafe((String) objects.get(i))))) {
                    errors.add(prefixes.get(i));
                    hasErrors = true;
                }
            }
            if (hasErrors) {
                String message = "";
                for (int i2 = 0; i2 < errors.size(); i2++) {
                    message = (message + errors.get(i2)) + (i2 < errors.size() - 1 ? "\n" : "");
                }
                return message;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * True when nothing is missing; false when a dialog was shown or an error occurred.
     */
    public static boolean showValidationErrors(Activity activity, List<Object> objects, List<String> prefixes, int titleResId) {
        String errorMessage;
        try {
            errorMessage = joinMissingFields(objects, prefixes);
            if (errorMessage != null) {
                DialogUtils.showDialog(activity, ResourceUtils.getString(titleResId), errorMessage);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
        return errorMessage == null;
    }

    public static boolean isAlphanumeric(String passcode) {
        if (passcode == null) {
            return false;
        }
        return Pattern.compile("[a-zA-Z0-9]+").matcher(passcode).matches();
    }

    /**
     * Must be alphanumeric and either six characters long or equal to "demo" in any case, so
     * "ab12CD" and "DEMO" pass while "abc" fails.
     */
    public static boolean isValidCode(String passcode) {
        if (passcode == null) {
            return false;
        }
        try {
            return isAlphanumeric(passcode) && (passcode.equalsIgnoreCase("demo") || passcode.length() == 6);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Valid here means only that java.net.URL can parse the text; a failure is logged with the
     * text and returns false.
     */
    public static boolean isValidUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            ErrorLogger.logException(e);
            AppLogger.error("Invalid URL%s", url);
            return false;
        }
    }

    private static final Pattern PHONE_NUMBER = Pattern.compile("[0-9]{4,15}");

    private static final Pattern NAME = Pattern.compile("\\p{L}[\\p{L} .'-]*");

    private static final Pattern FREQUENT_FLYER_NUMBER = Pattern.compile("[a-zA-Z0-9]{1,20}");

    /**
     * An address that Android's e-mail pattern accepts, once trimmed.
     */
    public static boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * 4 to 15 digits; spaces between them are allowed.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Only spaces are removed, so "0123 456 789" becomes 10 digits and passes, while dashes or
        // tabs fail.
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber.replace(" ", "")).matches();
    }

    /**
     * Starts with a letter; then letters, spaces, dots, apostrophes and hyphens.
     */
    public static boolean isValidFirstName(String firstName) {
        return firstName != null && NAME.matcher(firstName.trim()).matches();
    }

    /**
     * Last names follow exactly the first-name rule.
     */
    public static boolean isValidLastName(String lastName) {
        return isValidFirstName(lastName);
    }

    /**
     * 1 to 20 letters or digits.
     */
    public static boolean isValidFrequentFlyer(String frequentFlyerNumber) {
        return frequentFlyerNumber != null && FREQUENT_FLYER_NUMBER.matcher(frequentFlyerNumber.trim()).matches();
    }
}
