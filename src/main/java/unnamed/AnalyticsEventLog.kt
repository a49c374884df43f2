/*
 * Keeps a bounded in-memory history of screen and action events as formatted strings and tracks
 * the current and previous section. On flush, it passes the whole history to the storage callback
 * as one string.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

class AnalyticsEventLog(
    private val persistentEventStorage: StringCallback,
    private val historyCapacity: Int
) {

    var screenName: String? = null
        private set
    var sectionName: String? = null
        private set
    var lastSectionName: String? = null
        private set

    private val eventQueue = ConcurrentLinkedQueue<String>()

    fun logScreen(sectionName: String, screenName: String,subSection: String?, contextData: Map<String, Any>?) {
        this.screenName = screenName
        // This must run before sectionName is overwritten, so that lastSectionName gets the
        // previous section; it is null after the first call.
        this.lastSectionName = this.sectionName
        this.sectionName = sectionName

        val eventBuilder = StringBuilder()
        eventBuilder.append("Screen:" + screenName)
        eventBuilder.append(", Section:" + sectionName)
        // A null subSection is appended as the text null.
        eventBuilder.append(", SubSection:"+ subSection)
        if (contextData != null) {
            eventBuilder.append(", ContextData: ")
            appendContextData(eventBuilder, contextData)
        }

        val event = eventBuilder.toString()
        addEvent(event)
    }

    fun log(actionName: String, actionContextData: Map<String, Any>?, globalContextData: Map<String, Any>?) {
        val eventBuilder = StringBuilder()
        eventBuilder.append("Action:" + actionName)
        if (actionContextData != null) {
            eventBuilder.append(", ContextData: ")
            appendContextData(eventBuilder, actionContextData)
        }

        if (globalContextData != null) {
            eventBuilder.append(", GlobalData: ")
            appendContextData(eventBuilder, globalContextData)
        }

        val event = eventBuilder.toString()
        addEvent(event)
    }
    private fun appendContextData(eventBuilder: StringBuilder, contextData: Map<String, Any>) {
        eventBuilder.append("[")
        // Each entry is written through the value's toString, so mapOf("a" to 1) gives ['a': '1'].
        val contextValues = contextData.map { entry -> "'${entry.key}': '${entry.value}'" }
        eventBuilder.append(contextValues.joinToString(","))
        eventBuilder.append("]")
    }

    private fun addEvent(event: String) {
        // Drops the oldest event first: with capacity 2, a history of A,B becomes B,C after adding
        // C.
        if (eventQueue.size >= historyCapacity)
            eventQueue.poll()

        eventQueue.add(event)
    }

    fun flush() {
        // Nothing is sent when the history is empty, and the queue is not cleared after sending.
        if (eventQueue.isNotEmpty())
            persistentEventStorage.accept(this.toString())
    }

    override fun toString(): String {
        // Two events A and B render as event [A], event [B] followed by a newline.
        return eventQueue.joinToString(separator = "], event [", prefix = "event [", postfix = "]\n")
    }
}
