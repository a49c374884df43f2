/*
 * Holds a fixed set of Compose colors as private constants and exposes 20 of the 22 through
 * read-only getters that return the stored value unchanged. It also declares LocalThemeColors, a
 * composition local for a ThemePalette whose default fails, so any composable that reads it needs
 * a provider above it.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

object ThemeColors {
    /**
     * Each constant wraps its Long value in Color once, when the object is first used.
     */
    private val navy = Color(4278328129)
    /**
     * Holds the same value as red but is a separate field, so changing one leaves the other as it
     * is, and only red has a getter.
     */
    private val redAlt = Color(4293398812)
    private val blue = Color(4281228441)
    private val lightBlue = Color(4283144186)
    private val black = Color(4278190080)
    private val magenta = Color(4291559526)
    private val green = Color(4278222936)
    private val red = Color(4293398812)
    private val brightBlue = Color(4280709587)
    private val orange = Color(4290266391)
    private val slateGrey = Color(4285494130)
    private val darkGold = Color(4288180224)
    private val nearBlack = Color(4279900698)
    private val royalBlue = Color(4278535885)
    /**
     * Holds the same value as royalBlue; only royalBlue is exposed.
     */
    private val royalBlueAlt = Color(4278535885)
    private val white = Color(4294967295)
    private val offWhite = Color(4294638330)
    private val lightGrey = Color(4293717229)
    private val paleGrey = Color(4292401628)
    private val midGrey = Color(4290164669)
    private val darkGrey = Color(4285625215)
    private val charcoal = Color(4282664004)

    val navyColor: Color
        get() = navy

    val magentaColor: Color
        get() = magenta

    val lightGreyColor: Color
        get() = lightGrey

    val darkGreyColor: Color
        get() = darkGrey

    val paleGreyColor: Color
        get() = paleGrey

    val offWhiteColor: Color
        get() = offWhite

    val midGreyColor: Color
        get() = midGrey

    val blackColor: Color
        get() = black

    val greenColor: Color
        get() = green

    val charcoalColor: Color
        get() = charcoal

    val royalBlueColor: Color
        get() = royalBlue

    val orangeColor: Color
        get() = orange

    val darkGoldColor: Color
        get() = darkGold

    val nearBlackColor: Color
        get() = nearBlack

    val slateGreyColor: Color
        get() = slateGrey

    val redColor: Color
        get() = red

    val brightBlueColor: Color
        get() = brightBlue

    val lightBlueColor: Color
        get() = lightBlue

    val blueColor: Color
        get() = blue

    val whiteColor: Color
        get() = white

    /**
     * compositionLocalOf runs the default lambda only when no value was provided, so a read
     * outside a provider throws instead of returning a palette.
     */
    val LocalThemeColors: ProvidableCompositionLocal<ThemePalette> = compositionLocalOf { missingThemeColor() }

    private fun missingThemeColor(): ThemePalette = error("Theme color not set")
}
