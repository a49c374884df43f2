package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Typed as Object but read back as EventListener, so every entry must be an EventListener.
     */
    public List<Object> listeners = new ArrayList<>();

    public void addListener(EventListener l) {
        this.listeners.add(l);
    }

    /**
     * All listeners share one Event. An exception from any listener is logged and stops
     * the remaining listeners.
     */
    public void dispatch() {
        try {
            Event ctx = new Event(this);

            for (EventListener listener : (List<EventListener>) (List) this.listeners) {
                listener.onEvent(ctx);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
