/*
 * Read-only node exposing child markers, a code, a name, a state and an enabled flag.
 */
package unnamed;

import java.util.List;

public interface TreeItem extends TrackedFlightsMarker {
    List<TrackedFlightsMarker> getChildren();
    String getCode();
    String getName();
    ItemState getState();

    boolean isEnabled();
}
