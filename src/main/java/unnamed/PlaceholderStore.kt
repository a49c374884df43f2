package unnamed

/** A store that DependencyModule2.createPlaceholderStore hands out, new on every call. */
class PlaceholderStore
