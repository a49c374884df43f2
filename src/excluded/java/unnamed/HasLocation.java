/*
 * Marks a type that can report its location as a LocationInfo.
 */
package unnamed;

public interface HasLocation {
  LocationInfo getLocation();
}
