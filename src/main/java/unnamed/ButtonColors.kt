/*
 * Immutable holder of the five colors a button uses, with value equality written by hand. equals,
 * hashCode and toString all cover the same five fields, so two instances with equal colors compare
 * equal and hash alike.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class ButtonColors(
    val background: Color,
    val content: Color,
    val highlightBackground: Color,
    val highlightContent: Color,
    val border: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false

        if (background != other.background) return false
        if (content != other.content) return false
        if (highlightBackground != other.highlightBackground) return false
        if (highlightContent != other.highlightContent) return false
        if (border != other.border) return false

        return true
    }

    /**
     * Folds the field hashes with a multiplier of 31 in declaration order. Reordering these lines
     * changes the hash values but not equality, and any new field must be added here and in equals
     * together.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + highlightBackground.hashCode()
        result = 31 * result + highlightContent.hashCode()
        result = 31 * result + border.hashCode()
        return result
    }

    override fun toString(): String = "ButtonColors(" +
        "background=$background, " +
        "content=$content, " +
        "highlightBackground=$highlightBackground, " +
        "highlightContent=$highlightContent, " +
        "border=$border" +
        ")"
}
