/*
 * Returns the shared SchedulerProvider.defaultInstance as the default scheduler.
 */
package unnamed;

public abstract class DefaultSettings {

    public static SchedulerProvider getDefaultScheduler() {
        return SchedulerProvider.defaultInstance;
    }
}
