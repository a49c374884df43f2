/*
 * Adds no members to Marker; it only gives Marker a distinct subtype.
 */
package unnamed;

public interface ItemMarker extends Marker {
}
