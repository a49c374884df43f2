/*
 * Translates class kinds, modalities, type-parameter variances and projection kinds into
 * ClassifierKind, Modality and Variance values through stateless switches on a shared singleton.
 * The kind and modality mappers fall back to CLASS and FINAL for null or unmatched input. The two
 * variance mappers reject null and throw on values they cannot map.
 */
package unnamed;

public final class ModelMapper {
	public static final ModelMapper INSTANCE = new ModelMapper();

	public final ClassifierKind mapClassKind(final ClassInfo.Kind kind) {
		if (kind == null) {
			return ClassifierKind.CLASS;
		}
		switch (kind) {
			case CLASS:
				return ClassifierKind.CLASS;
			case INTERFACE:
				return ClassifierKind.INTERFACE;
			case ENUM_CLASS:
				return ClassifierKind.ENUM_CLASS;
			case ENUM_ENTRY:
				return ClassifierKind.ENUM_ENTRY;
			// Plain and companion objects both become OBJECT, so the result no longer tells them
			// apart.
			case OBJECT:
			case COMPANION_OBJECT:
				return ClassifierKind.OBJECT;
			case ANNOTATION_CLASS:
				return ClassifierKind.ANNOTATION_CLASS;
			default:
				return ClassifierKind.CLASS;
		}
	}

	public final Modality mapModality(final SourceModality modality) {
		if (modality == null) {
			return Modality.FINAL;
		}
		switch (modality) {
			case FINAL:
				return Modality.FINAL;
			case OPEN:
				return Modality.OPEN;
			case ABSTRACT:
				return Modality.ABSTRACT;
			case SEALED:
				return Modality.SEALED;
			default:
				return Modality.FINAL;
		}
	}

	public final Variance mapVariance(final TypeParameterInfo.Variance variance) {
		Intrinsics.checkNotNullParameter(variance, "variance");
		switch (variance) {
			case INV:
				return Variance.INVARIANT;
			case IN:
				return Variance.IN_VARIANCE;
			case OUT:
				return Variance.OUT_VARIANCE;
			default:
				throw new CacheStateException();
		}
	}

	public final Variance mapProjection(final TypeInfo.Projection.ProjectionKind projection) {
		Intrinsics.checkNotNullParameter(projection, "projection");
		switch (projection) {
			case IN:
				return Variance.IN_VARIANCE;
			case OUT:
				return Variance.OUT_VARIANCE;
			case INV:
				return Variance.INVARIANT;
			// STAR is rejected with an IllegalArgumentException that names the value, so callers
			// must handle star projections before calling.
			case STAR:
				throw new IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: " + projection);
			default:
				throw new CacheStateException();
		}
	}
}
