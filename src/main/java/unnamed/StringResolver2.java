/*
 * Contract for looking up names and strings by an integer group number.
 */
package unnamed;

public interface StringResolver2 {

    boolean isResolvable(int group);

    String resolveName(int group);

    String getString(int group);

}
