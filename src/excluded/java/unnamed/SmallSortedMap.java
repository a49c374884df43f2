/*
 * Keeps a map sorted by key in two tiers: a list of at most maxSmallSize entries searched by
 * binary search, and a TreeMap holding the rest. Overflow receives entries only while the small
 * list is full, and every small-list key stays below every overflow key, so walking the list and
 * then the TreeMap yields all entries in key order. Both tiers start as shared empty collections,
 * and ensureSmallList and ensureOverflowMap replace them with real ones on the first write. After
 * makeImmutable, writes throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Shared, stateless empty iterator and iterable; getOverflowEntries hands these out so an
     * empty overflow map needs no entry set.
     */
    public static class EmptyIterables {
        /** An iterator that returns no items. */
        public static final Iterator<Object> EMPTY_ITERATOR =
                new Iterator<Object>() {
                    @Override
                    public boolean hasNext() {
                        return false;
                    }

                    @Override
                    public Object next() {
                        throw new NoSuchElementException();
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException();
                    }
                };

        /** An iterable that returns no items. */
        @SuppressWarnings("unchecked")
        public static final Iterable<Object> EMPTY_ITERABLE =
                new Iterable<Object>() {
                    @Override
                    public Iterator<Object> iterator() {
                        return emptyIterator();
                    }
                };

        /** Returns an iterable that returns no items. */
        @SuppressWarnings("unchecked")
        public static <T> Iterable<T> emptyIterable() {
            // The unchecked cast holds for any T because the iterable never yields an element.
            return (Iterable<T>) EMPTY_ITERABLE;
        }

        /** Returns an iterator that returns no items. */
        public static Iterator emptyIterator() {
            return EMPTY_ITERATOR;
        }
    }

    /**
     * Capacity of the small list; a new key whose insertion point reaches this index goes to
     * overflowMap instead.
     */
    public final int maxSmallSize;

    /**
     * Sorted ascending by key and never longer than maxSmallSize; it holds Collections.emptyList
     * until ensureSmallList replaces it.
     */
    public List<Entry> smallList;

    /**
     * Holds only keys greater than every key in smallList. It is an empty map until
     * ensureOverflowMap installs a TreeMap, and an unmodifiable wrapper after makeImmutable.
     */
    public Map<K, V> overflowMap;

    public boolean immutable;

    /**
     * Created lazily by entrySet and reused; it keeps no state of its own and reads this map on
     * every call.
     */
    public volatile EntrySet entrySetView;

    public SmallSortedMap(int maxSmallSize) {
        this.maxSmallSize = maxSmallSize;
        this.smallList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
    }

    /**
     * Builds a map whose makeImmutable also freezes the list values of repeated fields. The
     * wrapping must run before super.makeImmutable, because Entry.setValue calls checkMutable and
     * would throw once the flag is set. The overflow entries are likewise still plain TreeMap
     * entries at that point, so they accept setValue.
     */
    public static <FieldDescriptorType extends FieldDescriptors.Descriptor<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newFieldMap(int maxSmallSize) {
        return new SmallSortedMap<FieldDescriptorType, Object>(maxSmallSize) {
            @Override
            public void makeImmutable() {
                if (!isImmutable()) {
                    // Repeated values are frozen as unmodifiable lists.
                    for (int index = 0; index < getSmallSize(); index++) {
                        Map.Entry<FieldDescriptorType, Object> entry = getSmallEntry(index);
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                    for (Map.Entry<FieldDescriptorType, Object> entry : getOverflowEntries()) {
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                }
                // Runs even when the map was already immutable; the parent call then does nothing.
                super.makeImmutable();
            }
        };
    }

    /**
     * @return the size of the small list.
     */
    public int getSmallSize() {
        return smallList.size();
    }

    /**
     * @return the i'th entry in the small list.
     */
    public Map.Entry<K, V> getSmallEntry(int index) {
        return smallList.get(index);
    }

    /** @return an iterable over the overflow entries. */
    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        // Returns the shared empty iterable rather than asking the empty map for its entry set.
        return overflowMap.isEmpty()
                ? EmptyIterables.<Map.Entry<K, V>>emptyIterable()
                : overflowMap.entrySet();
    }

    /** @return true if this map is immutable. */
    public boolean isImmutable() {
        return immutable;
    }

    /** Marks the map as immutable. */
    public void makeImmutable() {
        if (!this.immutable) {
            // Only overflowMap is wrapped; smallList is left as is because every write path into
            // it checks the immutable flag first.
            this.overflowMap = this.overflowMap.isEmpty()
                    ? Collections.<K, V>emptyMap()
                    : Collections.unmodifiableMap(overflowMap);

            this.immutable = true;
        }
    }

    @Override
    public void clear() {
        checkMutable();
        // Each clear is skipped when there is nothing to remove, so the shared empty placeholders
        // are never written to.
        if (!smallList.isEmpty()) {
            smallList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean containsKey(Object o) {
        // A key that is not Comparable fails this cast with ClassCastException rather than
        // yielding false; overflowMap is consulted only after a miss in the small list.
        Comparable<K> key = (Comparable<K>) o;
        return binarySearch((K) key) >= 0 || overflowMap.containsKey(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Built on first request and then reused.
        if (entrySetView == null) {
            entrySetView = new EntrySet();
        }
        return entrySetView;
    }

    /**
     * Returns the index of {@code key} in {@link #smallList}, or {@code -(insertion point) - 1}
     * if it is not there.
     */
    public final int binarySearch(K key) {
        int low = 0;
        int high = smallList.size() - 1;
        if (high >= 0) {
            // Check the last index first, the likeliest place for keys added in increasing order.
            int cmp = key.compareTo(smallList.get(high).getKey());
            // With keys [1, 3, 5] and key 7, this returns -(2 + 2) = -4, insertion point 3,
            // without entering the loop.
            if (cmp > 0) {
                return -(high + 2); // Insertion point is after "high".
            } else if (cmp == 0) {
                return high;
            }
        }
        // Example with keys [1, 3, 5] and key 4: mid 1 (key 3) moves low to 2, then mid 2 (key 5)
        // moves high to 1, so the result is -3, insertion point 2. An empty list skips both steps
        // and returns -1, insertion point 0.
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(smallList.get(mid).getKey());
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** Throws UnsupportedOperationException if this map is immutable. */
    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** @return a mutable SortedMap representing the entries in the overflow list. */
    public final SortedMap<K, V> ensureOverflowMap() {
        checkMutable();
        // Only the empty placeholder is swapped out; while the map is mutable, a non-empty
        // overflowMap is always a TreeMap, which keeps the SortedMap cast valid.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap<K, V>();
        }
        return (SortedMap<K, V>) this.overflowMap;
    }

    /** Makes the small list safe to add entries to. */
    public final void ensureSmallList() {
        checkMutable();
        // Presized to maxSmallSize, the most entries the list ever holds.
        if (smallList.isEmpty() && !(smallList instanceof ArrayList)) {
            smallList = new ArrayList<Entry>(maxSmallSize);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object o) {
        Comparable<K> key = (Comparable<K>) o;
        // Looks in the small list first; overflowMap can hold the key only when the small list is
        // full, so a miss there falls through to it.
        int index = binarySearch((K) key);
        if (index >= 0) {
            return smallList.get(index).getValue();
        }
        return overflowMap.get(key);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        int index = binarySearch(key);
        // A key already in the small list is updated in place through Entry.setValue, which
        // returns the old value.
        if (index >= 0) {
            return smallList.get(index).setValue(value);
        }
        ensureSmallList();
        // insertionPoint never exceeds the list size, so it reaches maxSmallSize only when the
        // list is full and the key sorts after all of its keys. This also covers keys already in
        // overflowMap, whose put replaces the value and returns the old one.
        int insertionPoint = -(index + 1);
        if (insertionPoint >= maxSmallSize) {
            return ensureOverflowMap().put(key, value);
        }
        // A full small list moves its last entry into the overflow map.
        if (smallList.size() == maxSmallSize) {
            Entry lastEntryInSmallList = smallList.remove(maxSmallSize - 1);
            ensureOverflowMap().put(lastEntryInSmallList.getKey(), lastEntryInSmallList.getValue());
        }
        // Example with maxSmallSize 2 and keys [1, 3]: putting 2 moves 3 into overflowMap and
        // leaves [1, 2]. The key was in neither tier, so null is returned.
        smallList.add(insertionPoint, new Entry(key, value));
        return null;
    }

    @Override
    public V remove(Object o) {
        checkMutable();
        @SuppressWarnings("unchecked")
        Comparable<K> key = (Comparable<K>) o;
        int index = binarySearch((K) key);
        if (index >= 0) {
            return removeAt(index);
        }
        // An empty overflowMap is skipped, so a miss costs no lookup there.
        if (overflowMap.isEmpty()) {
            return null;
        } else {
            return overflowMap.remove(key);
        }
    }

    @Override
    public int size() {
        return smallList.size() + overflowMap.size();
    }

    /**
     * Removes the entry at {@code index} from the small list and, if the overflow map has entries,
     * moves its first entry to the end of the small list.
     *
     * @return Removed entry value
     */
    public final V removeAt(final int index) {
        checkMutable();

        final V removed = smallList.remove(index).getValue();

        // Refilling from the smallest overflow entry keeps the small list full while overflow has
        // entries, and keeps every small key below every overflow key.
        if (!overflowMap.isEmpty()) {
            // ensureOverflowMap returns the TreeMap itself, whose iterator starts at the lowest
            // key and supports remove.
            final Iterator<Map.Entry<K, V>> iterator = ensureOverflowMap().entrySet().iterator();
            // The entry is copied into a new Entry before the iterator removes it from the
            // TreeMap.
            smallList.add(new Entry(iterator.next()));
            iterator.remove();
        }
        return removed;
    }

    /**
     * Struct for an entry in the small list. This only organizes data that is stored in the list; it
     * contains no logic but simply wraps a basic key-value pair.
     */
    public class Entry implements Map.Entry<K, V>, Comparable<Entry> {
        public final K key;
        public V value;

        public Entry(Map.Entry<K, V> copy) {
            this(copy.getKey(), copy.getValue());
        }

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int compareTo(Entry other) {
            return getKey().compareTo(other.getKey());
        }

        /**
         * Null-safe equality used by equals(Object): two nulls match, otherwise o1.equals(o2)
         * decides.
         */
        public final boolean equals(Object o1, Object o2) {
            return o1 == null ? o2 == null : o1.equals(o2);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
            return equals(key, other.getKey()) && equals(value, other.getValue());
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, with null counting as 0. This is the hash that
            // Map.Entry specifies, so these entries agree with other maps' entries in hash-based
            // collections.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public V setValue(V newValue) {
            // Blocks edits after makeImmutable, which could otherwise reach entries through
            // getSmallEntry or iteration.
            checkMutable();
            final V oldValue = this.value;
            this.value = newValue;
            return oldValue;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /** Iterates over the small list in order, then over the overflow map. */
    public class SortedIterator implements Iterator<Map.Entry<K, V>> {
        /**
         * Index of the last small-list entry returned: -1 before the first next, and it keeps
         * growing past the list end while overflow entries are returned.
         */
        public int position = -1;
        /**
         * Set by next and cleared by remove, so remove can succeed at most once per next.
         */
        public boolean calledNext;
        public Iterator<Map.Entry<K, V>> overflowIterator;

        public SortedIterator() {}

        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            // Created only once the small list is exhausted, by either hasNext or next.
            if (overflowIterator == null) {
                overflowIterator = overflowMap.entrySet().iterator();
            }
            return overflowIterator;
        }

        @Override
        public Map.Entry<K, V> next() {
            calledNext = true;
            // Once the index passes the end of the small list, the rest of the walk comes from the
            // overflow iterator.
            if (++position < smallList.size()) {
                return smallList.get(position);
            }
            return getOverflowIterator().next();
        }

        @Override
        public boolean hasNext() {
            final boolean hasNext = (position + 1 < smallList.size()) || getOverflowIterator().hasNext();
            return hasNext;
        }

        @Override
        public void remove() {
            if (!calledNext) {
                throw new IllegalStateException("remove() was called before next()");
            }
            calledNext = false;
            checkMutable();
            if (position < smallList.size()) {
                // Stepping position back makes the next call to next land on the entry that
                // removeAt shifted into this slot.
                removeAt(position--);
            } else {
                // Past the small list, removal goes through the overflow iterator, which deletes
                // from the TreeMap directly.
                getOverflowIterator().remove();
            }
        }
    }

    /** Entry set view backed by this map. */
    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // Each call starts a fresh SortedIterator, so entries come out in ascending key order.
            return new SortedIterator();
        }

        @Override
        public int size() {
            return SmallSortedMap.this.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean contains(Object o) {
            // Compares the value mapped to the entry's key with the entry's value, treating two
            // nulls as equal.
            Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
            V existing = SmallSortedMap.this.get(entry.getKey());
            V value = entry.getValue();
            return existing == value || (existing != null && existing.equals(value));
        }

        @Override
        public boolean add(Map.Entry<K, V> entry) {
            // Returns false without writing when the same key and value are already present;
            // otherwise put inserts the entry or replaces the value.
            if (!contains(entry)) {
                SmallSortedMap.this.put(entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }

        @Override
        public boolean remove(Object o) {
            @SuppressWarnings("unchecked")
            Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
            // Removes the key only when its stored value matches too, as Set.remove of an entry
            // requires.
            if (contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            SmallSortedMap.this.clear();
        }
    }
}
