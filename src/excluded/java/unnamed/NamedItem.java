/*
 * Contract for items that expose a Name2 through getName.
 */
package unnamed;

public interface NamedItem {
    Name2 getName();
}
