/*
 * Creates a timeline repository from the API and runner through TimelineFactory, passed through
 * Preconditions.c.
 */
package unnamed;

public final class SessionProviderModule implements Factory {
    public static TimelineService provideViewModel(TimelineApi timelineApi, SuspendBlockRunner timelineRepository) {
        return Preconditions.c(TimelineFactory.INSTANCE.createTimelineRepository(timelineApi, timelineRepository));
    }
}
