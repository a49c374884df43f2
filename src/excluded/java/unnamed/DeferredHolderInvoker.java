/*
 * Defers a resolve step: holds a holder and its pending state, and each invoke passes both to
 * DeferredHolder.resolve and returns that result.
 */
package unnamed;

public class DeferredHolderInvoker implements Invokable {
	public final DeferredHolder holder;
	public final PendingState callback;

	@Override
	public Object invoke() 
	{
		return DeferredHolder.resolve(holder, callback);
	}

	public DeferredHolderInvoker(DeferredHolder holder, PendingState pendingState)
	{
		this.holder = holder;
		this.callback = pendingState;
	}
}
