package unnamed

/**
 * The layout mode that BookingPreferences.getLayoutMode reports. No caller reads a particular value,
 * so the type names no modes.
 */
enum class LayoutMode
