/*
 * String and CharSequence helpers for formatting, casing, validation and span building. The format
 * variants run java.util.Formatter over a target that keeps styling. That target is an HTML round
 * trip, an AnnotatedString builder or a SpannableStringBuilder. Styled arguments are wrapped as
 * Formattable, so each %s appends its styled text instead of a flattened string.
 */
@file:JvmName("StringExtensionsKt2")

package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.text.HtmlCompat
import java.util.Formattable
import java.util.Formatter
import java.util.Locale

/**
 * Only a lowercase first character is changed, using the given locale.
 */
public inline fun String.capitalizeFirst(locale: Locale): String = replaceFirstChar { 
      if (it.isLowerCase()) it.uppercase(locale) else it.toString() 
   }

/**
 * Any first character not already lowercase is lowercased with the locale; an empty string is
 * returned unchanged.
 */
public inline fun String.decapitalizeFirst(locale: Locale): String = replaceFirstChar { 
      if (!it.isLowerCase()) it.lowercase(locale) else it.toString() 
   }

/**
 * The receiver is turned into HTML, formatted, then parsed back. String arguments are HTML-escaped
 * so markup inside them shows as literal text.
 */
public fun CharSequence.formatHtml(vararg args: Any?): CharSequence {
   return HtmlCompat.fromHtml(
            String.format(
                  HtmlCompat.toHtml(SpannedString(this), 0),
                  *args
            .map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()
   ), 0)
}

public fun String.formatAnnotated(vararg args: Any?): AnnotatedString {
   val builder = AnnotatedString.Builder()
   // The adapter forwards Formatter output into the builder and returns itself so Formatter can
   // keep chaining appends.
   Formatter(
         object : Appendable {
            override fun append(c: Char): Appendable = builder.append(c).let { this }
            // A null sequence is appended as the text "null", mirroring Appendable's contract.
            override fun append(csq: CharSequence?): Appendable = builder.append(csq.toString()).let { this }
            override fun append(csq: CharSequence?, start: Int, end: Int): Appendable = builder.append(
                  csq.toString().substring(start, end)
         ).let { this }
   }).format(
         this,
         *args.map {
            // Flags, width and precision are ignored; the annotated argument is appended whole
            // with its styles.
            if (it is AnnotatedString)
               object : Formattable {
                  override fun formatTo(
                        formatter: Formatter,
                        flags: Int,
                        width: Int,
                        precision: Int
               ) = builder.append(it).let { }
            } else it.also {
               // Clickable arguments are rejected with IllegalArgumentException because their tags
               // would be lost here.
               require(it !is ClickableAnnotatedString) { "Use formatClickableString for ClickableAnnotatedString support" }
            }
   }.toTypedArray())
   return builder.toAnnotatedString()
}

public fun String.formatClickableString(vararg args: Any?): ClickableAnnotatedString {
   // Tags from every ClickableAnnotatedString argument are merged, even ones the format string
   // never references; on duplicate keys the later argument wins.
   val tags = mutableMapOf<String, () -> Unit>()
   val builder = AnnotatedString.Builder()
   Formatter(
            object : Appendable {
               override fun append(c: Char): Appendable = builder.append(c).let { this }
               override fun append(csq: CharSequence?): Appendable = builder.append(csq.toString()).let { this }
               override fun append(csq: CharSequence?, start: Int, end: Int): Appendable = builder.append(
                  csq.toString().substring(start, end)
         ).let { this }
   }).format(
            this,
            *args.map {
               if (it is AnnotatedString)
                  object : Formattable {
                     override fun formatTo(formatter: Formatter, flags: Int, width: Int, precision: Int) {
                        builder.append(it)
                     }
         }
         else if (it is ClickableAnnotatedString) {
            tags.putAll(it.tags)
            object : Formattable {
               override fun formatTo(formatter: Formatter, flags: Int, width: Int, precision: Int) {
                  builder.append(it.annotatedString)
               }
            }
         }
         else it
      }.toTypedArray())
      return ClickableAnnotatedString(
      annotatedString = builder.toAnnotatedString(),
      tags = tags
   )
}

