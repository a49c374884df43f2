package unnamed;

import java.util.Map;

public class KeyPresenceCheck extends MapCondition {
    // True when the first map that contains the key holds a non-null value for it
    @Override
    public boolean evaluate(Map<String, Object>... maps) {
        // A null or empty array gives false, and null maps are skipped. Maps after the first one
        // holding the key are never consulted.
        if (maps != null && maps.length > 0) {
            Object value = null;
            for (Map<String, Object> map : maps) {
                if (map != null && map.containsKey(key)) {
                    value = map.get(key);
                    break;
                }
            }
            return value != null;
        }
        return false;
    }
}
