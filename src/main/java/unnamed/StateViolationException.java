package unnamed;

public final class StateViolationException extends IllegalStateException {
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible across builds.
	 */
	private static final long serialVersionUID = 1644750035281290266L;

	// Creates a new StateViolationException with the specified detail message.
	public StateViolationException(String message) {
		super(message);
	}
}
