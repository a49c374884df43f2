package unnamed

/**
 * Holds the flight option picked on the availability results until the cabin selection screen has
 * read it and a cabin is chosen, or the choice is dropped.
 */
class FlightSelectionRepository {

    private var selection: FlightOption? = null

    fun getSelection(): FlightOption? = selection

    fun setSelection(option: FlightOption?) {
        selection = option
    }

    /** Picks the option whose cabins are shown next. */
    fun select(option: FlightOption) = setSelection(option)
}

/** The availability view model names the selection holder SelectionRepository. */
typealias SelectionRepository = FlightSelectionRepository
