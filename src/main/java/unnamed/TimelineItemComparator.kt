/*
 * Orders timeline cards by card type, with null cards or types first.
 */
package unnamed

internal class TimelineItemComparator: Comparator<TimelineCard> {
    override fun compare(o1: TimelineCard?, o2: TimelineCard?): Int {
        return compareValues(o1?.getCardType(), o2?.getCardType())
    }
}
