/*
 * Extends en0 with three accessors returning s14, s82 and ow3 values.
 */
package unnamed;

public interface BaseDescriptorProvider extends en0 {
   s14 getScopeContext();

   s82 getFqName();

   ow3 getTypeInfo();
}
