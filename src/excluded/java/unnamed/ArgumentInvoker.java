/*
 * Wraps a Substitutor as a no-argument Kotlin function; each invoke returns Substitutors.compute
 * applied to that same Substitutor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class ArgumentInvoker implements Function0 {
    public final Substitutor source;

    public ArgumentInvoker(Substitutor source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return Substitutors.compute(source);
    }
}
