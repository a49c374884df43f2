package unnamed

/**
 * Supplies seat label text, chosen by selection state, plus a default label.
 */
interface SeatSelectionLabels {
    fun getSeatLabel(isSeatSelected: Boolean): String
    fun getDefaultSeatLabel(): String
}
