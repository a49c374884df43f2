package unnamed;

import java.util.Map;

/**
 * Supplies named attributes, keyed by string. Values may be of any type.
 */
public interface AttributesProvider {
    Map<String, Object> getAttributes();

    /** The attributes under the names that some callers use. */
    default Map<String, Object> getGlobalData() {
        return getAttributes();
    }

    default Map<String, Object> getContextData() {
        return getAttributes();
    }

    default Map<String, Object> getAppGlobalContextData() {
        return getAttributes();
    }
}
