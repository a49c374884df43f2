/*
 * Marker interface that adds nothing to Scope and only tags the types that implement it.
 */
package unnamed;

public interface ComponentMarker extends Scope {
}
