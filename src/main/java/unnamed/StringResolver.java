/*
 * Contract for looking up a string by key, with a readiness check.
 */
package unnamed;

public interface StringResolver {


    boolean isReady();

    String resolve(String key);
}
