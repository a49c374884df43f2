package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

/**
 * Custom HTML tag handler that adds support for ul, ol and li lists.
 */
public class BulletListTagHandler implements Html.TagHandler {

    public static final int BULLET_MARGIN = StringUtils2.dp(10);
    /**
     * Twice BULLET_MARGIN, which is already scaled. For example, if BULLET_MARGIN is 20,
     * INDENT_WIDTH is 40.
     */
    public static final int INDENT_WIDTH = 2 * BULLET_MARGIN;
    /**
     * One shared instance, read only for its leading margin and never set on text.
     */
    public static final BulletSpan BULLET_SPAN = new BulletSpan(BULLET_MARGIN);

    /**
     * Holds the names of the open ul and ol tags. State outlives a parse, so unbalanced tags leave
     * entries for the next document handled by this instance.
     */
    public Stack<String> tagStack = new Stack<String>();
    public Stack<Integer> olCounterStack = new Stack<Integer>(); // We need to
                                                                 // keep track
                                                                 // of which
                                                                 // # we're up
                                                                 // to for
                                                                 // ordered
                                                                 // lists (<ol>
                                                                 // tags)
    public static class UnorderedItemMarker {} // A tag just so we can
                                               // identify li tags in the
                                               // context of unordered
                                               // (<ul>) lists
    public static class OrderedItemMarker {} // A tag just so we can
                                             // identify li tags in the
                                             // context of ordered (<ol>)
                                             // lists

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        // We're only going to override the <ul>, <ol> and <li> elements
        if (tag.equalsIgnoreCase("ul")) {
            if (opening) {
                tagStack.push(tag);
            } else {
                // A closing tag with no matching opening tag empties the stack, and pop then
                // throws EmptyStackException.
                tagStack.pop();
            }
        } else if (tag.equalsIgnoreCase("ol")) {
            if (opening) {
                tagStack.push(tag);
                // One counter per open ol, popped together with it below; ul pushes no counter, so
                // this stack tracks ol entries only.
                olCounterStack.push(1); // Counter for the numbers in this list
            } else {
                tagStack.pop();
                olCounterStack.pop();

            }
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                // If there is text present in the list item, we should end the
                // line before adding the bullet
                // However if this is an empty li following a nested list, we
                // don't want to add another line break
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {

                    // Starts the item on its own line. No newline is added at the very start of
                    // the text or after one that already ends it, so closed nested lists do not
                    // leave blank lines.
                    output.append("\n");
                }

                // An li outside any ul or ol finds the stack empty, and peek throws
                // EmptyStackException.
                String parentList = tagStack.peek();
                // Nested ordered list
                if (parentList.equalsIgnoreCase("ol")) {
                    // Mark the item, then add its number to the line
                    addMarkerSpan(output, new OrderedItemMarker());
                    // The number is appended after the marker, so it falls inside the margin span
                    // applied when the item closes.
                    output.append(
                            olCounterStack.peek().toString() + ". ");
                    // Increments the top counter in place. For example, 1 becomes 2 for the next
                    // item in the same list.
                    olCounterStack.push(olCounterStack.pop() + 1);
                }
                // Nested unordered list
                else if (parentList.equalsIgnoreCase("ul")) {
                    addMarkerSpan(output, new UnorderedItemMarker());
                }
            }
            // closing tag
            else {
                // Nested unordered list
                if (tagStack.peek().equalsIgnoreCase("ul")) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {

                        // Appended before the spans are applied, so the item's range ends with
                        // this newline and forms a whole paragraph.
                        output.append("\n");
                    }
                    int bulletMargin = BULLET_MARGIN;
                    // Depth 1 uses BULLET_MARGIN as the gap. Deeper levels subtract the shared
                    // span's leading margin, and each level past 2 subtracts a further
                    // INDENT_WIDTH.
                    if (tagStack.size() > 1) {
                        bulletMargin = BULLET_MARGIN - BULLET_SPAN.getLeadingMargin(true);
                        if (tagStack.size() > 2) {
                            // This is a nested list, so add some extra indenting
                            bulletMargin -= ((tagStack.size() - 2) * INDENT_WIDTH);
                        }
                    }
                    // Utilise a standard leading margin span together with a
                    // bullet span for the list item
                    applySpansToLastSpan(output, UnorderedItemMarker.class,
                            // To provide some padding for nested lists, we'll
                            // use a Standard margin span for lists which are
                            // indented. The higher the nested list, the more
                            // indentation.
                            new LeadingMarginSpan.Standard(INDENT_WIDTH * (tagStack.size() - 1)),
                            // The actual bullet list item
                            new BulletSpan(bulletMargin));
                }
                // Nested ordered list
                else if (tagStack.peek().equalsIgnoreCase("ol")) {
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }

