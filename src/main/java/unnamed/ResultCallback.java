package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Result of a background call: onSuccess with the result, or onError with a title and a message.
 * An implementation may handle the failure in onError or in onFailure; onError hands on to
 * onFailure unless it is overridden. As a Consumer, a callback can be subscribed to a stream and
 * takes each value through onSuccess.
 */
public interface ResultCallback<T> extends Consumer<T> {

    void onSuccess(T result);

    default void onError(String title, String message) {
        onFailure(title, message);
    }

    default void onFailure(String title, String message) {
    }

    @Override
    default void accept(T result) {
        onSuccess(result);
    }
}
