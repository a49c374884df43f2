package unnamed

/**
 * Hash of the serial name and type parameters, combined with the serial names and kinds of the element descriptors.
 */
internal fun SerialDescriptor.computeTypeHash(typeParams: Array<SerialDescriptor>): Int {
    var result = serialName.hashCode() * 31 + typeParams.contentHashCode()
    val elements = hierarchyOf()

    var hierarchyResult = 1
    for (d in elements) {
        // A null serial name adds 0 but is still multiplied by 31, so element order changes the
        // hash.
        hierarchyResult = 31 * hierarchyResult + (d.serialName?.hashCode() ?: 0)
    }

    var kindResult = 1
    for (d in elements) {
        kindResult = 31 * kindResult + (d.kind?.hashCode() ?: 0)
    }

    // Names are folded in before kinds, so swapping these two lines changes every hash.
    result = 31 * result + hierarchyResult
    result = 31 * result + kindResult
    return result
}
