/*
 * Keeps at most one attribute per key class, in slots indexed by integer ids from the shared
 * Companion registry, and derives new sets rather than changing existing ones. merge and subtract
 * walk every index the registry knows, pair the two sets' attributes in each slot and combine them
 * with plus or minus. withAttribute and withoutAttribute rebuild from a list. Most derived sets
 * are built by Companion.fromAttributes, which returns the shared empty instance for an empty
 * list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A collection of {@link Attribute Attributes}, at most one per key.
 */
public final class AttributeSet2 extends AbstractAttributeMap<Attribute<?>, Attribute<?>>
	implements Iterable<Attribute<?>>, Container {

  /**
   * Declared before empty because static fields initialise in text order, so getRegistry already
   * returns a non-null companion while empty is being constructed.
   */
  public static final Companion companion = new Companion();
  public static final AttributeSet2 empty = new AttributeSet2(EmptyCollections.emptyList());

  public AttributeSet2(List<? extends Attribute<?>> attributes) {
    for (Attribute<?> attribute : attributes) {
      put(attribute.classOf(), attribute);
    }
  }

  public AttributeSet2(Attribute<?> attribute) {
    this(SingletonCollections.singletonList(attribute));
  }

  @Override
  public NameIdRegistry<Attribute<?>, Attribute<?>> getRegistry() {
    return companion;
  }

  /**
   * In each slot where this set has an attribute, it is combined with the other's, possibly null,
   * via plus. If only the other set has one, other.plus(null) is used. A null result, or a slot
   * empty on both sides, adds nothing. Returns this only when both sets are empty.
   */
  public final AttributeSet2 merge(AttributeSet2 other) {
    if (isEmpty() && other.isEmpty()) {
      return this;
    }

    List<Attribute<?>> addedAttributes = new ArrayList<>();

    Collection<?> indices = companion.getIndices();
    for (Object index : indices) {
      int intValue = ((Number) index).intValue();
      Attribute attribute = (Attribute) getAttributes().get(intValue);
      Attribute otherAttribute = (Attribute) other.getAttributes().get(intValue);
      MutableCollections.addIfNotNull(addedAttributes,
          attribute == null ? otherAttribute != null ? otherAttribute.plus(attribute) : null : attribute.plus(otherAttribute));
    }

    return companion.fromAttributes(addedAttributes);
  }

  public final boolean containsAttribute(Attribute<?> attribute) {
    int id = companion.getId(attribute.classOf());
    return getAttributes().get(id) != null;
  }

  /**
   * Same slot walk as merge but with minus, so when this set lacks a key the other's attribute is
   * called as minus(null), and its result is kept if non-null.
   */
  public final AttributeSet2 subtract(AttributeSet2 other) {
    if (isEmpty() && other.isEmpty()) {
      return this;
    }

    List<Attribute<?>> addedAttributes = new ArrayList<>();

    Collection<?> indices = companion.getIndices();
    for (Object index : indices) {
      int intValue = ((Number) index).intValue();
      Attribute attribute = (Attribute) getAttributes().get(intValue);
      Attribute otherAttribute = (Attribute) other.getAttributes().get(intValue);
      MutableCollections.addIfNotNull(addedAttributes,
          attribute == null ? otherAttribute != null ? otherAttribute.minus(attribute) : null : attribute.minus(otherAttribute));
    }

    return companion.fromAttributes(addedAttributes);
  }

  /**
   * Presence is checked by key class only, so an attribute whose key is already held leaves the
   * set unchanged even if the values differ.
   */
  public final AttributeSet2 withAttribute(Attribute<?> attribute) {
    if (containsAttribute(attribute)) {
      return this;
    }

    if (isEmpty()) {
      return new AttributeSet2(attribute);
    }
    List attributes = CollectionOperations.plus((Collection) CollectionOperations.toList(this), attribute);
    return companion.fromAttributes(attributes);
  }

  public final AttributeSet2 withoutAttribute(Attribute<?> attribute) {
    if (!isEmpty()) {
      Iterable attributes = getAttributes();
      List<Attribute<?>> remaining = new ArrayList<>();
      // Removal matches the whole attribute by null-safe equality, not by key; if nothing matched,
      // the size check below returns this unchanged.
      for (Object element : attributes) {
        if (!Intrinsics.areEqual(element, attribute)) {
          remaining.add((Attribute<?>) element);
        }
      }
      if (remaining.size() != getAttributes().getSize()) {
        return companion.fromAttributes(remaining);
      }
    }

    return this;
  }

  public static final class Companion extends NameIdRegistry<Attribute<?>, Attribute<?>> {
    public Companion() {
    }

    @Override
    public int lookupOrCreate(ConcurrentHashMap<String, Integer> map, String key, Function1<? super String, Integer> compute) {
      // The fast path reads without locking; the read is repeated inside the lock because another
      // caller may have stored the key between the two reads.
      Integer id = map.get(key);
      if (id != null) {
        return id;
      }
      // Computes the id under the map's lock so that each key gets exactly one id
      int intValue;
      synchronized (map) {
        Integer existingId = map.get(key);
        if (existingId != null) {
          intValue = existingId;
        } else {
          Integer computedId = compute.invoke(key);
          map.putIfAbsent(key, computedId.intValue());
          intValue = computedId.intValue();
        }
      }
      return intValue;
    }

    public final AttributeSet2 fromAttributes(List<? extends Attribute<?>> attributes) {

      if (attributes.isEmpty()) {
        return empty();
      }

      return new AttributeSet2(attributes);
    }

    public final AttributeSet2 empty() {
        return empty;
    }
  }
}
