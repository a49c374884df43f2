/*
 * Adds no members of its own and only extends BaseItem.
 */
package unnamed;

public interface ActionMarker extends BaseItem {
}
