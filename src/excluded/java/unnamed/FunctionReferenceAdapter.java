/*
 * FunctionReference subclass whose three constructors forward to the superclass, passing no
 * receiver except where the caller supplies one.
 */
package unnamed;

public class FunctionReferenceAdapter extends FunctionReference {
    public FunctionReferenceAdapter(int arity, DeclarationContainer upperBound, String name, String errorType) {
        // upperBound must be a FunctionSupport or the cast throws ClassCastException; the last
        // argument is 0 for a ClassRef and 1 for anything else.
        super(arity, CallableReceiver.NO_RECEIVER, ((FunctionSupport)upperBound).getArity(), name, errorType, (upperBound instanceof ClassRef ? 0 : 1));
    }

    public FunctionReferenceAdapter(int arity, Class cls, String name, String signature, int mask) {
        super(arity, CallableReceiver.NO_RECEIVER, cls, name, signature, mask);
    }

    public FunctionReferenceAdapter(int arity, Object receiver, Class cls, String name, String signature, int mask) {
        super(arity, receiver, cls, name, signature, mask);
    }
}
