package unnamed;

/**
 * Shared single-argument function that casts its argument to FunctionDeclaration and returns
 * ResultConverter4's conversion of it.
 */
public class ConverterFunction2 implements SingleArgFunction {

    public static final ConverterFunction2 INSTANCE = new ConverterFunction2();

    @Override
    public Object invoke(Object descriptor) {
        return ResultConverter4.convert((FunctionDeclaration) descriptor);
    }
}
