/*
 * Function adapter that casts each argument to ScreenAction and passes it, with the captured host,
 * to ScreenActionHost.onScreenAction.
 */
package unnamed;

public class ScreenActionAdapter implements ga2 {
    public final ScreenActionHost host;

    public ScreenActionAdapter(ScreenActionHost host) {

        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        return ScreenActionHost.onScreenAction(host, (ScreenAction) obj);
    }
}
