/*
 * Four tier progress states: toward or reaching the current or next tier.
 */
package unnamed

enum class TierProgressState {
    ProgressToRetainCurrentTier,
    ProgressToNextTier,
    AchievedNextTier,
    RetainedCurrentTier
}
