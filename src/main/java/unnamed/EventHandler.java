/*
 * Callback contract whose implementations receive a SalesHubHeaderView through handle.
 */
package unnamed;

public interface EventHandler {
    void handle(SalesHubHeaderView salesHubHeaderView);
}
