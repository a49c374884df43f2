package unnamed;

import okhttp3.Request;
import okhttp3.Response;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Interface for interceptors of HTTP requests.
 */
public interface HttpInterceptor {

  /**
   * Intercepts the given HTTP request and returns the HTTP response.
   *
   * @param request the given HTTP request.
   * @return the HTTP response.
   * @throws IOException if the request could not be executed.
   */
  @NonNull
  Response intercept(@NonNull Request request) throws IOException;
}
