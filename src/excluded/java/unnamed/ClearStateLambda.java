/*
 * A no-argument callback that resets both the current and pending state holders of the captured
 * view model to null, then returns the unit value.
 */
package unnamed;

public final class ClearStateLambda extends LambdaBase implements ZeroArgFunction
{
    public final TokenViewModel2 viewModel;
    public ClearStateLambda(final TokenViewModel2 viewModel)
    {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke()
    {
        this.viewModel.currentState.setValue(null);
        this.viewModel.pendingState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
