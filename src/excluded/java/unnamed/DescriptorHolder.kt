/*
 * Exposes a ModuleAwareDescriptor for types that carry one.
 */
package unnamed

interface DescriptorHolder {
    val descriptor: ModuleAwareDescriptor
}
