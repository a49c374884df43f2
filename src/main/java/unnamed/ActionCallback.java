package unnamed;

import java.util.Map;

/**
 * Told of the action that a dialog's user takes (its tracking name and data).
 */
public interface ActionCallback {
    void onAction(String action, Map<String, Object> data);
}
