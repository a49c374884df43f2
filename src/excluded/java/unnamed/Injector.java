/*
 * Contract for injecting dependencies into a given Declaration.
 */
package unnamed;

public interface Injector {
    void inject(Declaration context);
}
