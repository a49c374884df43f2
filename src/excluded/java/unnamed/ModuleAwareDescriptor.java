/*
 * Descriptor type exposing its original, a member scope and its containing class.
 */
package unnamed;

public interface ModuleAwareDescriptor extends v61 {
    ModuleAwareDescriptor getOriginal();

    b17 getMemberScope();

    df6 getContainingClass();
}
