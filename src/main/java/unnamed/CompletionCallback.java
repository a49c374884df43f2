/*
 * Two-outcome callback: onSuccess takes no argument, while onFailure receives the Exception.
 */
package unnamed;

public interface CompletionCallback {
  void onSuccess();

  void onFailure(Exception exception);
}
