/*
 * Walks a tw2 by position: t hands out 0 up to size minus one, then -1, and a0 turns each index
 * into a tag that e0 parses back.
 */
package unnamed

class gy2(json: rw2, value: tw2) : v1(json, value, null) {
    private val list: tw2 = value
    private val size = s0().size
    private var currentIndex = -1

    override fun a0(descriptor: g86, index: Int): String = index.toString()
    override fun e0(tag: String): ex2 = s0()[tag.toInt()]

    override fun t(descriptor: g86): Int {
        val index = currentIndex
        return if (index < size - 1) {
            currentIndex++
            currentIndex
        } else {
            // no more elements
            -1
        }
    }

    override fun s0(): tw2 = list
}
