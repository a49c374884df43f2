package unnamed;

/**
 * Receives the outcome of one service call: onSuccess with the parsed result, or the error code
 * and message. The error reaches whichever of onError, onFailure and onComplete the caller
 * overrides (onError passes it on to onFailure, and onFailure to onComplete).
 */
public abstract class ServiceCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(String code, String message) {
        onFailure(code, message);
    }

    public void onFailure(String code, String message) {
        onComplete(code, message);
    }

    public void onComplete(String code, String message) {
    }
}
