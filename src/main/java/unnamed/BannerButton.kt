/*
 * Pairs a button's title with the action run when it is clicked.
 */
package unnamed

data class BannerButton(
    val buttonTitle: String,
    val onClick: () -> UnitValue
)
