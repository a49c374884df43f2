package unnamed;

/**
 * An event that an EventDispatcher delivers to its listeners, such as a pull-to-refresh; it names
 * the dispatcher it came from.
 */
public class Event {

    private final Object source;

    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
