/*
 * Enumerates four status values; any code that uses ordinal() or values() depends on this
 * declaration order.
 */
package unnamed;

public enum DependencyStatus {
    NOT_KNOWN,
    NEEDED,
    NOT_NEEDED,
    ERROR;
}