/**
 * Trims, then left-pads to four characters, so " 42" becomes "0042"; strings of four or more
 * characters stay as they are.
 */
public fun String.zeroPadToFour(): String = this.trim()
      .let { if (it.length < 4) "0".repeat(4 - it.length) + it else it }

public fun String.formatSpanned(vararg args: Any?): CharSequence {
   val builder = SpannableStringBuilder()
   // Formatter writes straight into the builder, so plain output and Spanned arguments share one
   // buffer in order.
   Formatter(
         builder
   ).format(
         this,
         *args.map {
            if (it is Spanned)
               object : Formattable {
                  override fun formatTo(formatter: Formatter, flags: Int, width: Int, precision: Int) {
                     builder.append(it)
                  }
         } else it
      }.toTypedArray())
     // The mutable builder itself is returned.
     return builder
}

public fun String.applyClickableSpans(
      stringsToMatch: List<String>,
      @ColorInt highlightColor: Int,
      onSpanClick: (String) -> Unit
): SpannableString {
   val spannable = SpannableString(this)
   // A blank receiver gets no spans.
   if (!isBlank()) {
      stringsToMatch.forEach { term ->
         val startIndex = indexOf(string = term, ignoreCase = true)
         if (startIndex != -1) {
            spannable.setSpan(
                  object : ClickableSpan() {
                     override fun onClick(widget: View) {
                        onSpanClick(term)
                     }

                     // Overrides the link styling so the span shows underlined in the given color
                     // rather than the theme's link color.
                     override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                        ds.color = highlightColor
                        ds.linkColor = highlightColor
                     }
               },
               startIndex,
               startIndex + term.length,
               0
            )
         }
      }
   }
   return spannable
}

public fun CharSequence?.isNotBlankOrNull(): Boolean = isNullOrBlank().not()

/**
 * Null counts as empty.
 */
public fun CharSequence?.isNotEmpty(): Boolean = (this?.length ?: 0) > 0

// Two to 64 letters or marks; hyphens, apostrophes and spaces may stand inside, but never doubled.
public fun String.isValidName(): Boolean = let {
      // Only identical doubled separators are excluded, so "Anne-'Marie" passes while
      // "Anne--Marie" fails.
      if (it.isBlank()) false
      else "^(?!.*--)(?!.* {2})(?!.*'')([\\p{L}\\p{M}])(([\\p{L}\\p{M}-' ]){0,62})([\\p{L}\\p{M}])\$".toRegex()
            .matches(input = it)
}

/**
 * Inserts zero-width spaces (U+200B) between each character.
 */
public fun String.insertZeroWidthSpaces(): String = toList().joinToString(
      separator = "\u200B"
)

public fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, 63)

/**
 * Letters after whitespace or a hyphen are titlecased and every other letter is lowercased.
 * Apostrophes and digits do not start a word, so "o'NEIL-SMITH" becomes "O'neil-Smith".
 */
public fun String.toTitleCase(): String {
   if (isBlank()) return this
   val chars = toCharArray()
   var isStartOfWord = true

   for (i in chars.indices) {
      val char = chars[i]
      if (char.isLetter()) {
            chars[i] = when {
                  isStartOfWord -> char.titlecaseChar().also {
                        isStartOfWord = false
                  }
                  else -> char.lowercaseChar()
         }
      }
       else if (char.isWhitespace() || char == '-') {
            isStartOfWord = true
   }
   }

   return String(chars)
}

/**
 * Any lowercase letter leaves the text as is, so "NEW YORK" becomes "New York" but "Hello WORLD"
 * is returned unchanged.
 */
public fun String.toTitleCaseIfUpperOnly(): String = if (this.any { it.isLowerCase() }) this
else toTitleCase()

/**
 * The style covers the whole text. An AnnotatedString receiver keeps its own spans underneath it,
 * while any other CharSequence is flattened to a plain string first.
 */
public fun CharSequence.applySpanStyle(style: SpanStyle): AnnotatedString = buildAnnotatedString {
   withStyle(style) {
    if (this@applySpanStyle is AnnotatedString) append(this@applySpanStyle)
         else append(this@applySpanStyle.toString())
   }
}
