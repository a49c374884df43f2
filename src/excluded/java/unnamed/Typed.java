/*
 * Contract for objects that report a TypeInfo through getType.
 */
package unnamed;

public interface Typed {
   TypeInfo getType();
}
