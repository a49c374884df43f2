package unnamed

/**
 * Side effects of the toolbar's view model; the toolbar posts none of its own.
 */
sealed interface ToolbarSideEffect
