/*
 * A receiver value bound to one class descriptor plus a key. The constructor passes the type up to
 * the base class, then rejects a null descriptor or type. The key is not checked and may be null.
 */
package unnamed;

public final class ClassReceiverContext extends AbstractReceiverValue implements KeyedReceiver {
    public final Name key;
    public final ClassDescriptor classDescriptor;

    public ClassReceiverContext(ClassDescriptor classDescriptor, KotlinTypeWrapper receiverType, Name key, Typed typed) {
        super(receiverType, typed);
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(receiverType, "receiverType");
        this.classDescriptor = classDescriptor;
        this.key = key;
    }

    @Override
    public Name getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        // Renders as the receiver type, then ": Ctx { ", the descriptor and " }".
        return getType() + ": Ctx { " + this.classDescriptor + " }";
    }
}
