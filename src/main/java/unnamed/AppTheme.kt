/*
 * Composable content is wrapped in two layers: MaterialTheme with a light palette, and inside it a
 * provider that sets LocalThemeColors. Content can therefore read either MaterialTheme.colors or
 * the app's grouped roles. Both sets of values are built once in the AppTheme object from
 * ColorValues, and the same few ColorValues entries are reused across many roles. Typography is
 * not set here, so it stays whatever MaterialTheme supplies.
 */
package unnamed

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The app's Compose theme: Material colours and the app's colour groups (LocalThemeColors),
 * both made from ColorValues.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The function and the object share the name AppTheme, and here AppTheme.lightColors resolves
    // to the object's property. Content is handed to the provider, the inner layer, so every
    // composable inside it sees both the Material colours and LocalThemeColors.
    MaterialTheme(colors = AppTheme.lightColors) {
        CompositionLocalProvider(LocalThemeColors provides AppTheme.themeColors, content = content)
    }
}

/**
 * Both values are built when the object is first used and are then shared by every composition.
 * They are internal, so only this module reads them directly.
 */
object AppTheme {
    /**
     * Only five slots are set here. The others, such as secondary and background, keep the values
     * lightColors() gives by default. onPrimary uses the surface colour, so content drawn on a
     * primary fill takes the surface colour.
     */
    internal val lightColors: Colors = lightColors(
        primary = ColorValues.primaryColor,
        surface = ColorValues.surfaceColor,
        error = ColorValues.errorColor,
        onPrimary = ColorValues.surfaceColor,
        onBackground = ColorValues.primaryColor,
    )

    /**
     * Roles map onto a small set of ColorValues, so one change spreads widely. For example,
     * ColorValues.surfaceColor feeds onPrimary above, text.white, the primary button's content,
     * the top bar background, the checkbox mark and baseBackground, among others.
     */
    internal val themeColors = ThemeColors2(
        text = ThemeColors2.Text(
            primary = ColorValues.primaryColor,
            disabled = ColorValues.placeholderColor,
            highlightBlue = ColorValues.highlightColor,
            error = ColorValues.errorColor,
            secondary = ColorValues.placeholderColor,
            white = ColorValues.surfaceColor,
        ),
        textLink = ThemeColors2.TextLink(primary = ColorValues.linkColor),
        button = ThemeColors2.Button2(
            primaryBackground = ColorValues.accentColor,
            primaryContent = ColorValues.surfaceColor,
            secondaryBackground = ColorValues.surfaceColor,
            secondaryContent = ColorValues.accentColor,
            highlightBackground = ColorValues.unreadColor,
            highlightContent = ColorValues.surfaceColor,
            disabledBackground = ColorValues.trackColor,
            disabledContent = ColorValues.placeholderColor,
        ),
        topAppBar = ThemeColors2.TopAppBar(
            backgroundColor = ColorValues.surfaceColor,
            contentColor = ColorValues.primaryColor,
        ),
        menuButton = ThemeColors2.MenuButton(primary = ColorValues.primaryColor),
        baMessage = ThemeColors2.BaMessage(
            background = ColorValues.panelColor,
            informationMessage = ColorValues.infoColor,
            warningMessage = ColorValues.errorColor,
            successMessage = ColorValues.primaryColor,
        ),
        inputTextField = ThemeColors2.InputTextField(
            background = ColorValues.panelColor,
            underLine = ColorValues.linkColor,
        ),
        flightSummaryBar = ThemeColors2.FlightSummaryBar(
            background = ColorValues.summaryBarColor,
            backgroundPrice = ColorValues.indicatorColor,
            textForeground = ColorValues.surfaceColor,
        ),
        underline = ThemeColors2.Underline(
            unfocused = ColorValues.borderColor,
            focused = ColorValues.primaryColor,
            error = ColorValues.errorColor,
        ),
        checkBox = ThemeColors2.CheckBox2(
            checkedBackground = ColorValues.accentColor,
            uncheckedBackground = ColorValues.surfaceColor,
            checkMark = ColorValues.surfaceColor,
            border = ColorValues.borderColor,
        ),
        circularProgressIndicator = ColorValues.indicatorColor,
        linearProgressBar = ThemeColors2.LinearProgressBar(
            indicator = ColorValues.primaryColor,
            progressBar = ColorValues.trackColor,
        ),
        membership = ThemeColors2.Membership(
            bronze = ColorValues.bronzeColor,
            silver = ColorValues.silverColor,
            gold = ColorValues.goldColor,
            premier = ColorValues.platinumBlackColor,
            blue = ColorValues.linkColor,
        ),
        background = ThemeColors2.Background(
            baseBackground = ColorValues.surfaceColor,
            baseBackground5 = ColorValues.panelColor,
            baseBackground10 = ColorValues.platinumWhiteColor,
            baseBackground25 = ColorValues.trackColor,
            baseBackground50 = ColorValues.borderColor,
            baseBackground100 = ColorValues.placeholderColor,
            baseBackgroundDark = ColorValues.primaryColor,
        ),
    )

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
