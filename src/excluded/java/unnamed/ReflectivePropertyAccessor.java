/*
 * Property reference whose get and set forward to its own getter and setter callables.
 */
package unnamed;

public class ReflectivePropertyAccessor extends PropertyReference {

	public ReflectivePropertyAccessor(final KCallable callable, final String name, final String signature) {
		// Takes the owner from the callable, which must be a FunctionSupport, and passes flag 1
		// unless the callable is a ClassRef, in which case it passes 0.
		super(CallableReceiver.NO_RECEIVER, ((FunctionSupport) callable).getOwner(), name, signature, !(callable instanceof ClassRef) ? 1 : 0);
	}

	public ReflectivePropertyAccessor(final Class owner, final String name, final String signature, final int flags) {
		super(CallableReceiver.NO_RECEIVER, owner, name, signature, flags);
	}

	public ReflectivePropertyAccessor(final Object receiver, final Class owner, final String name, final String signature, final int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	public Object get(final Object receiver) {
		return this.getGetter().call(receiver);
	}

	public void set(final Object receiver, final Object value) {
		this.getSetter().call(receiver, value);
	}
}
