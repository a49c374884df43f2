package unnamed

/**
 * What the product information service says about each cabin of a flight option.
 */
data class ProductInfo(val cabins: List<CabinAttribute>)

/**
 * One cabin's product information: its tag lines (optionalFeatures) and its benefits (features),
 * benefits ordered by priority.
 */
data class CabinAttribute(
    val cabinCode: CabinClass4,
    val optionalFeatures: List<CabinFeature>,
    val features: List<CabinFeature>,
)

/**
 * One message about a cabin: its text, its message id (for example a checked-baggage code), and the
 * fare brands it applies to.
 */
data class CabinFeature(
    val text: String,
    val code: String,
    val brandType: BrandType,
)

/** The product information mapper names a cabin message MessageAttribute. */
typealias MessageAttribute = CabinFeature
