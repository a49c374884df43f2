/*
 * Defines the Compose theme's colours as fixed values, each built once when the object is first
 * used and read by name.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The named colours of the Compose theme. Each Long is a packed ARGB value.
 */
object ColorValues {
    val primaryColor = Color(0xFF021B41)
    val surfaceColor = Color(0xFFFFFFFF)
    val errorColor = Color(0xFFE8111C)
    val accentColor = Color(0xFF0546CD)
    val linkColor = Color(0xFF2E5C99)
    val placeholderColor = Color(0xFF71737F)
    val highlightColor = Color(0xFF4B97FA)
    /**
     * textButtonColor, infoColor and indicatorColor hold the same value, so changing one does not
     * change the others.
     */
    val textButtonColor = Color(0xFF2671D3)
    val panelColor = Color(0xFFFAFAFA)
    val infoColor = Color(0xFF2671D3)
    val unreadColor = Color(0xFFCC0066)
    val summaryBarColor = Color(0xFF444444)
    val indicatorColor = Color(0xFF2671D3)
    val trackColor = Color(0xFFD8D9DC)
    val borderColor = Color(0xFFB6B7BD)
    val bronzeColor = Color(0xFFA0632E)
    val silverColor = Color(0xFF8E9195)
    val goldColor = Color(0xFF987000)
    val platinumWhiteColor = Color(0xFFECECED)
    val platinumBlackColor = Color(0xFF1A1A1A)
}
