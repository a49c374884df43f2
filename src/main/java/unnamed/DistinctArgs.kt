package unnamed

object DistinctArgs {

    // Returns true when no two of the arguments are equal.
    fun allDistinct(vararg args: Any?): Boolean {
        // Uses equals(), so two nulls count as a duplicate and the check fails.
        return args.asSequence().distinct().toList().size == args.size
    }

}
