/*
 * Static helpers over AppPreferences that count logins, booking logins, boarding pass downloads
 * and added bookings, and that decide whether the review prompt may be offered.
 * resetIfVersionChanged zeroes the counters and the shown state whenever the stored version name
 * differs from the running one. shouldShowReviewPrompt requires the feature flag, no prior prompt
 * and a 30-day gap since the last one, then compares the summed counters with a configured
 * threshold.
 */
package unnamed;

import com.ba.mobile.BritishAirwaysApplication;

/** Counters persisted under these keys control when the in-app review prompt is offered. */
public class ReviewPromptTracker {

    /**
     * These keys are mutable statics, and changing one leaves values stored under the old key
     * unread.
     */
    public static String loginEventKey = "LOGIN_EVENT";
    public static String bookingLoginKey = "BOOKING_LOGIN_EVENT";
    public static String boardingPassDownloadKey = "BOARDING_PASS_DOWNLOAD_EVENT";
    public static String bookingAddedKey = "BOOKING_ADDED_EVENT";
    public static String reviewPromptShownKey = "REVIEW_PROMPT_SHOWN";
    public static String reviewPromptVersionKey = "REVIEW_PROMPT_VERSION";
    public static String lastReviewPromptShownTimeKey = "LAST_REVIEW_PROMPT_SHOWN_TIME";

    /**
     * Reads the stored count, adds one and writes it back; any failure is logged rather than
     * thrown.
     */
    public static void incrementBoardingPassDownloads() {
        try {
            AppPreferences.putInt(boardingPassDownloadKey, getBoardingPassDownloads() + 1);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public static void incrementBookingLogins() {
        try {
            AppPreferences.putInt(bookingLoginKey, getBookingLogins() + 1);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Performs the same reset as resetIfVersionChanged without the version check: it stamps the
     * current version and zeroes every counter, the last-shown time and the shown flag.
     */
    public static void resetReviewCounters() {
        AppPreferences.putString(reviewPromptVersionKey, AppInfo.getVersionName());
        AppPreferences.putInt(loginEventKey, 0);
        AppPreferences.putInt(bookingLoginKey, 0);
        AppPreferences.putInt(boardingPassDownloadKey, 0);
        AppPreferences.putInt(bookingAddedKey, 0);
        AppPreferences.putLong(lastReviewPromptShownTimeKey, 0);
        AppPreferences.putBoolean(reviewPromptShownKey, false);
    }

    public static int getBoardingPassDownloads() {
        return AppPreferences.getInt(boardingPassDownloadKey, 0);
    }

    public static int getBookingsAdded() {
        return AppPreferences.getInt(bookingAddedKey, 0);
    }

    public static int getBookingLogins() {
        return AppPreferences.getInt(bookingLoginKey, 0);
    }

    public static long getLastReviewPromptTime() {
        return AppPreferences.getLong(lastReviewPromptShownTimeKey, 0);
    }

    public static int getLoginCount() {
        return AppPreferences.getInt(loginEventKey, 0);
    }

    public static void resetIfVersionChanged() {
        String storedVersion = AppPreferences.getString(reviewPromptVersionKey, "");
        String currentVersion = AppInfo.getVersionName();
        // Any difference in version name resets everything, while an equal name leaves all values
        // untouched.
        if (!storedVersion.equals(currentVersion)) {
            AppPreferences.putString(reviewPromptVersionKey, AppInfo.getVersionName());
            AppPreferences.putInt(loginEventKey, 0);
            AppPreferences.putInt(bookingLoginKey, 0);
            AppPreferences.putInt(boardingPassDownloadKey, 0);
            AppPreferences.putInt(bookingAddedKey, 0);
            AppPreferences.putLong(lastReviewPromptShownTimeKey, 0);
            AppPreferences.putBoolean(reviewPromptShownKey, false);
        }
    }

    public static boolean hasPassedCooldown() {
        try {
            long elapsedMillis = DateTimeUtils.nowMillis() - getLastReviewPromptTime();
            // 2592000000 ms is 30 days (30 x 86,400,000); the prompt waits until strictly more
            // than that has passed.
            return elapsedMillis > 2592000000L;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            // On error the cooldown counts as passed.
            return true;
        }
    }

    public static boolean hasShownReviewPrompt() {
        try {
            return AppPreferences.getBoolean(reviewPromptShownKey, false);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            // On error the prompt is treated as not yet shown.
            return false;
        }
    }

    /**
     * Records the time used by the cooldown; the shown flag is set separately by
     * markReviewPromptShown, and that flag alone blocks later prompts until a reset.
     */
    public static void updateLastReviewPromptTime() {
        try {
            AppPreferences.putLong(lastReviewPromptShownTimeKey, DateTimeUtils.nowMillis());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public static void markReviewPromptShown() {
        AppPreferences.putBoolean(reviewPromptShownKey, true);
    }

    public static boolean shouldShowReviewPrompt() {
        try {
            if (BritishAirwaysApplication.getInstance().getFeatureFlags().isReviewPromptEnabled() &&
                    !hasShownReviewPrompt() &&
                    hasPassedCooldown()) {
                // The threshold comes from an integer resource. Example: a threshold of 3 with one
                // login, one booking login and one download gives a total of 3, so the prompt is
                // allowed.
                int significantEventsCount = ResourceUtils.getInteger2(StringRes3.positive_review_prompt_significant_events);

                int totalEvents = getLoginCount() +
                        getBookingLogins() +
                        getBoardingPassDownloads() +
                        getBookingsAdded();

                return totalEvents >= significantEventsCount;
            }
            // Also returned when the flag is off, a prompt was already shown or the cooldown is
            // still running; any exception likewise yields false.
            return false;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return false;
        }
    }
}
