/*
 * Supplies a default ItemStore key and formats any key as a string.
 */
package unnamed;

public interface KeyedValueProvider {

    String formatKey(ItemStore key);

    ItemStore getDefaultKey();
}
