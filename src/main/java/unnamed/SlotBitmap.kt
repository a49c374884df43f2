package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Tracks which element indices of [descriptor] have already been visited and
 * finds the next unvisited index that [readIfAbsent] accepts.
 */
internal class SlotBitmap(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    private var headBits: Long
    private val wordBits: LongArray

    init {
        val elements = descriptor.elementsCount
        if (elements <= Long.SIZE_BITS) {
            // Bits at and past elementsCount start set, so they read as visited: 3 elements gives
            // -1L shl 3, leaving bits 0..2 clear. Exactly 64 needs 0L because a shift by 64 wraps
            // to 0.
            headBits = if (elements == Long.SIZE_BITS) 0L else -1L shl elements
            wordBits = EMPTY_WORDS
        } else {
            headBits = 0L
            wordBits = createWords(elements)
        }
    }

    fun setBit(index: Int) {
        if (index < Long.SIZE_BITS) {
            headBits = headBits or (1L shl index)
        } else {
            setWordBit(index)
        }
    }

    private fun setWordBit(index: Int) {
        // The first 64 indices live in headBits, so index 130 maps to word (130 ushr 6) - 1 = 1,
        // bit 2.
        val word = (index ushr 6) - 1
        wordBits[word] = wordBits[word] or (1L shl (index and 63))
    }

    private fun nextClearInWords(): Int {
        for (word in wordBits.indices) {
            val base = (word + 1) shl 6
            var inverted = wordBits[word].inv()
            while (inverted != 0L) {
                val localIndex = inverted.countTrailingZeroBits()
                wordBits[word] = wordBits[word] or (1L shl localIndex)
                val absoluteIndex = base + localIndex
                if (readIfAbsent(descriptor, absoluteIndex)) return absoluteIndex
                inverted = wordBits[word].inv()
            }
        }
        return -1
    }

    /**
     * Marks every unvisited index it checks and returns the first one for which
     * [readIfAbsent] returns true, or `-1` when none is left.
     */
    fun nextClearBit(): Int {
        val elements = descriptor.elementsCount
        while (true) {
            val inverted = headBits.inv()
            if (inverted == 0L) break
            val index = inverted.countTrailingZeroBits()
            // The bit is set before readIfAbsent, so a rejected index is never offered again.
            headBits = headBits or (1L shl index)
            if (readIfAbsent(descriptor, index)) return index
        }
        // headBits is exhausted before the words are scanned.
        return if (elements > Long.SIZE_BITS) nextClearInWords() else -1
    }

    private fun createWords(elementsCount: Int): LongArray {
        val wordCount = (elementsCount - 1) ushr 6
        val words = LongArray(wordCount)
        // Indices past the last element are marked up front.
        if (elementsCount and 63 != 0) {
            // The shift is taken mod 64: with 130 elements, bits 2..63 of word 1 are set, marking
            // indices 130..191.
            words[words.lastIndex] = -1L shl elementsCount
        }
        return words
    }

    companion object {
        private val EMPTY_WORDS = LongArray(0)
    }
}
