/*
 * Declares a parser that turns a log list JSON string into a LogListResult2.
 */
package unnamed

interface LogListParser {

  fun parseLogList(logListJson: String): LogListResult2
}
