/*
 * Four constants declared in the order NONE, FIRST, MIDDLE, LAST, so ordinal() runs from 0 to 3.
 */
package unnamed;

public enum SegmentPosition {
    NONE,
    FIRST,
    MIDDLE,
    LAST
}
