/*
 * Coroutine body that sets the captured LoginViewModel enabled and completes with Unit. invoke
 * builds a fresh copy bound to the given continuation through create and runs invokeSuspend at
 * once. The body never suspends. throwOnFailure rethrows if the value it resumed with is a
 * failure.
 */
package unnamed;

public final class SetEnabledContinuation extends SuspendLambda implements TwoArgFunction {
	public final LoginViewModel model;

	public SetEnabledContinuation(LoginViewModel loginViewModel, Continuation continuation) {
		super(2, continuation);
		this.model = loginViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new SetEnabledContinuation(this.model, continuation);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		return ((SetEnabledContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		IntrinsicsKt.getCOROUTINE_SUSPENDED();
		ResultKt.throwOnFailure(obj);
		this.model.setEnabled(true);
		return UnitValue.INSTANCE;
	}
}
