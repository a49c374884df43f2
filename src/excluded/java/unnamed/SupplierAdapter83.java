/*
 * A zero-argument function that calls ConfigResolver.resolveConfig on the resolver given at
 * construction, once per invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class SupplierAdapter83 implements Function0 {
    public final ConfigResolver source;

    public SupplierAdapter83(ConfigResolver _source) {
        source = _source;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.resolveConfig(source);
    }
}
