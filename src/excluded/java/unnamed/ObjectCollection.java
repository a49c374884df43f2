/*
 * The class body is empty; it only declares Collection<Object> and KMarkers as supertypes.
 */
package unnamed;

import java.util.Collection;

public class ObjectCollection implements Collection<Object>, KMarkers {}
