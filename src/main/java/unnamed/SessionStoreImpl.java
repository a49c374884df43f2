package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The session's analytics products: the default store is this session's ItemStore, and a store is written as its
 * item names, sorted, joined by commas (empty when it holds none).
 */
public class SessionStoreImpl implements KeyedValueProvider {

    private final ItemStore sessionItems = new ItemStore();

    @Override
    public String formatKey(ItemStore key) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        List<String> names = new ArrayList<>(key.items.keySet());
        Collections.sort(names);
        return String.join(",", names);
    }

    @Override
    public ItemStore getDefaultKey() {
        return sessionItems;
    }
}
