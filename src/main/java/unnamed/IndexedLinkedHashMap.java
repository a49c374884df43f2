package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for {@link Map} which stores data in an index sorted manner, based on an internal
 * counter. It is designed to store data in put/clear manner as remove functionality is disabled in
 * order to preserve proper reference to the data indexing
 */
public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
  public final Map<Integer, K> keysByIndex = new LinkedHashMap<>();
  public final Map<K, Integer> indexByKey = new LinkedHashMap<>();
  /**
   * Only increases, and is reset by clear.
   */
  public int insertionCount = 0;

  /**
   * Gets the index of specified key.
   *
   * @param key for the insertion position search
   * @return integer position based on insertions counter
   */
  public int getIndexOf(K key) {
    // Unboxing throws NullPointerException for a key never put.
    return indexByKey.get(key);
  }

  /**
   * Gets the value at the specified index
   *
   * @param index from which to get the data
   * @return the stored value at specified index
   */
  public V getValueAt(int index) {
    return get(keysByIndex.get(index));
  }

  @Override
  public void clear() {
    super.clear();
    insertionCount = 0;
    keysByIndex.clear();
    indexByKey.clear();
  }

  @Override
  public V put(K key, V value) {
    // Re-putting a key assigns it a new index while its old index still maps to it. For example,
    // putting a, b, a gives indexes 0:a, 1:b, 2:a, and getIndexOf(a) returns 2.
    keysByIndex.put(insertionCount, key);
    indexByKey.put(key, insertionCount);
    insertionCount++;
    return super.put(key, value);
  }

  @Override
  public V remove(Object key) {
    throw new UnsupportedOperationException("IndexedLinkedHashMap is put/clear only");
  }
}
