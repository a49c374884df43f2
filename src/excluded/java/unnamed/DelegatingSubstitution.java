/*
 * A substitution wrapper that forwards every query to another SubstitutionBase. Each method checks
 * its object arguments for null, calls the same method on the wrapped substitution and returns
 * that result unchanged, so this wrapper reports the same emptiness, lookups and type preparation
 * as the one it holds.
 */
package unnamed;

public class DelegatingSubstitution extends SubstitutionBase {
    public final SubstitutionBase substitution;

    public DelegatingSubstitution(SubstitutionBase substitution) {
        // The wrapped substitution is checked before it is stored, so a null one fails at
        // construction instead of on the first forwarded call.
        ParameterChecks.checkNotNull(substitution, "substitution");
        super();
        this.substitution = substitution;
    }

    @Override
    public boolean isEmpty() {
        return this.substitution.isEmpty();
    }

    @Override
    public AnnotationList filterAnnotations(AnnotationList annotations) {
        ParameterChecks.checkNotNull(annotations, "annotations");
        return this.substitution.filterAnnotations(annotations);
    }

    @Override
    public TypeProjectionEntry get(KotlinTypeWrapper key) {
        ParameterChecks.checkNotNull(key, "key");
        return this.substitution.get(key);
    }

    @Override
    public boolean approximatesCapturedTypes() {
        return this.substitution.approximatesCapturedTypes();
    }

    @Override
    public KotlinTypeWrapper prepareType(KotlinTypeWrapper topLevelType, TypeVariance position) {
        ParameterChecks.checkNotNull(topLevelType, "topLevelType");
        ParameterChecks.checkNotNull(position, "position");
        return this.substitution.prepareType(topLevelType, position);
    }
}
