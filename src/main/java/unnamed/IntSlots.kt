package unnamed

/**
 * ID (0〜9) ごとに [Int] 値を保持し、設定済みの ID を [presentMask] のビットで管理するコンテナです。
 * [put] は範囲外の ID を無視します。
 */
class IntSlots {
  private val slots = IntArray(SLOT_COUNT)
  private var presentMask: Int = 0

  /**
   * Neither the id range nor presence is checked. An id outside 0..9 throws, and an unset slot
   * returns 0.
   */
  fun slot(id: Int): Int {
    return slots[id]
  }

  /**
   * スロット 1 が [presentMask] に設定されている場合のみ値を返却する (なければ -1 を返却)。
   */
  fun getSlot1(): Int {
    return if (presentMask and (1 shl 1) == 0) -1 else slots[1]
  }

  /**
   * スロット 7 が [presentMask] に設定されている場合のみ値を返却する (なければ 65535 を返却)。
   */
  fun getSlot7(): Int {
    return if (presentMask and (1 shl 7) == 0) 65535 else slots[7]
  }

  /**
   * スロット 4 が [presentMask] に設定されている場合のみ値を返却する (なければ [Int.MAX_VALUE] を返却)。
   */
  fun getSlot4(): Int {
    return if (presentMask and (1 shl 4) == 0) Int.MAX_VALUE else slots[4]
  }

  /**
   * スロット 5 が [presentMask] に設定されている場合、値を返却します。それ以外の場合は [defaultValue] を返却します。
   */
  fun getSlot5(defaultValue: Int): Int {
    return if (presentMask and (1 shl 5) == 0) {
      defaultValue
    } else {
      slots[5]
    }
  }

  fun hasSlot(id: Int): Boolean {
    // Expects id 0..9. `shl` uses only the low 5 bits of id, so id 33 tests bit 1.
    return presentMask and (1 shl id) != 0
  }

  fun putAll(other: IntSlots) {
    // Copies only the slots set in other. Slots set here but absent in other keep their values.
    for (i in 0 until SLOT_COUNT) {
      if (other.hasSlot(i)) {
        put(i, other.slot(i))
      }
    }
  }

  fun put(id: Int, value: Int) = apply {
    // Out-of-range ids are dropped silently, so bits 10 and above of presentMask always stay
    // clear.
    if (id in 0 until slots.size) {
      presentMask = presentMask or (1 shl id)
      slots[id] = value
    }
  }

  val size: Int
    get() {
      // Counts the set slots. For example, mask 0b10010 gives 2.
      return Integer.bitCount(presentMask)
    }

  companion object {
    private const val SLOT_COUNT = 10
  }
}
