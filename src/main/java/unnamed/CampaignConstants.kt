/*
 * Defines the campaign name as a shared top-level string value.
 */
package unnamed

val campaignName: String = "DM1_Campaign"
