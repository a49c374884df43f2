package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A stream of UI state that always holds a current value: Kotlin's StateFlow.
 */
typealias UiEventStream<T> = StateFlow<T>
