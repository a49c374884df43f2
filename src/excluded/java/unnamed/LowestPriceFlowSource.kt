/*
 * Declares a data source of LogListResult values that adds no members.
 */
package unnamed

interface LowestPriceFlowSource: DataSource2<LogListResult>
