package unnamed

/**
 * Hands a finished pull-down gesture on to the screen's refresh.
 */
class PullDownEventWatcher {

    private var onPullDown: (() -> Unit)? = null

    fun setOnPullDownListener(listener: () -> Unit) {
        onPullDown = listener
    }

    fun onPulledDown() {
        onPullDown?.invoke()
    }
}
