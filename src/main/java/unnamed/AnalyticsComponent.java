package unnamed;

/**
 * The analytics part of the application component.
 */
public interface AnalyticsComponent {
}
