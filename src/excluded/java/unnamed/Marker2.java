/*
 * A marker interface that adds no members of its own to MarkerBase.
 */
package unnamed;

public interface Marker2 extends MarkerBase {
}
