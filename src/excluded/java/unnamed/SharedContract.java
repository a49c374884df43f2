/*
 * Declares an empty interface that only inherits from ScopedMarker and adds no members.
 */
package unnamed;

public interface SharedContract extends ScopedMarker {
}
