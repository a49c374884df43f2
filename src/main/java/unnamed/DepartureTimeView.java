package unnamed;

import androidx.annotation.NonNull;

import java.time.LocalDateTime;

/**
 * Contract for a component that shows a departure time. Callers set the time, then refresh or
 * dismiss it.
 */
public interface DepartureTimeView {

    /**
     * Set the departure time.
     *
     * @param time Departure time
     */
    void setDepartureTime(@NonNull LocalDateTime time);

    /**
     * Refresh the component.
     */
    void refresh();

    /**
     * Check if this component is enabled
     *
     * @return true if this component is enabled, false otherwise
     */
    boolean isEnabled();

    /** Dismiss this component. */
    void dismiss2();
}
