package unnamed;

/**
 * Callback handed an EnvironmentInfoView when an event is delivered.
 */
public interface EventListener {
    void onEvent(EnvironmentInfoView view);
}
