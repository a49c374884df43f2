/*
 * Visitor base that routes each element kind to a broader handler, so a subclass overrides only
 * the level it cares about. Member, container, type, declaration and similar kinds fall to
 * visitDefault, which returns null. Function variants, action markers and item contracts go to
 * visitFunctionDescriptor. Type descriptors go through visitValueDescriptor and then to
 * visitDefault. visitFunctionDescriptor throws instead of returning, so a subclass that can meet
 * those three kinds must override it.
 */
package unnamed;

public class BaseVisitor<R, D> implements ElementVisitor<R, D> {
    @Override
    public R visitMemberElement(MemberElement omittedValues, D data) {
        return visitDefault(omittedValues, data);
    }

    @Override
    public R visitFunctionVariant(FunctionVariant element, D data) {
        return visitFunctionDescriptor(element, data);
    }

    @Override
    public R visitActionMarker(ActionMarker actionMarker, D json) {
        return visitFunctionDescriptor(actionMarker, json);
    }

    @Override
    public R visitContainerElement(ContainerElement element, D data) {
        return visitDefault(element, data);
    }

    @Override
    public R visitFunctionDescriptor(FunctionDescriptor descriptor, D data) {
        // Throwing null raises a NullPointerException, so visiting a function variant, action
        // marker or item contract through this class alone ends in that exception.
        throw null;
    }

    @Override
    public R visitItemContract(ItemContract fieldDescriptor, D data) {
        return visitFunctionDescriptor(fieldDescriptor, data);
    }

    @Override
    public R visitType2(Type2 o, D data) {
        return visitDefault(o, data);
    }

    @Override
    public R visitBaseDescriptorProvider(BaseDescriptorProvider baseDescriptorProvider, D data) {
        return visitDefault(baseDescriptorProvider, data);
    }

    @Override
    public R visitNestedElement(NestedElement nestedElement, D data) {
        return visitDefault(nestedElement, data);
    }

    @Override
    public R visitDeclaration(Declaration declaration, D data) {
        return visitDefault(declaration, data);
    }

    @Override
    public R visitTypeParameterElement(TypeParameterElement module, D data) {
        return visitDefault(module, data);
    }

    @Override
    public R visitTypeDescriptor(TypeDescriptor parameterDescriptor, D data) {
        return visitValueDescriptor(parameterDescriptor, data);
    }

    /**
     * Fallback for every kind without its own route; returning null means such kinds produce no
     * result unless a subclass overrides this.
     */
    public R visitDefault(DataSource declaration, D data) {
        return null;
    }

    /**
     * Extra step between type descriptors and the default, so one override here covers every value
     * descriptor, type descriptors included.
     */
    public R visitValueDescriptor(ValueDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

}
