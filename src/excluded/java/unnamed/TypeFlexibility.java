/*
 * Three flexibility constants; $ENTRIES is built once from values().
 */
package unnamed;

public enum TypeFlexibility {
   FORCE_FLEXIBILITY,
   NULLABLE,
   NOT_NULL;

   private static final pp1 $ENTRIES = rp1.a(values());
}