                    // This comes to 0 at depth 1 and INDENT_WIDTH at every deeper level. For
                    // example, at depth 3 it is 2W − W = W.
                    int speachMarkMarginAdditional = INDENT_WIDTH * (tagStack.size() - 1);
                    if (tagStack.size() > 2) {
                        speachMarkMarginAdditional -= (tagStack.size() - 2) * INDENT_WIDTH;
                    }
                    applySpansToLastSpan(output, OrderedItemMarker.class, new LeadingMarginSpan.Standard(speachMarkMarginAdditional));
                }
            }
        }
        // We don't need to handle any other elements. We're only overriding
        // <ul>, <ol> and <li>, not modifying the way HTML itself is parsed
        else {
            if (opening) {
                // Other tags are logged once, on opening, and their text is left as parsed.
                AppLogger.debug("Found an unsupported tag %s", tag);
            }
        }
    }

    /**
     * Adds a span with a particular "marker" value. Useful when calling
     * applySpansToLastSpan, so you can pick out a specific span to apply
     * leading margins to
     * 
     * @param output
     *            The editable text
     * @param markerValue
     *            The arbitrary tag you stored the span with
     */
    public static void addMarkerSpan(Editable output, Object markerValue) {
        int len = output.length();
        // A zero-length SPAN_MARK_MARK span at the current end stays put as text is appended after
        // it, so it keeps the position where the item starts.
        output.setSpan(markerValue, len, len, Spanned.SPAN_MARK_MARK);
    }

    /**
     * Applies a list item leading margin span retroactively for all list items
     * delimited by the tag marker type passed in, since we won't know how
     * indented subsequent lines will need to be until we hit the closing tag
     * 
     * e.g item 1 item 2 ...The second line of item 2 needs to be indented to
     * have a hanging indent, just like items like this which span several lines
     * should look
     * 
     * @param output
     *            The editable
     * @param markerTag
     *            The arbitrary tag you stored the span with
     * @param spans
     *            The list of spans to set
     */
    public static void applySpansToLastSpan(Editable output, Class<?> markerTag, Object... spans) {
        // Keep track of how long the text is when the closing tag is found
        int where = output.length();
        // Find the last one of this tag
        Object obj = getLastSpanOfType(output, markerTag);
        int start = output.getSpanStart(obj);

        // The marker is removed even when no spans follow, so each closing li uses up exactly one
        // marker.
        output.removeSpan(obj);

        // An item with no text (start equals where) gets no spans.
        if (start != where) {
            // Spans are exclusive-exclusive, so in order to get the first line
            // indented, we nee to mark the span as including chars up to where
            // the text was when the closing </li> tag was found

            for (final Object span : spans) {
                output.setSpan(span, start, where, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Helper function to handle applySpansToLastSpan immediate need
     * 
     * @param text
     *            The text to check
     * @param type
     *            The (class) type to search for
     * @return The last instance of the specified type in the provided Spanned
     *         object
     */
    public static Object getLastSpanOfType(Spanned text, Class<?> type) {
        // Returns null when there is no span of this type. Otherwise it returns the last one in
        // the order getSpans gives.
        Object[] spans = text.getSpans(0, text.length(), type);
        if (spans.length == 0) {
            return null;
        }
        return spans[spans.length - 1];
    }
}
