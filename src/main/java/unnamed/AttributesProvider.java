package unnamed;

import java.util.Map;

/**
 * Supplies named attributes, keyed by string. Values may be of any type.
 */
public interface AttributesProvider {
    Map<String, Object> getAttributes();
}
