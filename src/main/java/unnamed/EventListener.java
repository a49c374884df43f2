package unnamed;

/**
 * Callback handed the Event that an EventDispatcher delivers.
 */
public interface EventListener {
    void onEvent(Event event);
}
