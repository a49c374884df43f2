package unnamed

/** A landing strip card's texts: its description and its action, none while the answer is awaited. */
class CtaContent(private val description: Int, private val action: Int?) {
    fun descriptionResId(): Int = description

    fun actionResId(): Int? = action
}
