/*
 * Serializable holder of a public HashMap from string keys to Item values, which starts empty;
 * isEmpty reports whether the map has no entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public class ItemStore implements Serializable {
    private static final long serialVersionUID = 5115281575853867776L;
    public HashMap<String, Item> items;

    public ItemStore() {
        this.items = new HashMap<>();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
