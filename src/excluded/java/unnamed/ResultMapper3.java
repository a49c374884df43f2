package unnamed;

/**
 * Function that converts a {@link FunctionDescriptor} with {@link ResultConverter4}.
 */
public class ResultMapper3 implements SingleArgFunction {
    /**
     * Shared stateless instance. invoke throws ClassCastException for arguments that are not a
     * FunctionDescriptor.
     */
    public static final ResultMapper3 INSTANCE = new ResultMapper3();

    @Override
    public Object invoke(Object obj) {
        return ResultConverter4.convert((FunctionDescriptor) obj);
    }
}
