package unnamed;

import java.util.Objects;

public class HttpStatusException extends RuntimeException {
    public final int code;
    public final String message;
    /**
     * Transient: after serialization the response is null, while code and message remain.
     */
    public final transient ApiResult<?> response;

    public HttpStatusException(ApiResult<?> response) {
        // buildMessage runs before any field is set, so a null response is rejected with "response
        // == null". Example message: "HTTP 404 Not Found".
        super(buildMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public static String buildMessage(ApiResult<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    /**
     * HTTP status code.
     */
    public int getCode() {
        return code;
    }

    /**
     * HTTP status message.
     */
    public String getStatusMessage() {
        return message;
    }

    /**
     * The full HTTP response. This may be null if the exception was serialized.
     */
    public ApiResult<?> getResponse() {
        return response;
    }
}
