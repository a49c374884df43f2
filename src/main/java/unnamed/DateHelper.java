package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Tells whether today is a yearly date (such as a birthday): its day this year has started and
 * has not yet ended.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /** True from the start of the date's day (month and day) this year. */
    public static boolean hasStarted(Date date) {
        return dayOfYearNow() >= dayOfYear(date);
    }

    /** True once the date's day (month and day) this year is over. */
    public static boolean hasEnded(Date date) {
        return dayOfYearNow() > dayOfYear(date);
    }

    /** Month and day as one ordered number, such as 1231 for 31 December. */
    private static int dayOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int dayOfYearNow() {
        return dayOfYear(new Date());
    }
}
