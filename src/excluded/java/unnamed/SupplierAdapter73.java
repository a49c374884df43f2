/*
 * A zero-argument function that calls ViewStateHolder.resolveState on the holder given at
 * construction, once per invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class SupplierAdapter73 implements Function0 {
    public final ViewStateHolder source;

    public SupplierAdapter73(ViewStateHolder _source) {
        source = _source;
    }

    @Override
    public Object invoke() {
        return ViewStateHolder.resolveState(source);
    }
}
