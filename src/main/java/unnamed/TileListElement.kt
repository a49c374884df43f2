package unnamed

/**
 * Used to hold a title and a list of tile items, optionally displayed as a grid
 */
data class TileListElement(
    val title: String,
    val showAsGrid: Boolean,
    val items: List<TileItem>,
) : Item
