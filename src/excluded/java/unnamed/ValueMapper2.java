package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stateless adapter passing input unchanged to ValueUnwrapper.unwrap; one shared instance.
 */
public class ValueMapper2 implements Function1
{
    public static final ValueMapper2 INSTANCE = new ValueMapper2();

    @Override
    public Object invoke(Object input) {
        return ValueUnwrapper.unwrap(input);
    }
}
