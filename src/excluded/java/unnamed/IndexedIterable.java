/*
 * Abstract base for an indexed, iterable container: subclasses supply iteration, insertion at a
 * position, lookup by index and the size.
 */
package unnamed;

import java.util.Iterator;

public abstract class IndexedIterable<T> implements Iterable<T>, Container {
   // Constructor variant with a default-arguments marker
   public IndexedIterable(DefaultConstructorMarker marker) {
      this();
   }

   public IndexedIterable() {
   }

   @Override
   public abstract Iterator<T> iterator();

   public abstract void insert(int index, T pathPart);

   public abstract T get(int index);

   public abstract int getSize();
}
