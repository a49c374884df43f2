package unnamed

/** The colours of one button style: the set used while enabled and the set used while disabled. */
data class ButtonStyleColors(
    val enabledColors: ButtonColors,
    val disabledColors: ButtonColors,
)
