/*
 * Tracks the current position while a serial structure is walked and renders it as a path string
 * starting with $. Two parallel arrays form a stack. Each slot holds either a SerialDescriptor
 * with its current element index, or a map key, which is marked by index -2. Callers push a
 * descriptor, set its element index, push and pop map keys, and pop when leaving a structure, in
 * nesting order.
 */
package unnamed

internal class PathBuilder {

    // An index of -2 marks a slot holding a map key, -1 a slot without an index
    private var depth = -1
    private var elementsKeys = arrayOfNulls<Any>(8)
    private var elementsIndices = IntArray(8) { -1 }

    fun buildPath(): String {
        val path = StringBuilder()
        path.append("$")
        for (i in 0..depth) {
            val currentKey = elementsKeys[i]
            when {
                currentKey is SerialDescriptor -> {
                    // List slots print the index in brackets once one is set, for example $[3].
                    // Other descriptor slots print a dot and the name of the current element.
                    when {
                        currentKey.kind == StructureKind.LIST -> {
                            if (elementsIndices[i] != -1) {
                                path.append("[")
                                    .append(elementsIndices[i])
                                    .append("]")
                            }
                        }
                        elementsIndices[i] >= 0 -> {
                            path
                                .append(".")
                                .append(currentKey.getElementName(elementsIndices[i]))
                        }
                    }
                }
                // Map keys print as ['key']. A slot whose key was replaced by Sentinel prints
                // nothing.
                currentKey != Sentinel -> {
                    path.append("[")
                        .append("'")
                        .append(currentKey)
                        .append("'")
                        .append("]")
                }
            }
        }
        return path.toString()
    }

    fun pushDescriptor(sd: SerialDescriptor) {
        depth++
        if (depth == elementsKeys.size) growArrays()
        elementsKeys[depth] = sd
    }

    fun setIndex(index: Int) {
        elementsIndices[depth] = index
    }

    fun pushKey(key: Any?) {
        // Consecutive keys of the same map reuse one slot, so depth grows only for the first key.
        if (elementsIndices[depth] != -2) {
            depth++
            if (depth == elementsKeys.size) growArrays()
        }
        elementsKeys[depth] = key
        elementsIndices[depth] = -2
    }

    fun markNullKey() {
        if (elementsIndices[depth] == -2) {
            elementsKeys[depth] = Sentinel
        }
    }

    fun popKey() {
        // Leaving a map first drops its key slot and then the descriptor slot beneath it.
        if (elementsIndices[depth] == -2) {
            elementsIndices[depth] = -1
            depth--
        }
        if (depth != -1) {
            depth--
        }
    }

    private fun growArrays() {
        // Runs when depth equals the array size, so doubling depth doubles the arrays, for example
        // from 8 to 16.
        val newSize = depth * 2
        elementsKeys = elementsKeys.copyOf(newSize)
        elementsIndices = elementsIndices.copyOf(newSize)
    }

    override fun toString(): String = buildPath()

    object Sentinel
}
