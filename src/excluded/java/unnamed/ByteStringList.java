/*
 * Interface for a string list that also stores r80 elements, with raw and unmodifiable views.
 */
package unnamed;

import java.util.List;

public interface ByteStringList extends BaseStringList {
    void addByteString(r80 byteString);

    r80 getByteString(int i);

    List<?> getUnderlyingElements();

    ByteStringList getUnmodifiableView();
}
