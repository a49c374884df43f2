/*
 * A no-argument action that sets both the value state and the error state of the holder to null,
 * then returns Unit.
 */
package unnamed;

public final class ResetStateAction3 extends LambdaBase implements NoArgFunction {

  public final StateHolder state;

  public ResetStateAction3(StateHolder stateHolder) {
    super(0);
    this.state = stateHolder;
  }

  @Override
  public final Object invoke() {
    this.state.valueState.setValue(null);
    this.state.errorState.setValue(null);
    return UnitValue.INSTANCE;
  }
}
