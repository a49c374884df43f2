/*
 * Zero-argument callback that returns ViewStateOwner.getViewState for the owner captured at
 * construction, on each invoke.
 */
package unnamed;

public class ViewStateProvider implements ZeroArgFunction {
    public final ViewStateOwner owner;

    public ViewStateProvider(ViewStateOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewStateOwner.getViewState(owner);
    }
}
