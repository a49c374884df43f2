package unnamed

/**
 * One-off events of the timeline screen that TimelineViewModel posts and TimelineActivity handles.
 */
sealed interface TimelineSideEffect {
    data object OpenFeedback : TimelineSideEffect
    data object OpenContact : TimelineSideEffect
    data object ShowReadTerms : TimelineSideEffect
    data object ShareTimeline : TimelineSideEffect
    data object ShowNoData : TimelineSideEffect
    data object ShowNoInternet : TimelineSideEffect
    data object Close : TimelineSideEffect
}
