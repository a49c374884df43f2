/*
 * Interface that adds no members to the InjectorComponents.Injector it extends.
 */
package unnamed;

public interface CustomerInjector extends InjectorComponents.Injector {
}
