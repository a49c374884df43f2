/*
 * Holds a theme's color palette as one immutable object: a top-level holder with fourteen
 * properties, thirteen of them nested groups of Compose Color values and one a single Color. Every
 * class is a plain class with hand-written equals, hashCode and toString, and each of these visits
 * the properties in declaration order. Two palettes built separately with the same colors are
 * therefore equal and hash alike. Equality cascades: the holder's equals calls each group's
 * equals, which compares Color values. Every property is a val set only through the constructor,
 * so an instance never changes after it is created.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * A new property needs a constructor parameter plus matching lines in equals, hashCode and
 * toString. Otherwise two palettes that differ only in that property would compare equal and print
 * the same.
 */
class ThemeColors2(
    val text: Text,
    val textLink: TextLink,
    val button: Button2,
    val topAppBar: TopAppBar,
    val menuButton: MenuButton,
    val baMessage: BaMessage,
    val inputTextField: InputTextField,
    val flightSummaryBar: FlightSummaryBar,
    val underline: Underline,
    val checkBox: CheckBox2,
    val circularProgressIndicator: Color,
    val linearProgressBar: LinearProgressBar,
    val membership: Membership,
    val background: Background
) {
    /**
     * Returns true only if other is a ThemeColors2 whose fourteen properties all equal this one's.
     * Properties are checked in declaration order, and the check stops at the first mismatch; null
     * or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: comparing an instance with itself skips all fourteen group
        // comparisons.
        if (this === other) return true
        // The is-check rejects null and other types and smart-casts other, so the reads below need
        // no cast. The class is final by default, so only exact ThemeColors2 instances pass, which
        // keeps equals symmetric.
        if (other !is ThemeColors2) return false

        // Each != calls the nested group's own equals, so the comparison reaches individual Color
        // values.
        if (text != other.text) return false
        if (textLink != other.textLink) return false
        if (button != other.button) return false
        if (topAppBar != other.topAppBar) return false
        if (menuButton != other.menuButton) return false
        if (baMessage != other.baMessage) return false
        if (inputTextField != other.inputTextField) return false
        if (flightSummaryBar != other.flightSummaryBar) return false
        if (underline != other.underline) return false
        if (checkBox != other.checkBox) return false
        // This is the only property compared as a raw Color rather than through a group's equals.
        if (circularProgressIndicator != other.circularProgressIndicator) return false
        if (linearProgressBar != other.linearProgressBar) return false
        if (membership != other.membership) return false
        if (background != other.background) return false

        return true
    }

    /**
     * Combines the fourteen hashes by multiplying by 31 and adding, in the same order that equals
     * compares them. Int arithmetic wraps on overflow without error. Equal palettes give equal
     * hashes because every equal property has an equal hash.
     */
    override fun hashCode(): Int {
        // Worked example: if the first two properties hash to 1 and 2, result becomes 1 and then
        // 31 * 1 + 2 = 33. Reordering these lines changes the value but not its agreement with
        // equals, as long as each property appears exactly once.
        var result = text.hashCode()
        result = 31 * result + textLink.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + topAppBar.hashCode()
        result = 31 * result + menuButton.hashCode()
        result = 31 * result + baMessage.hashCode()
        result = 31 * result + inputTextField.hashCode()
        result = 31 * result + flightSummaryBar.hashCode()
        result = 31 * result + underline.hashCode()
        result = 31 * result + checkBox.hashCode()
        // The lone Color property is hashed directly instead of through a group.
        result = 31 * result + circularProgressIndicator.hashCode()
        result = 31 * result + linearProgressBar.hashCode()
        result = 31 * result + membership.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }

    /**
     * The string templates call each group's own toString, so the output nests group descriptions,
     * such as a TopAppBar(...) part, inside one line.
     */
    override fun toString(): String {
        return "ThemeColors(" +
            "text=$text, " +
            "textLink=$textLink, " +
            "button=$button, " +
            "topAppBar=$topAppBar, " +
            "menuButton=$menuButton, " +
            "baMessage=$baMessage, " +
            "inputTextField=$inputTextField, " +
            "flightSummaryBar=$flightSummaryBar, " +
            "underline=$underline, " +
            "checkBox=$checkBox, " +
            "circularProgressIndicator=$circularProgressIndicator, " +
            "linearProgressBar=$linearProgressBar, " +
            "membership=$membership, " +
            "background=$background" +
            ")"
    }

    /**
     * Six text colors, each a required constructor argument with no default.
     */
    class Text(
        val primary: Color,
        val disabled: Color,
        val highlightBlue: Color,
        val error: Color,
        val secondary: Color,
        val white: Color
    ) {
        /**
         * Field-by-field equality that returns false at the first of the six colors that differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            if (primary != other.primary) return false
            if (disabled != other.disabled) return false
            if (highlightBlue != other.highlightBlue) return false
            if (error != other.error) return false
            if (secondary != other.secondary) return false
            if (white != other.white) return false

            return true
        }

        /**
         * A change in primary alone is multiplied by 31 five times, once for each later field,
         * before it reaches the result. A change in white is added unscaled.
         */
        override fun hashCode(): Int {
            var result = primary.hashCode()
            result = 31 * result + disabled.hashCode()
            result = 31 * result + highlightBlue.hashCode()
            result = 31 * result + error.hashCode()
            result = 31 * result + secondary.hashCode()
            result = 31 * result + white.hashCode()
            return result
        }

        /**
         * Lists all six colors in constructor order.
         */
        override fun toString(): String {
            return "Text(" +
                "primary=$primary, " +
                "disabled=$disabled, " +
                "highlightBlue=$highlightBlue, " +
                "error=$error, " +
                "secondary=$secondary, " +
                "white=$white" +
                ")"
        }
    }

    /**
     * A single-color group: two instances are equal exactly when their primary colors are equal.
     */
    class TextLink(
        val primary: Color
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextLink) return false

            if (primary != other.primary) return false

            return true
        }

        /**
         * With one field, the hash is just that color's hash, and no factor of 31 is applied.
         */
        override fun hashCode(): Int {
            return primary.hashCode()
        }

        override fun toString(): String {
            return "TextLink(" +
                "primary=$primary" +
                ")"
        }
    }

    /**
     * Eight colors forming four background and content pairs, one pair for each of primary,
     * secondary, highlight and disabled.
     */
    class Button2(
        val primaryBackground: Color,
        val primaryContent: Color,
        val secondaryBackground: Color,
        val secondaryContent: Color,
        val highlightBackground: Color,
        val highlightContent: Color,
        val disabledBackground: Color,
        val disabledContent: Color
    ) {
        /**
         * Returns false at the first of the eight colors that differs, checking backgrounds and
         * contents in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Button2) return false

            if (primaryBackground != other.primaryBackground) return false
            if (primaryContent != other.primaryContent) return false
            if (secondaryBackground != other.secondaryBackground) return false
            if (secondaryContent != other.secondaryContent) return false
            if (highlightBackground != other.highlightBackground) return false
            if (highlightContent != other.highlightContent) return false
            if (disabledBackground != other.disabledBackground) return false
            if (disabledContent != other.disabledContent) return false

            return true
        }

        /**
         * Folds eight hashes with factor 31. Swapping the values of two fields, for example
         * primaryBackground and primaryContent, generally yields a different hash because position
         * is weighted.
         */
        override fun hashCode(): Int {
            var result = primaryBackground.hashCode()
            result = 31 * result + primaryContent.hashCode()
            result = 31 * result + secondaryBackground.hashCode()
            result = 31 * result + secondaryContent.hashCode()
            result = 31 * result + highlightBackground.hashCode()
            result = 31 * result + highlightContent.hashCode()
            result = 31 * result + disabledBackground.hashCode()
            result = 31 * result + disabledContent.hashCode()
            return result
        }

        override fun toString(): String {
            return "Button(" +
                "primaryBackground=$primaryBackground, " +
                "primaryContent=$primaryContent, " +
                "secondaryBackground=$secondaryBackground, " +
                "secondaryContent=$secondaryContent, " +
                "highlightBackground=$highlightBackground, " +
                "highlightContent=$highlightContent, " +
                "disabledBackground=$disabledBackground, " +
                "disabledContent=$disabledContent" +
                ")"
        }
    }

    /**
     * A background and content color pair; the trailing comma after the last parameter is allowed
     * by Kotlin.
     */
    class TopAppBar(
        val backgroundColor: Color,
        val contentColor: Color,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopAppBar) return false

            if (backgroundColor != other.backgroundColor) return false
            if (contentColor != other.contentColor) return false

            return true
        }

        /**
         * Worked example: a background hash b and a content hash c give 31 * b + c, so b = 1 and c
         * = 2 yield 33.
         */
        override fun hashCode(): Int {
            var result = backgroundColor.hashCode()
            result = 31 * result + contentColor.hashCode()
            return result
        }

        override fun toString(): String {
            return "TopAppBar(" +
                "backgroundColor=$backgroundColor, " +
                "contentColor=$contentColor" +
                ")"
        }
    }

    /**
     * A single-color group whose equals and hashCode depend only on primary.
     */
    class MenuButton(
        val primary: Color
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MenuButton) return false

            if (primary != other.primary) return false

            return true
        }

        override fun hashCode(): Int {
            return primary.hashCode()
        }

        override fun toString(): String {
            return "MenuButton(" +
                "primary=$primary" +
                ")"
        }
    }

    /**
     * One background color plus three message colors for information, warning and success.
     */
    class BaMessage(
        val background: Color,
        val informationMessage: Color,
        val warningMessage: Color,
        val successMessage: Color
    ) {
        /**
         * All four colors must match for two instances to be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BaMessage) return false

            if (background != other.background) return false
            if (informationMessage != other.informationMessage) return false
            if (warningMessage != other.warningMessage) return false
            if (successMessage != other.successMessage) return false

            return true
        }

        /**
         * Four hashes folded with factor 31 in constructor order.
         */
        override fun hashCode(): Int {
            var result = background.hashCode()
            result = 31 * result + informationMessage.hashCode()
            result = 31 * result + warningMessage.hashCode()
            result = 31 * result + successMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return "BaMessage(" +
                "background=$background, " +
                "informationMessage=$informationMessage, " +
                "warningMessage=$warningMessage, " +
                "successMessage=$successMessage" +
                ")"
        }
    }

    /**
     * A background color and an underLine color. This group is separate from the top-level
     * underline property, and comparing one never involves the other.
     */
    class InputTextField(
        val background: Color,
        val underLine: Color,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputTextField) return false

            if (background != other.background) return false
            if (underLine != other.underLine) return false

            return true
        }

        /**
         * With background hash b and underLine hash u the result is 31 * b + u.
         */
        override fun hashCode(): Int {
            var result = background.hashCode()
            result = 31 * result + underLine.hashCode()
            return result
        }

        override fun toString(): String {
            return "InputTextField(" +
                "background=$background, " +
                "underLine=$underLine" +
                ")"
        }
    }

    /**
     * Three colors: background, backgroundPrice and textForeground.
     */
    class FlightSummaryBar(
        val background: Color,
        val backgroundPrice: Color,
        val textForeground: Color,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlightSummaryBar) return false

            if (background != other.background) return false
            if (backgroundPrice != other.backgroundPrice) return false
            if (textForeground != other.textForeground) return false

            return true
        }

        /**
         * Three hashes folded in constructor order, so background is scaled by 31 twice.
         */
        override fun hashCode(): Int {
            var result = background.hashCode()
            result = 31 * result + backgroundPrice.hashCode()
            result = 31 * result + textForeground.hashCode()
            return result
        }

        override fun toString(): String {
            return "FlightSummaryBar(" +
                "background=$background, " +
                "backgroundPrice=$backgroundPrice, " +
                "textForeground=$textForeground" +
                ")"
        }
    }

    /**
     * Three colors for the unfocused, focused and error states, each a required argument.
     */
    class Underline(
        val unfocused: Color,
        val focused: Color,
        val error: Color
    ) {
        /**
         * Compares the unfocused, focused and error colors in order, stopping at the first
         * mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Underline) return false

            if (unfocused != other.unfocused) return false
            if (focused != other.focused) return false
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = unfocused.hashCode()
            result = 31 * result + focused.hashCode()
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String {
            return "Underline(" +
                "unfocused=$unfocused, " +
                "focused=$focused, " +
                "error=$error" +
                ")"
        }
    }

    /**
     * Four colors: checked and unchecked backgrounds, the check mark and the border.
     */
    class CheckBox2(
        val checkedBackground: Color,
        val uncheckedBackground: Color,
        val checkMark: Color,
        val border: Color
    ) {
        /**
         * All four colors must match. The is-check also rejects instances of other groups that
         * happen to hold the same colors.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckBox2) return false

            if (checkedBackground != other.checkedBackground) return false
            if (uncheckedBackground != other.uncheckedBackground) return false
            if (checkMark != other.checkMark) return false
            if (border != other.border) return false

            return true
        }

        /**
         * Four hashes folded with factor 31; checkedBackground carries the weight 31 * 31 * 31.
         */
        override fun hashCode(): Int {
            var result = checkedBackground.hashCode()
            result = 31 * result + uncheckedBackground.hashCode()
            result = 31 * result + checkMark.hashCode()
            result = 31 * result + border.hashCode()
            return result
        }

        override fun toString(): String {
            return "CheckBox(" +
                "checkedBackground=$checkedBackground, " +
                "uncheckedBackground=$uncheckedBackground, " +
                "checkMark=$checkMark, " +
                "border=$border" +
                ")"
        }
    }

    /**
     * Two colors, indicator and progressBar. The circular indicator's single color sits on the
     * top-level holder instead.
     */
    class LinearProgressBar(
        val indicator: Color,
        val progressBar: Color
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinearProgressBar) return false

            if (indicator != other.indicator) return false
            if (progressBar != other.progressBar) return false

            return true
        }

        /**
         * With indicator hash i and progressBar hash p the result is 31 * i + p.
         */
        override fun hashCode(): Int {
            var result = indicator.hashCode()
            result = 31 * result + progressBar.hashCode()
            return result
        }

        override fun toString(): String {
            return "LinearProgressBar(" +
                "indicator=$indicator, " +
                "progressBar=$progressBar" +
                ")"
        }
    }

    /**
     * Five colors, one for each of the named tiers, all compared and hashed in constructor order.
     */
    class Membership(
        val bronze: Color,
        val silver: Color,
        val gold: Color,
        val premier: Color,
        val blue: Color
    ) {
        /**
         * Returns false at the first tier color that differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Membership) return false

            if (bronze != other.bronze) return false
            if (silver != other.silver) return false
            if (gold != other.gold) return false
            if (premier != other.premier) return false
            if (blue != other.blue) return false

            return true
        }

        /**
         * Five hashes folded with factor 31, so bronze is multiplied by 31 four times.
         */
        override fun hashCode(): Int {
            var result = bronze.hashCode()
            result = 31 * result + silver.hashCode()
            result = 31 * result + gold.hashCode()
            result = 31 * result + premier.hashCode()
            result = 31 * result + blue.hashCode()
            return result
        }

        override fun toString(): String {
            return "Membership(" +
                "bronze=$bronze, " +
                "silver=$silver, " +
                "gold=$gold, " +
                "premier=$premier, " +
                "blue=$blue" +
                ")"
        }
    }

    /**
     * Seven background colors. The numeric suffixes belong only to the names, and nothing here
     * relates the colors' values to one another.
     */
    class Background(
        val baseBackground: Color,
        val baseBackground5: Color,
        val baseBackground10: Color,
        val baseBackground25: Color,
        val baseBackground50: Color,
        val baseBackground100: Color,
        val baseBackgroundDark: Color
    ) {
        /**
         * Compares all seven colors in constructor order, stopping at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Background) return false

            if (baseBackground != other.baseBackground) return false
            if (baseBackground5 != other.baseBackground5) return false
            if (baseBackground10 != other.baseBackground10) return false
            if (baseBackground25 != other.baseBackground25) return false
            if (baseBackground50 != other.baseBackground50) return false
            if (baseBackground100 != other.baseBackground100) return false
            if (baseBackgroundDark != other.baseBackgroundDark) return false

            return true
        }

        /**
         * Seven hashes folded with factor 31; baseBackground is multiplied by 31 six times and
         * baseBackgroundDark is added unscaled.
         */
        override fun hashCode(): Int {
            var result = baseBackground.hashCode()
            result = 31 * result + baseBackground5.hashCode()
            result = 31 * result + baseBackground10.hashCode()
            result = 31 * result + baseBackground25.hashCode()
            result = 31 * result + baseBackground50.hashCode()
            result = 31 * result + baseBackground100.hashCode()
            result = 31 * result + baseBackgroundDark.hashCode()
            return result
        }

        /**
         * Lists all seven colors in constructor order, ending with baseBackgroundDark.
         */
        override fun toString(): String {
            return "Background(" +
                "baseBackground=$baseBackground, " +
                "baseBackground5=$baseBackground5, " +
                "baseBackground10=$baseBackground10, " +
                "baseBackground25=$baseBackground25, " +
                "baseBackground50=$baseBackground50, " +
                "baseBackground100=$baseBackground100, " +
                "baseBackgroundDark=$baseBackgroundDark" +
                ")"
        }
    }
}
