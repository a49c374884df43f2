/*
 * Declares a marker interface adding no members to BaseMarker.
 */
package unnamed;

public interface MarkerType extends BaseMarker {}
