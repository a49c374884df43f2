/*
 * Builds a MonthStartProvider through the calendar module's companion and null-checks it before
 * returning it.
 */
package unnamed;

public final class ServiceModule implements TypedSource {

    public static MonthStartProvider provideService() {
        return ProviderFactory5.requireNonNull(CalendarModule.Companion.createMonthStartProvider());
    }

}
