package unnamed

/**
 * Lists four visibility levels, from PUBLIC to PRIVATE.
 */
public enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
