/*
 * Disposable holding one Action, which it runs when disposed; any Throwable is passed through
 * ExceptionHelper.wrapOrThrow and rethrown.
 */
package unnamed;

public final class RethrowingTask extends ReferenceDisposable<Action> {
	private static final long serialVersionUID = -8219729196779211169L;

	@Override
	public void onDisposed(Action action) {
		try {
			action.run();
		} catch (Throwable ex) {
			throw ExceptionHelper.wrapOrThrow(ex);
		}
	}

	public RethrowingTask(Action action) {
		super(action);
	}
}
