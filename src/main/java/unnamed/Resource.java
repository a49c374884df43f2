/*
 * Carries a string status together with either result data or an error; no constructor here sets
 * both. The static factories set the status to LOADING, SUCCESS or an error status chosen from the
 * throwable's type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

@SuppressWarnings("unused")
public class Resource<ResultType> {

    @Nullable
    public final String status;

    @Nullable
    public final ResultType data;

    @Nullable
    public final Throwable error;

    public Resource() {
        // The no-argument form starts in UNINITIALIZED with neither data nor error.
        status = "UNINITIALIZED";
        data = null;
        error = null;
    }

    public Resource(@Nullable final String status, @Nullable final ResultType data) {
        this.status = status;
        this.data = data;
        this.error = null;
    }

    public Resource(@Nullable final String status, @Nullable final Throwable error) {
        this.status = status;
        this.data = null;
        this.error = error;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public ResultType getData() {
        return data;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public String getStatus() {
        return status;
    }

    /** The error's message, or null when there is no error. */
    @Nullable
    public String getMessage() {
        return error == null ? null : error.getMessage();
    }

    public static <ResultType> Resource<ResultType> fromThrowable(@NonNull final Throwable throwable) {
        // ReasonedException is checked first, so a type that is both it and an IOException maps to
        // OAUTH_ERROR. For example, java.net.SocketTimeoutException is an IOException and maps to
        // NO_INTERNET; anything else maps to ERROR.
        if (throwable instanceof ReasonedException) {
            return exception("OAUTH_ERROR", throwable);
        } else if (throwable instanceof IOException) {
            return exception("NO_INTERNET", throwable);
        } else {
            return exception("ERROR", throwable);
        }
    }

    public static <ResultType> Resource<ResultType> exception(@NonNull final String status, @NonNull final Throwable exception) {
        return new Resource<>(status, exception);
    }

    /**
     * Unlike the error factories, loading may carry data, which can be null.
     */
    public static <ResultType> Resource<ResultType> loading(@Nullable final ResultType data) {
        return new Resource<>("LOADING", data);
    }

    public static <ResultType> Resource<ResultType> success(@Nullable final ResultType data) {
        return new Resource<>("SUCCESS", data);
    }
}
