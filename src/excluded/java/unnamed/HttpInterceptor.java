package unnamed;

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
  HttpResponse intercept(@NonNull HttpRequest request) throws IOException;
}
