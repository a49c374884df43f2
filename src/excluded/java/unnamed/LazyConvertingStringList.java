/*
 * Keeps a list of strings whose backing ArrayList may hold each entry as a String, a ByteSequence
 * or a byte[], and converts an entry only when it is read. get decodes bytes as UTF-8 and stores
 * the String back only when the bytes are valid UTF-8. getByteString converts the other way and
 * stores the ByteSequence back, so an entry's stored form follows the last accessor that converted
 * it. Methods that change the size bump modCount, which AbstractList iterators check to fail fast.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * An implementation of {@link ByteStringList} that wraps an ArrayList. Each entry in the list can
 * be a String, a byte sequence or a byte array, and is only converted to a String when asked for it.
 */
public class LazyConvertingStringList extends AbstractList<String> implements RandomAccess, ByteStringList {

  /**
   * Entries must be String, ByteSequence or byte[]: get, asString and toByteString cast any other
   * type to byte[] and throw ClassCastException.
   */
  public final List<Object> values;

  public static final ByteStringList EMPTY = new LazyConvertingStringList().getUnmodifiableView();

  public LazyConvertingStringList() {
    this.values = new ArrayList<>();
  }

  @Override
  public boolean addAll(Collection<? extends String> c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends String> c) {
    // A ByteStringList source is copied by its raw elements, so its byte entries stay undecoded;
    // modCount rises even when nothing is added.
    Collection<?> collection = c instanceof ByteStringList
        ? ((ByteStringList) c).getUnderlyingElements()
        : c;
    boolean ret = values.addAll(index, collection);
    modCount++;
    return ret;
  }

  /**
   * values must be assigned before addAll runs, because addAll writes into it.
   */
  public LazyConvertingStringList(ByteStringList from) {
    values = new ArrayList<>(from.size());
    addAll(from);
  }

  public static ByteSequence toByteString(Object o) {
    if (o instanceof ByteSequence) {
      return (ByteSequence) o;
    } else if (o instanceof String) {
      return ByteSequence.copyFromUtf8((String) o);
    } else {
      return ByteSequence.copyFrom((byte[]) o);
    }
  }

  public static String asString(Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteSequence) {
      return ((ByteSequence) o).toStringUtf8();
    } else {
      return Utf8Codec.decode((byte[]) o);
    }
  }

  @Override
  public void add(int index, String element) {
    values.add(index, element);
    modCount++;
  }

  @Override
  public void clear() {
    values.clear();
    modCount++;
  }

  @Override
  public String get(int index) {
    Object o = values.get(index);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof ByteSequence) {
      ByteSequence bs = (ByteSequence) o;
      String str = bs.toStringUtf8();
      // Caching only valid UTF-8 keeps invalid bytes in their original form, so a later
      // getByteString returns those bytes rather than an encoding of the decoded text.
      if (bs.isValidUtf8()) {
        values.set(index, str);
      }
      return str;
    } else {
      byte[] ba = (byte[]) o;
      String str = Utf8Codec.decode(ba);
      if (Utf8Codec.isValid(ba)) {
        values.set(index, str);
      }
      return str;
    }
  }

  @Override
  public String remove(int index) {
    Object o = values.remove(index);
    modCount++;
    return asString(o);
  }

  @Override
  public String set(int index, String s) {
    // Replacing an element leaves the size unchanged, so modCount is not bumped.
    Object o = values.set(index, s);
    return asString(o);
  }

  @Override
  public void addByteString(ByteSequence element) {
    values.add(element);
    modCount++;
  }

  @Override
  public ByteSequence getByteString(int index) {
    Object o = values.get(index);
    ByteSequence b = toByteString(o);

    // The identity test writes back only when the entry was a String or byte[]. For example, a
    // String entry is replaced by its ByteSequence, and a later get may turn it back into a
    // String.
    if (b != o) {
      values.set(index, b);
    }

    return b;
  }

  @Override
  public int size() {
    return values.size();
  }

  @Override
    public List<?> getUnderlyingElements() {
    return Collections.unmodifiableList(values);
  }

  @Override
    public ByteStringList getUnmodifiableView() {
    return new UnmodifiableStringListView(this);
  }
}
