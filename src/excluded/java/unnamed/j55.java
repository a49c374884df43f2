/*
 * A property reference that is unbound by default and reads its value by calling the getter from
 * getGetter with the given receiver.
 */
package unnamed;

public class j55 extends PropertyRefBase {
    public j55(u13 function, String name, String signature) {
        // The flags argument is 1 when the function is not a ClassRef and 0 when it is.
        super(CallableRef.NO_RECEIVER, ((FunctionSupport) function).getOwnerClass(), name, signature, !(function instanceof ClassRef) ? 1 : 0);
    }

    public j55(Class owner, String name, String signature, int flags) {
        super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public j55(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }
}
