/*
 * Context element that intercepts continuations and resolves keys in two ways: its companion Key
 * matches by identity, and a SubtypeContextKey matches when this element's key is one of its sub
 * keys and tryCast succeeds. get yields this element or null, and minusKey yields the empty
 * context or this element unchanged.
 */
package unnamed

import unnamed.ContextChain.ContextElement
import unnamed.ContextChain.ContextKey

interface ContinuationInterceptor : ContextElement {
  fun <T> interceptContinuation(continuation: Continuation<in T>): Continuation<T>
	fun releaseInterceptedContinuation(continuation: Continuation<*>)
	override operator fun <E : ContextElement> get(key: ContextKey<E>): E? {
		if (key is SubtypeContextKey<*, *>) {
			// A polymorphic key matches when this element's key is one of its sub keys
			if (key.isSubKey(this.key)) {
				val element = key.tryCast(this)
				if (element != null) {
					@Suppress("UNCHECKED_CAST")
					return element as E
				}
			}
			return null
		}
		@Suppress("UNCHECKED_CAST")
		return if (ContinuationInterceptor === key) this as E else null
	}

	override fun minusKey(key: ContextKey<*>): ContextChain {
		if (key is SubtypeContextKey<*, *>) {
			// This is the same test get uses, so lookup and removal always agree on which keys hit
			// this element.
			return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
		}
		return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
	}

	companion object Key : ContextKey<ContinuationInterceptor>
}
