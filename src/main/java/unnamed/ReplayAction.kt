/*
 * Lists the three replay commands a caller can choose from.
 */
package unnamed

enum class ReplayAction{ START, STOP, STOP_AND_RESET_REPLAY_CACHE }
