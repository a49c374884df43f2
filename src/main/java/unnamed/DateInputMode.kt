/*
 * Lists the two ways a date can be entered: free form or month-year.
 */
package unnamed

enum class DateInputMode {
    FREE_FORM,
    MONTH_YEAR_DATE
}
