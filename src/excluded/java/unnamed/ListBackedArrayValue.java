package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Constant array value that keeps raw elements in an array and converts them to ConstantValue2
 * objects on request.
 */
public final class ListBackedArrayValue extends ConstantValue2 implements ElementParent {
   public final Object[] values;

   public ListBackedArrayValue(ElementName name, Object[] values) {
      RuntimeChecks.checkNotNullParameter(values, "values");
      super(name, null);
      this.values = values;
   }

   @Override
   public List<ConstantValue2> getElements() {
      // Each call builds a new list sized to the array. Every item goes through the companion
      // factory with a null second argument, and a null item fails the checkNotNull.
      Object[] items = this.values;
      ArrayList<ConstantValue2> elements = new ArrayList<>(items.length);

      for(Object item : items) {
         ConstantValue2.ConstantValueFactory factory = ConstantValue2.Companion;
         RuntimeChecks.checkNotNull(item);
         elements.add(factory.create(item, null));
      }

      return elements;
   }
}
