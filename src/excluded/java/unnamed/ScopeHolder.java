/*
 * Contract for objects supplying a ScopeDispatcher and a KotlinTypeWrapper navigator.
 */
package unnamed;

public interface ScopeHolder {
    ScopeDispatcher getDispatcher();
    KotlinTypeWrapper getNavigator();
}
