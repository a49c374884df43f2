/*
 * Marker interface with no members of its own; it only extends AnnotatedElement2.
 */
package unnamed;

public interface TrackedFlightsMarker extends AnnotatedElement2 {}
