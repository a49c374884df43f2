/*
 * An Element that also exposes a list of child Elements.
 */
package unnamed;

import java.util.List;

public interface ElementParent extends Element {
    List<Element> getElements();
}
