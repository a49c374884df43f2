/*
 * A shared stateless function that casts its argument to Event and hands it to DisplayMapper.map.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class LambdaMapper implements Function1 {
    public static final LambdaMapper INSTANCE = new LambdaMapper();

    @Override
    public Object invoke(Object obj) {
        return DisplayMapper.map((Event) obj);
    }
}
