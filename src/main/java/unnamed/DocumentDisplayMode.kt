package unnamed

/**
 * How the document area should be displayed.
 */
enum class DocumentDisplayMode {
    /**
     * Exactly one of these three states applies to the document area.
     */
    DISPLAY_COMPLETED_DOCUMENT,
    DISPLAY_WARNING_DOCUMENT,
    DISPLAY_NO_DOCUMENT
}
