package unnamed

/** Whether the landing strip home is loading its cards. */
enum class LoadingState {
    Loading,
    FinishedLoading,
}
