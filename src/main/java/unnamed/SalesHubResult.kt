package unnamed

/**
 * A fetched sales hub page: its elements in page order.
 */
data class SalesHubResult(
    val elements: List<Item>,
)
