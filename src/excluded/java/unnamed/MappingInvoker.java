/*
 * Adapts a BindingHolder.TypeCacheEntry to Transformer: invoke casts its argument to Name2, then
 * calls the static map with both.
 */
package unnamed;

public class MappingInvoker implements Transformer {
   public final BindingHolder.TypeCacheEntry $entry;

   public MappingInvoker(BindingHolder.TypeCacheEntry $entry) {
      super();
      this.$entry = $entry;
   }

   @Override
   public Object invoke(Object it) {
      return BindingHolder.TypeCacheEntry.map(this.$entry, (Name2)it);
   }
}
