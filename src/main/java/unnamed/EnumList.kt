package unnamed

/** A read-only list of enum values. */
interface EnumList<E : Enum<E>> : List<E>
