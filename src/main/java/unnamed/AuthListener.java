package unnamed;

/**
 * Result of a sign-in or token call: onSuccess with the response, or onError with a title and a
 * message (a null message means the session has expired). It is the ResultCallback shape.
 */
public interface AuthListener<T> extends ResultCallback<T> {
}
