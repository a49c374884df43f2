package unnamed

import java.io.EOFException

/**
 * Lowercase digits: index n holds the character for value n, so 10 gives 'a'.
 */
internal val HEX_DIGITS: ByteArray = cj7.a("0123456789abcdef")

@Throws(EOFException::class)
internal fun m60.readUtf8Line(newline: Long): String {
  return when {
    // newline > 0 keeps the lookback off index -1. With newline 3 and '\r' at index 2, the line
    // takes 2 bytes and skip(2) drops both terminators.
    newline > 0 && v(newline - 1L) == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = V(newline - 1L)
      skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = V(newline)
      skip(1L)
      result
    }
  }
}

/**
 * Returns the index of the longest option in [options] that is a prefix of this buffer, or -1 if
 * none is. If the buffer runs out while a longer option could still match and `selectTruncated`
 * is true, -2 is returned instead.
 */
internal fun m60.select(options: sj4, selectTruncated: Boolean = false): Int {
  val head = this.a ?: return if (selectTruncated) -2 else -1

  var data = head.a
  var pos = head.b
  var limit = head.c

  val trie = options.f()

  var score = -1
  var iBuffer = 0
  var buffer: d66? = head

  outer@
  while (true) {
    // Each trie node opens with two entries: its kind or count, then the option index that ends
    // here, or -1.
    val trieValue = trie[iBuffer++]
    val typedValue = trie[iBuffer++]

    if (typedValue != -1) {
      // Each later, longer match overwrites score, so the longest matching option wins.
      score = typedValue
    }

    if (buffer == null) {
      break@outer
    }

    var nextStep: Int
    var segmentPos: Int
    if (trieValue < 0) {
      // A scan: every byte up to trieLimit has to match in order.
      val trieLimit = iBuffer + trieValue * -1
      while (true) {
        segmentPos = pos + 1
        // Masking to 0..255 keeps bytes above 0x7f from comparing as negative.
        val byteAtPosToInt = data[pos].toInt() and 0xff
        val nextIndex = iBuffer + 1
        if (byteAtPosToInt != trie[iBuffer]) {
          return score
        }

        val scanComplete = nextIndex == trieLimit

        if (segmentPos == limit) {
          buffer = buffer!!.f!!
          segmentPos = buffer.b
          data = buffer.a
          limit = buffer.c
          if (buffer === head) {
            // The buffer ended before the scan was done.
            if (!scanComplete) break@outer
            buffer = null
          }
        }

        if (scanComplete) {
          nextStep = trie[nextIndex]
          break
        }
        pos = segmentPos
        iBuffer = nextIndex
      }
    } else {
      // A select: the next byte picks one of trieValue choices.
      segmentPos = pos + 1
      val byteAtPosToInt = data[pos].toInt() and 0xff
      val trieLimit = iBuffer + trieValue
      while (true) {
        if (iBuffer == trieLimit) {
          return score
        }

        if (byteAtPosToInt == trie[iBuffer]) {
          // Steps follow the choice bytes: with 3 choices starting at iBuffer 10, the step for the
          // byte at 11 is at 14.
          nextStep = trie[iBuffer + trieValue]
          if (segmentPos == limit) {
            buffer = buffer!!.f!!
            segmentPos = buffer.b
            data = buffer.a
            limit = buffer.c
            if (buffer === head) {
              buffer = null
            }
          }
          break
        }

        iBuffer++
      }
    }

    // A non-negative step is the matched option's index, a negative one the next trie position.
    if (nextStep >= 0) return nextStep
    iBuffer = -nextStep
    pos = segmentPos
  }

  return when {
    selectTruncated -> -2
    else -> score
  }
}
