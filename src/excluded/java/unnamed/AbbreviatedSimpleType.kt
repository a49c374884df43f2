/*
 * Pairs a delegate simple type with its abbreviation, and each change returns a new
 * AbbreviatedSimpleType so the two stay together. Nullability changes and refinement apply to both
 * parts. New attributes and a replaced delegate touch only the delegate, and the abbreviation is
 * carried over unchanged.
 */
package unnamed

/**
 * Simple type that keeps its [abbreviation] next to the type it delegates to, the [expandedType].
 */
class AbbreviatedSimpleType(
        private val delegate: SimpleType,
        val abbreviation: SimpleType
) : p91() {
    val expandedType: SimpleType
        get() = O0()

    override fun O0(): SimpleType = delegate

    override fun Q0(delegate: SimpleType): AbbreviatedSimpleType = AbbreviatedSimpleType(delegate, abbreviation)

    /**
     * Forwards to J0, which changes the nullability of both parts.
     */
    override fun M0_2(newNullability: Boolean): SimpleType = J0(newNullability)

    override fun J0(newNullability: Boolean): AbbreviatedSimpleType =
            AbbreviatedSimpleType((O0().M0_2(newNullability)), abbreviation.M0_2(newNullability))

    override fun L0(newAttributes: s07): b67 = N0_2(newAttributes)

    override fun N0_2(newAttributes: s07): SimpleType =
            AbbreviatedSimpleType(O0().N0_2(newAttributes), abbreviation)

    override fun K0(kotlinTypeRefiner: KotlinTypeRefiner): b67 = H0(kotlinTypeRefiner)

    override fun H0(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedSimpleType = AbbreviatedSimpleType(
            kotlinTypeRefiner.h_4(O0()) as SimpleType,
            kotlinTypeRefiner.h_4(abbreviation) as SimpleType
    )
}
