package com.ba.mobile.enums;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import unnamed.LocaleResolver;

/**
 * The months of the year, with Calendar's zero-based month ids (January is 0).
 */
public enum MonthEnum {
    JANUARY(0), FEBRUARY(1), MARCH(2), APRIL(3), MAY(4), JUNE(5),
    JULY(6), AUGUST(7), SEPTEMBER(8), OCTOBER(9), NOVEMBER(10), DECEMBER(11);

    private final int monthId;

    MonthEnum(int monthId) {
        this.monthId = monthId;
    }

    public int getMonthId() {
        return monthId;
    }

    /**
     * The month of a "MMM yyyy" label such as "Mar 2025", read in the app's locale as the reward
     * flight month labels are written.
     */
    public static MonthEnum getMonthId(String monthLabel) {
        YearMonth yearMonth = YearMonth.parse(monthLabel, DateTimeFormatter.ofPattern("MMM yyyy", LocaleResolver.resolveLocale()));
        return values()[yearMonth.getMonthValue() - 1];
    }
}
