/*
 * Defines the app's fixed color palettes, both built only from ColorValues: a Material Colors set
 * for Compose and a ThemeColors tree grouped by component, such as text, buttons, app bar,
 * messages, checkboxes and membership tiers. Both values are created once, when the object is
 * first used, and every reader then shares them. Many roles reuse one ColorValues entry, so
 * changing an entry such as surfaceColor changes every role mapped to it.
 */
package unnamed

import androidx.compose.material.Colors
import androidx.compose.material.lightColors

object AppThemeHolder {
    /**
     * Only five slots are set here, and every other Material slot keeps the default that
     * lightColors supplies. onPrimary reuses surfaceColor and onBackground reuses primaryColor, so
     * content on primary fills is drawn in the surface color.
     */
    val lightColors: Colors = lightColors(
        primary = ColorValues.primaryColor,
        surface = ColorValues.surfaceColor,
        error = ColorValues.errorColor,
        onPrimary = ColorValues.surfaceColor,
        onBackground = ColorValues.primaryColor,
    )
    /**
     * These component colors are kept apart from the Material Colors above, and several roles
     * share one value. For example, panelColor serves message backgrounds, input field backgrounds
     * and background.errorColor, while surfaceColor serves checkBox checkedColor and
     * checkedBgColor alike.
     */
    val appTheme = ThemeColors(
        text = ThemeColors.Text(
            color = ColorValues.primaryColor,
            linkColor = ColorValues.linkColor,
            placeHolderTextColor = ColorValues.placeholderColor,
            errorTextColor = ColorValues.errorColor,
            highlightTextColor = ColorValues.highlightColor,
            disabledTextColor = ColorValues.surfaceColor,
        ),
        textLink = ThemeColors.TextLink(
            color = ColorValues.accentColor,
        ),
        button = ThemeColors.Button(
            buttonPrimaryBgColor = ColorValues.accentColor,
            buttonPrimaryTextColor = ColorValues.surfaceColor,
            buttonPrimaryOutlineBorderColor = ColorValues.surfaceColor,
            buttonPrimaryOutlineTextColor = ColorValues.accentColor,
            buttonSecondaryBgColor = ColorValues.placeholderColor,
            buttonSecondaryTextColor = ColorValues.surfaceColor,
            textButtonTextColor = ColorValues.textButtonColor,
            disabledButtonTextColor = ColorValues.surfaceColor,
        ),
        topAppBar = ThemeColors.TopAppBar(
            backgroundColor = ColorValues.surfaceColor,
            titleTextColor = ColorValues.primaryColor,
        ),
        menuButton = ThemeColors.MenuButton(
            unreadIconColor = ColorValues.primaryColor,
        ),
        message = ThemeColors.Message(
            bgAndBorderColor = ColorValues.panelColor,
            titleColor = ColorValues.accentColor,
            infoColor = ColorValues.infoColor,
            unreadIconColor = ColorValues.unreadColor,
        ),
        inputTextField = ThemeColors.InputTextField(
            bgColor = ColorValues.panelColor,
            focusedBorderColor = ColorValues.linkColor,
        ),
        flightSummaryBar = ThemeColors.FlightSummaryBar(
            flightSummaryBarColor = ColorValues.summaryBarColor,
            flightSummaryBar2Color = ColorValues.indicatorColor,
            dividerLineColor = ColorValues.surfaceColor,
        ),
        underline = ThemeColors.Underline(
            colorEnabled = ColorValues.linkColor,
            colorFocused = ColorValues.primaryColor,
            colorInvalid = ColorValues.infoColor,
        ),
        checkBox = ThemeColors.CheckBox(
            uncheckedColor = ColorValues.primaryColor,
            checkedColor = ColorValues.surfaceColor,
            checkedBgColor = ColorValues.surfaceColor,
            uncheckedBgColor = ColorValues.linkColor,
        ),
        circularProgressIndicator = ColorValues.indicatorColor,
        linearProgressBar = ThemeColors.LinearProgressBar(
            progressColor = ColorValues.primaryColor,
            bgColor = ColorValues.trackColor,
        ),
        membership = ThemeColors.Membership(
            bronze = ColorValues.bronzeColor,
            silver = ColorValues.silverColor,
            gold = ColorValues.goldColor,
            platinumWhite = ColorValues.platinumWhiteColor,
            platinumBlack = ColorValues.platinumBlackColor,
        ),
        background = ThemeColors.Background(
            background = ColorValues.surfaceColor,
            errorColor = ColorValues.panelColor,
            unreadColor = ColorValues.trackColor,
            segmentColor = ColorValues.textButtonColor,
            borderColor = ColorValues.borderColor,
            hintColor = ColorValues.linkColor,
            disabledColor = ColorValues.summaryBarColor,
        ),
    )
}
