/*
 * Resolves a function descriptor against the rules a subclass supplies, in list order. The first
 * rule whose matches check passes produces the result, so earlier rules shadow later ones.
 */
package unnamed;

import java.util.List;

public abstract class OverloadResolver {

    public abstract List<ResolutionRule> getCandidates();

    public final ResolutionResult resolve(FunctionDescriptor functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        for (ResolutionRule rule : getCandidates()) {
            if (rule.matches(functionDescriptor)) {
                return rule.apply(functionDescriptor);
            }
        }
        // No candidate applies: fall back to the shared no-match result
        return ((ResolutionResult.NoMatch) null).INSTANCE;
    }
}
