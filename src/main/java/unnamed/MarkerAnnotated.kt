/*
 * An empty class that carries the ExperimentalMarker annotation and has no members.
 */
package unnamed

@ExperimentalMarker
class MarkerAnnotated
