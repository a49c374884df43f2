/*
 * Builds the supertype list for a function class scope. A plain function kind gets one non-suspend
 * invoke descriptor, a suspend function kind gets one suspend descriptor, and any other kind gets
 * an empty list.
 */
package unnamed

internal class FunctionTypeConstructors(storageManager: ReactiveFactory, containingClass: FunctionClassDescriptor) : FunctionClassMemberScope(
    storageManager, containingClass
) {
    override fun computeSupertypes(): List<FunctionDescriptor> {
        val functionKind = (containingClass as FunctionClassDescriptor).functionKind
        if (functionKind == FunctionTypeKind.Function) {
            return listOf(FunctionInvokeDescriptor.Factory.create(containingClass as FunctionClassDescriptor, false))
        } else if (functionKind == FunctionTypeKind.SuspendFunction) {
            return listOf(FunctionInvokeDescriptor.Factory.create(containingClass as FunctionClassDescriptor, true))
        }
        return emptyList()
    }
}
