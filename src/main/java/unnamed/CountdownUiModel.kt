package unnamed

/** UI model for a countdown timer display. */
data class CountdownUiModel(
    val days: Int,
    val hours: Int,
    val minutes: Int,
)
