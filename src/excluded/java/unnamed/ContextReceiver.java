/*
 * Receiver value for a context receiver. It pairs the receiver type, passed to the base class,
 * with the declaration it belongs to and an optional name. The name is not null-checked, and
 * toString prints only the declaration, wrapped as "Cxt { ... }".
 */
package unnamed;

public final class ContextReceiver extends AbstractReceiverValue implements ContextReceiverMarker {
    public final DeclarationDescriptor declarationDescriptor;
    public final Name2 name;

    @Override
    public Name2 getName() {
        return this.name;
    }

    public DeclarationDescriptor getDeclarationDescriptor() {
        return this.declarationDescriptor;
    }

    @Override
    public String toString() {
        return "Cxt { " + getDeclarationDescriptor() + " }";
    }

    public ContextReceiver(DeclarationDescriptor declarationDescriptor2, KotlinTypeWrapper kotlinTypeWrapper, Name2 name2, Typed typed) {
        super(kotlinTypeWrapper, typed);
        Intrinsics.checkNotNullParameter(declarationDescriptor2, "declarationDescriptor");
        Intrinsics.checkNotNullParameter(kotlinTypeWrapper, "receiverType");
        this.declarationDescriptor = declarationDescriptor2;
        this.name = name2;
    }
}
