/*
 * Wraps a network failure as an ApiException with a fixed message and the original cause.
 */
package unnamed

class FailedNetworkRequestException(cause: Throwable) :
  ApiException("Failed to execute the network request", cause)
